/*
 * Lists consultation entries, picking the avatar and title from the consult type and showing each
 * entry's count and score.
 */
package com.im.vt.ui.profile

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemConsultBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class ConsultAdapter(val datas: MutableList<User.ConsultStuff>) :
    BaseQuickAdapter<User.ConsultStuff, BaseViewHolder>(
        R.layout.item_consult, datas
    ) {
    override fun convert(holder: BaseViewHolder, item: User.ConsultStuff) {
        val binding = holder.getBinding(ItemConsultBinding::bind)
        // Only CONSULT_TYPE_KOL_CAREER gets the career icon and title; every other type, including
        // any value not listed here, gets the skill variant.
        when (item.type) {
            User.ConsultType.CONSULT_TYPE_KOL_CAREER -> {
                binding.ivConsultAvatar.setImageResource(R.mipmap.ic_pug)
                binding.tvTitle.text = mContext.getString(R.string.inquiry_job_problem)
            }

            else -> {
                binding.ivConsultAvatar.setImageResource(R.mipmap.ic_skill)
                binding.tvTitle.text = mContext.getString(R.string.inquiry_skill_problem)
            }
        }
        binding.tvDesc.text = mContext.getString(R.string.inquiry_num, item.times.toString())
        binding.tvScore.text = item.score
        // The arrow is shown only when the list holds exactly one entry, for example [career]
        // shows it but [career, skill] hides it; datas is the same list given to the base adapter,
        // so its size is read at bind time.
        binding.rightArrowIv.isVisible = datas.size == 1
    }


}
