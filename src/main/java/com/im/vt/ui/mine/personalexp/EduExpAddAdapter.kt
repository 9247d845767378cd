/*
 * Binds each education experience to the shared job-experience row: the school logo (with the
 * ic_school placeholder), the school name, the speciality name and a start–end time range built
 * from ExpTimePicker.formatExpTime.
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

class EduExpAddAdapter :
    BaseQuickAdapter<User.EduExp, BaseViewHolder>(R.layout.item_job_exp) {

    private val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: User.EduExp) {
        val binding = holder.getBinding<ItemJobExpBinding> {
            ItemJobExpBinding.bind(it)
        }

        binding.ivIcon.setImageUrl(item.school.img, R.mipmap.ic_school)
        binding.tvCompanyName.text = item.school.name
        binding.tvJobTitle.text = item.speciality.name
        binding.tvJobTime.text = buildString {
            append(ExpTimePicker.formatExpTime(mContext, item.start))
            // Only an end above zero is formatted; zero or below means the study is ongoing, so
            // the row reads like "<formatted start> - <str_to_date text>".
            append(
                " - ${
                    if (item.end > 0) ExpTimePicker.formatExpTime(
                        mContext,
                        item.end
                    ) else mContext.getString(R.string.str_to_date)
                }"
            )
        }
    }
}
