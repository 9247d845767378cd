/*
 * Builds and shows job-detail tags as pairs of a kind code and a label. fillJobTagList always
 * returns three pairs in a fixed order: telecommuting, experience and education. convert picks the
 * leading icon from the kind code and sets the label.
 */
package com.im.vt.ui.job

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemJobTagBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class DetailsJobTagAdapter : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_job_tag) {

    companion object {
        const val WORK_TYPE = 10
        const val WORK_EXP = 11
        const val WORK_EDUCATION = 12

        /**
         * Labels are taken by the enum's number used as an array index. For example,
         * expEnum.number 2 picks the third entry of arr_job_exper. A number past the array's end
         * throws ArrayIndexOutOfBoundsException.
         */
        fun fillJobTagList(context: Context, expEnum: User.ExpEnum, educationEnum: User.LearnEnum): List<Pair<Int, String>> {
            val tagList = mutableListOf<Pair<Int, String>>()
            tagList.add(Pair(WORK_TYPE, context.getString(R.string.str_telecommuting)))
            tagList.add(
                Pair(
                    WORK_EXP,
                    context.resources.getStringArray(R.array.arr_job_exper)[expEnum.number]
                )
            )
            tagList.add(
                Pair(
                    WORK_EDUCATION,
                    context.resources.getStringArray(R.array.arr_job_education)[educationEnum.number]
                )
            )
            return tagList
        }
    }

    override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
        holder.getBinding(ItemJobTagBinding::bind).run {
            tvWorkType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                when (item.first) {
                    WORK_EXP -> {
                        R.mipmap.ic_job_exper
                    }
                    WORK_EDUCATION -> {
                        R.mipmap.ic_job_degree
                    }
                    else ->
                        R.mipmap.ic_job_location
                }, 0, 0, 0
            )
            tvWorkType.text = item.second
        }
    }
}
