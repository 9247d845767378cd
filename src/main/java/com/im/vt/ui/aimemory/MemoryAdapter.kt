/*
 * List adapter for memory items. Each row shows the memory text with its tags as a coloured
 * prefix, a time label, and tick and cross icons styled by the item's feedback. Both icons are
 * registered as child-click targets, so the hosting list's item-child listener receives the taps
 * and can tell them apart by view id.
 */
package com.im.vt.ui.aimemory

import android.content.Context
import android.graphics.Color
import android.graphics.Paint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemAiMemoryListBinding
import com.im.vt.utils.DateUtil
import com.im.vt.utils.TextStyleUtil
import com.im.vt.utils.getBinding
import com.vt.common.proto.AiBotOuterClass

class MemoryAdapter : BaseQuickAdapter<AiBotOuterClass.Memory, BaseViewHolder>(R.layout.item_ai_memory_list) {

    /**
     * Overwritten on every convert call, so these fields only refer to the row bound most
     * recently.
     */
    lateinit var binding: ItemAiMemoryListBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: AiBotOuterClass.Memory) {
        binding = helper.getBinding {
            ItemAiMemoryListBinding.bind(it)
        }
        context = helper.itemView.context

        // Rows are recycled, so every branch sets all four attributes. Otherwise a row could keep
        // the strike-through or icons from the item it showed before.
        when (data.feedback) {
            AiBotOuterClass.Memory.Feedback.AGREE -> {
                // Setting the flags to 0 clears any strike-through left from a rejected item.
                binding.tvDesc.paint.flags = 0
                binding.tvDesc.setTextColor(Color.parseColor("#e6ffffff"))
                binding.ivWrong.setImageResource(R.mipmap.ic_gray_del)
                binding.ivTick.setImageResource(R.mipmap.ic_green_tick)
            }
            AiBotOuterClass.Memory.Feedback.REJECT -> {
                binding.tvDesc.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                binding.tvDesc.setTextColor(Color.parseColor("#e6999999"))
                binding.ivWrong.setImageResource(R.mipmap.ic_red_del)
                binding.ivTick.setImageResource(R.mipmap.ic_gray_tick)
            }
            else -> {
                binding.tvDesc.paint.flags = 0
                binding.tvDesc.setTextColor(Color.parseColor("#e6ffffff"))
                binding.ivWrong.setImageResource(R.mipmap.ic_gray_del)
                binding.ivTick.setImageResource(R.mipmap.ic_gray_tick)
            }
        }

        // Blank tags are skipped. Tags ["a", "", "b"] become "#a #b ", which is 6 characters long,
        // so the colour span covers indices 0 to 6 and the content follows uncoloured.
        val tags = StringBuilder()
        data.tagsList.forEach {
            if (!it.isNullOrBlank()) {
                tags.append("#")
                    .append(it)
                    .append(" ")
            }
        }

        val spannedString = TextStyleUtil.getColorTextSpanned(R.color.color_E6F9DFB4, "${tags}${data.content}", 0, tags.length)
        binding.tvDesc.text = spannedString

        // Multiplied by 1000 in Long arithmetic, so a large value cannot overflow Int.
        binding.tvTime.text = DateUtil.getFriendlyTime2(data.updated * 1000L)

        helper.addOnClickListener(binding.ivWrong.id)
        helper.addOnClickListener(binding.ivTick.id)

    }
}
