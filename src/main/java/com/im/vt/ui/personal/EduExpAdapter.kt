/*
 * Binds education-experience entries into the shared experience row: a school logo loaded by
 * Glide, the school name as the main title, the speciality name as the subtitle, and a
 * start-to-end date range. Each row is filled in convert, and getTime formats both ends of the
 * range through DateUtil.
 */
package com.im.vt.ui.personal

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemExperienceBinding
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class EduExpAdapter :
    BaseQuickAdapter<User.EduExp, BaseViewHolder>(R.layout.item_experience) {

    private fun getTime(timeStamp: Long): String {
        return DateUtil.getTimeFormatYearAndMonth(timeStamp)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: User.EduExp) {
        val binding = holder.getBinding(ItemExperienceBinding::bind)
        val school = item.school
        val profession = item.speciality

        // While the logo loads, a black-overlay color fills the icon; if the load fails, the
        // school mipmap is shown instead.
        Glide.with(mContext)
            .load(school.img)
            .placeholder(ColorDrawable(mContext.getColor(R.color.black_overlay)))
            .error(R.mipmap.ic_school)
            .into(binding.ivIcon)
        binding.tvMainTitle.text = school.name
        binding.tvSubTitle.text = profession.name
        // An end of zero or less marks the entry as ongoing, so the text reads as the formatted
        // start, a dash, then the to-date string instead of a second date.
        binding.tvTime.text =
            "${getTime(item.start)} - ${(if (item.end <= 0) mContext.getString(R.string.str_to_date) else getTime(item.end))}"
    }
}
