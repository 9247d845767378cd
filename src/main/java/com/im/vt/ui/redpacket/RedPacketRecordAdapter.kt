/*
 * Binds each RedPacketRecord to a row showing its name, a friendly-formatted time, and the amount
 * followed by the token type. A count line showing received out of total appears only when the
 * record has a non-zero total.
 */
package com.im.vt.ui.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRedPacketRecordBinding
import com.im.vt.model.entity.RedPacketRecord
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding

class RedPacketRecordAdapter :
    BaseQuickAdapter<RedPacketRecord, BaseViewHolder>(R.layout.item_red_packet_record) {

    /**
     * Reassigned on every convert call, so these fields hold only the row bound most recently.
     */
    lateinit var binding: ItemRedPacketRecordBinding
    lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: RedPacketRecord) {
        binding = helper.getBinding { ItemRedPacketRecordBinding.bind(it) }
        context = helper.itemView.context

        binding.nameTv.text = data.name
        binding.timeTv.text = DateUtil.getFriendlyTime2(data.time)
        binding.amountTv.text = data.amount + " " + data.tokenType

        // A total of zero hides the count line. For example, getNum 3 and totalNum 5 pass "3" and
        // "5" to red_packet_receive_num. The else branch sets GONE explicitly because rows are
        // reused, and a recycled row could otherwise keep VISIBLE from an earlier record.
        if (data.totalNum != 0) {
            binding.descTv.text = context.getString(
                R.string.red_packet_receive_num,
                data.getNum.toString(),
                data.totalNum.toString()
            )
            binding.descTv.visibility = View.VISIBLE
        } else {
            binding.descTv.visibility = View.GONE
        }

    }


}
