/*
 * Fills each red packet amount row by copying the item's amount and token type strings into two
 * text views. The binding and context fields are reassigned on every convert call, so they only
 * refer to the most recently bound row.
 */
package com.im.vt.ui.redpacket

import android.annotation.SuppressLint
import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRedPacketAmountBinding
import com.im.vt.model.entity.RedPacketAmount
import com.im.vt.utils.getBinding

class RedPacketAmountAdapter :
    BaseQuickAdapter<RedPacketAmount, BaseViewHolder>(R.layout.item_red_packet_amount) {
    lateinit var binding: ItemRedPacketAmountBinding
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: RedPacketAmount) {
        binding = helper.getBinding(ItemRedPacketAmountBinding::bind)
        context = helper.itemView.context
        // The amount string is shown as given, with no formatting or length limit.
        binding.tvAmount.text = data.amount

        binding.tvTokenType.text=data.tokenType
    }

}
