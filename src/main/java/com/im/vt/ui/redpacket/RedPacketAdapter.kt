/*
 * Fills one list row for each person who received a red packet, showing name, avatar and a
 * friendly time. A blank amount shows a status text; otherwise the amount, token type and an
 * optional USD estimate appear. The binding and context fields are overwritten on every convert
 * call, so they hold only the last-bound row.
 */
package com.im.vt.ui.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemReceivedRedPacketBinding
import com.im.vt.ext.subMaxLen
import com.im.vt.model.entity.RedReceivedPerson
import com.im.vt.utils.getBinding
import com.im.vt.utils.DateUtil

class RedPacketAdapter : BaseQuickAdapter<RedReceivedPerson, BaseViewHolder>(R.layout.item_received_red_packet) {
    lateinit var binding: ItemReceivedRedPacketBinding
    lateinit var context: Context
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: RedReceivedPerson) {
        binding = helper.getBinding(ItemReceivedRedPacketBinding::bind)
        context = helper.itemView.context
        binding.nameTv.text =data.userName
        binding.avatarIv.loadAvatar(data.avatar)
        binding.descTv.text = DateUtil.getFriendlyTime2(data.time)
        // A blank amount means no value to show: isOver picks the "not received" text at about 30%
        // white alpha (0x4D) or the in-progress text at about 60% (0x99).
        if (data.amount.isBlank()) {
            // Every branch sets tvUsd visibility explicitly because recycled row views keep
            // whatever state the previous item left.
            binding.tvUsd.visibility = View.GONE
            if (data.isOver) {
                binding.amountTv.setTextColor(Color.parseColor("#4DFFFFFF"))
                binding.amountTv.text = context.getString(R.string.no_get_red_packet)
            } else {
                binding.amountTv.setTextColor(Color.parseColor("#99FFFFFF"))
                binding.amountTv.text = context.getString(R.string.transaction_running)
            }
        } else {
            // The amount is shortened with subMaxLen(10) before the token type is appended, e.g.
            // "<amount> <tokenType>".
            val amountStr = data.amount.subMaxLen(10)
            binding.amountTv.text ="$amountStr ${data.tokenType}"
            binding.amountTv.setTextColor(Color.WHITE)

            if (data.usd.isNotBlank()) {
                binding.tvUsd.visibility = View.VISIBLE
                // Produces text such as " ≈ $12.5"; the leading space separates it from the amount
                // text.
                binding.tvUsd.text = " ≈ $" + data.usd
            } else {
                binding.tvUsd.visibility = View.GONE
            }

        }
    }

}
