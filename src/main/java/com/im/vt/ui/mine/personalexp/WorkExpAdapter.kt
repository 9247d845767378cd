/*
 * Binds each career experience to the shared job-experience row: the company logo (with the
 * ic_company placeholder), the company name, the position text and a start–end range whose end
 * falls back to the str_to_date string.
 */
package com.im.vt.ui.mine.personalexp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemJobExpBinding
import com.im.vt.utils.getBinding
import com.im.vt.widget.datetimepicker.ExpTimePicker
import com.vt.common.proto.User

import java.text.SimpleDateFormat
import java.util.Locale

class WorkExpAdapter :
    BaseQuickAdapter<User.CareerExp, BaseViewHolder>(R.layout.item_job_exp) {

    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: User.CareerExp) {
        val binding = holder.getBinding<ItemJobExpBinding> {
            ItemJobExpBinding.bind(it)
        }

        binding.ivIcon.setImageUrl(item.company.img, R.mipmap.ic_company)
        binding.tvCompanyName.text = item.company.name
        // 职位
        binding.tvJobTitle.text = item.position

        // 时间
        binding.tvJobTime.text = buildString {
            append(ExpTimePicker.formatExpTime(mContext, item.start))
            append(" - ")
            // An end of zero or below marks a job still held, e.g. end = 0 gives "<formatted
            // start> - <str_to_date text>"; any positive end is formatted like the start.
            if (item.end <= 0) {
                append(mContext.getString(R.string.str_to_date))
            } else {
                append(ExpTimePicker.formatExpTime(mContext, item.end))
            }
        }
    }
}
