/*
 * Lists ERC-20 token holdings one row per item; the token name goes in one field and the count
 * followed by the symbol in another, so count 5 and symbol X shows as "5 X".
 */
package com.im.vt.ui.personal

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemTokenBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class ErcTokenAdapter :
    BaseQuickAdapter<User.Erc20m, BaseViewHolder>(R.layout.item_token) {

    /**
     * Reassigned in every convert call, so it holds the binding of the most recently bound row.
     */
    lateinit var binding: ItemTokenBinding

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: User.Erc20m) {
        binding = helper.getBinding(ItemTokenBinding::bind)
        binding.tvTokenName.text = item.name
        binding.tvTokenSymbol.text = "${item.count} ${item.symbol}"
    }
}
