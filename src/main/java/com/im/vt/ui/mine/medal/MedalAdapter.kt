/*
 * Binds each badge entry into a medal list row. Glide loads the badge icon into the row's image,
 * the name goes into the text, and a colour filter shows whether the badge is obtained.
 */
package com.im.vt.ui.mine.medal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemMedalBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class MedalAdapter : BaseQuickAdapter<User.UserBadgeInfo, BaseViewHolder>(R.layout.item_medal) {
    override fun convert(holder: BaseViewHolder, item: User.UserBadgeInfo) {
        val binding = holder.getBinding(ItemMedalBinding::bind)
        val badge = item.badge
        // A flat placeholder drawable shows while the icon loads, and the error image replaces it
        // if the load fails.
        Glide.with(mContext).load(badge.icon)
            .placeholder(ColorDrawable(mContext.getColor(R.color.black_overlay)))
            .error(R.mipmap.image_err)
            .into(binding.ivMedalIcon)
        binding.tvMedalName.text = badge.name
        if (badge.obtain) {
            // The filter must be cleared here because rows are recycled: a row that last showed an
            // unobtained badge would otherwise keep its greyscale filter.
            binding.ivMedalIcon.colorFilter = null
        } else {
            // Medals not yet obtained are shown in greyscale
            val saturation = ColorMatrix()
            // A saturation of zero maps every pixel to its grey luminance value.
            saturation.setSaturation(0F)
            val filter = ColorMatrixColorFilter(saturation)
            binding.ivMedalIcon.colorFilter = filter
        }
    }
}
