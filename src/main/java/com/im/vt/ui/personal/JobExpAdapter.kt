/*
 * Binds career-experience entries into the same experience row as education entries: the company
 * logo via Glide, the company name as the main title, the position as the subtitle, and a
 * year-and-month date range formatted by getTime through DateUtil.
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

class JobExpAdapter :
    BaseQuickAdapter<User.CareerExp, BaseViewHolder>(R.layout.item_experience) {

    private fun getTime(timeStamp: Long): String {
        return DateUtil.getTimeFormatYearAndMonth(timeStamp)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: User.CareerExp) {
        val binding = holder.getBinding(ItemExperienceBinding::bind)
        val company = item.company

        // A black-overlay color shows during loading, and the company mipmap replaces the logo if
        // loading fails.
        Glide.with(mContext)
            .load(company.img)
            .placeholder(ColorDrawable(mContext.getColor(R.color.black_overlay)))
            .error(R.mipmap.ic_company)
            .into(binding.ivIcon)
        binding.tvMainTitle.text = company.name
        // Unlike the education row, the subtitle comes straight from a string field rather than a
        // nested object's name.
        binding.tvSubTitle.text = item.position
        // An end value of zero or below is treated as still ongoing and shows the to-date string
        // in place of an end date.
        binding.tvTime.text =
            "${getTime(item.start)} - ${(if (item.end <= 0) mContext.getString(R.string.str_to_date) else getTime(item.end))}"
    }
}
