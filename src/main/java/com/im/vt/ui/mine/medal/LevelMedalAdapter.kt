/*
 * Binds each badge row with its icon and "Lv." level, draws a yellow ring around the badge equal
 * to checkedBean, and grays out badges not yet obtained. checkedBean can be reassigned, and rows
 * must then be rebound for the ring to move.
 */
package com.im.vt.ui.mine.medal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemMedalLevelBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class LevelMedalAdapter(var checkedBean: User.BadgeInfo, data: MutableList<User.BadgeInfo>) :
    BaseQuickAdapter<User.BadgeInfo, BaseViewHolder>(R.layout.item_medal_level, data) {
    override fun convert(holder: BaseViewHolder, item: User.BadgeInfo) {
        val binding = holder.getBinding(ItemMedalLevelBinding::bind)
        // All four fields must match, so a badge with the same id but a different level is not
        // ringed.
        val selected = checkedBean.id == item.id
                && checkedBean.icon == item.icon
                && checkedBean.name == item.name
                && checkedBean.levelValue == item.levelValue
        // Resource 0 clears the ring, which a recycled row may still carry.
        binding.ivLevelIcon.setPendantResource(if (selected) R.drawable.circle_border_yellow else 0)
        binding.ivLevelIcon.setImageUrl(item.icon)
        binding.tvLevel.text = "Lv.${item.levelValue}"
        //灰色
        if (item.obtain) {
            binding.ivLevelIcon.setColorFilter(null)
        } else {
            // Saturation 0 renders the icon in gray. The null filter above undoes this on recycled
            // rows.
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val grayColorFilter = ColorMatrixColorFilter(cm)
            binding.ivLevelIcon.setColorFilter(grayColorFilter)
        }
    }

}
