/*
 * Binds each User.BankInfo row: Glide loads the bank image into the icon, falling back to the
 * default header drawable on error, and the bank name is set.
 */
package com.im.vt.ui.wallet

import androidx.core.view.isGone

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemBankInfoBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class BankAdapter : BaseQuickAdapter<User.BankInfo, BaseViewHolder>(R.layout.item_bank_info) {

    override fun convert(holder: BaseViewHolder, item: User.BankInfo) {
        val binding: ItemBankInfoBinding = holder.getBinding(ItemBankInfoBinding::bind)
        Glide.with(holder.itemView.context).load(item.avatar)
            .error(R.drawable.ic_default_header)
            .into(binding.ivBankIcon)
        binding.tvBankName.text = item.name
        // The bottom part shows only on the last row; e.g. with 3 items, only position 2.
        binding.vBottomPart.isGone = holder.adapterPosition != data.size - 1
    }
}
