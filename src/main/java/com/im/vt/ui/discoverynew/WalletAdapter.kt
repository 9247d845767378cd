/*
 * List adapter for wallet apps, built on BaseQuickAdapter with the item_wallet layout. Each row
 * binds through ItemWalletBinding, loads the item's icon into iconIv with Glide and shows its
 * name.
 */
package com.im.vt.ui.discoverynew

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemWalletBinding
import com.im.vt.utils.getBinding

class WalletAdapter : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_wallet) {
    override fun convert(helper: BaseViewHolder, item: AppInfo) {
        val binding = helper.getBinding(ItemWalletBinding::bind)
        binding.apply {
            Glide.with(iconIv).load(item.icon).into(iconIv)
            descTv.text = item.name
        }
    }
}
