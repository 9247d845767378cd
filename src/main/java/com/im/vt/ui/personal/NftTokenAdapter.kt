/*
 * Lists NFT holdings in the same token row layout as ERC-20 tokens but fills four text fields:
 * name, symbol, an asterisk-prefixed count and the category name.
 */
package com.im.vt.ui.personal

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemTokenBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class NftTokenAdapter : BaseQuickAdapter<User.Nft, BaseViewHolder>(R.layout.item_token) {

    /**
     * Overwritten in each convert call, so it points at the last row bound.
     */
    lateinit var binding: ItemTokenBinding

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: User.Nft) {
        binding = helper.getBinding(ItemTokenBinding::bind)
        binding.tvTokenName.text = item.name
        binding.tvTokenSymbol.text = item.symbol
        // A count of 3 is shown as "*3".
        binding.tvTokenValue.text = "*${item.count}"
        binding.tvTokenDesc.text = item.category.name
    }
}
