/*
 * Binds one tag chip, showing its name and switching text color and background on isHighlight. The
 * job card uses it for company auth tags and per-position badges and skills.
 */
package com.im.vt.ui.chat.viewholder

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemJobTagListBinding
import com.im.vt.model.entity.JobSkillData
import com.im.vt.utils.getBinding

class SkillAdapter() :
    BaseQuickAdapter<JobSkillData, BaseViewHolder>(R.layout.item_job_tag_list) {
    override fun convert(helper: BaseViewHolder, item: JobSkillData) {
        val binding = helper.getBinding(ItemJobTagListBinding::bind)
        val context = binding.root.context

        binding.nameTv.text = item.name

        // Both branches set color and background, so a recycled chip never keeps the previous
        // item's style.
        if (item.isHighlight) {
            binding.nameTv.setTextColor(Color.parseColor("#57BE6A"))
            binding.root.setBackgroundResource(R.drawable.bg_shape_assistant)
        } else {
            binding.nameTv.setTextColor(Color.parseColor("#D9FFFFFF"))
            binding.root.setBackgroundResource(R.drawable.shape_323232_5dp)
        }
    }
}
