/*
 * Binds each skill tag chip and picks its colours from the item's highlight flag. Highlighted tags
 * get the color_212b23 background and colorGreen text. Other tags get color_323232 with a fixed
 * translucent white text.
 */
package com.im.vt.ui.job

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSkillTagBinding
import com.im.vt.model.entity.JobSkillData
import com.im.vt.utils.getBinding

class JobGreenTagAdapter : BaseQuickAdapter<JobSkillData, BaseViewHolder>(R.layout.item_skill_tag) {
    override fun convert(holder: BaseViewHolder, item: JobSkillData) {
        holder.getBinding(ItemSkillTagBinding::bind).apply {
            tvSkillTag.text = item.name
            tvSkillTag.setBackgroundColor(
                mContext.getColor(
                    if (item.isHighlight) {
                        R.color.color_212b23
                    } else {
                        R.color.color_323232
                    }
                )
            )
            tvSkillTag.setTextColor(
                if (item.isHighlight) {
                    mContext.getColor(R.color.colorGreen)
                } else {
                    // Parsed as ARGB, so alpha D9 (217 of 255) gives white at about 85% opacity.
                    Color.parseColor("#D9FFFFFF")
                }
            )
        }
    }
}
