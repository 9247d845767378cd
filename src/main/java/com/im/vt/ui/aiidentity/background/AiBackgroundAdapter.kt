/*
 * Binds each AiBg to an item_ai_bg row: the name fills the text, Glide loads the url into the
 * image, and the text colour shows whether the entry is selected.
 */
package com.im.vt.ui.aiidentity.background

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemAiBgBinding
import com.im.vt.utils.getBinding

class AiBackgroundAdapter :BaseQuickAdapter<AiBg, BaseViewHolder>(R.layout.item_ai_bg) {

    override fun convert(helper: BaseViewHolder, item: AiBg) {
        val binding: ItemAiBgBinding = helper.getBinding { ItemAiBgBinding.bind(it) }
        binding.apply {
            tvDesc.text = item.name
            Glide.with(mContext).load(item.url).into(ivImg)

            // Both branches set a colour because recycled rows would otherwise keep the previous
            // one.
            if (item.isSelected) {
                tvDesc.setTextColor(mContext.getColor(R.color.colorYellow))
            } else {
                tvDesc.setTextColor(mContext.getColor(R.color.white70))
            }
        }
    }

}
