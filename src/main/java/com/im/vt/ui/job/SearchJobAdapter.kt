/*
 * Renders job search results. Each row loads the space avatar with a fallback and colours the
 * keyword in colorGreen within the job and company names via TextStyleUtil. It then shows a
 * friendly creation time and fills a nested skill list.
 */
package com.im.vt.ui.job

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSearchJobBinding
import com.im.vt.ui.chat.viewholder.SkillAdapter
import com.im.vt.utils.DateUtil
import com.im.vt.utils.TextStyleUtil
import com.im.vt.utils.getBinding

class SearchJobAdapter :
    BaseQuickAdapter<SearchJob, BaseViewHolder>(R.layout.item_search_job) {
    override fun convert(helper: BaseViewHolder, item: SearchJob) {
        helper.getBinding(ItemSearchJobBinding::bind).apply {
            // The default space avatar drawable is shown if loading fails.
            Glide.with(mContext).load(item.space.avatar)
                .error(R.drawable.icon_space_default_avatar)
                .into(ivAvatar)
            // The title and tvCompanyName both show the space name, but only tvCompanyName gets
            // keyword colouring.
            tvTitle.text = item.space.name

            tvJobName.text = TextStyleUtil.getColorText(
                R.color.colorGreen,
                item.job.name,
                item.keyword
            )
            tvCompanyName.text = TextStyleUtil.getColorText(
                R.color.colorGreen,
                item.space.name,
                item.keyword
            )

            tvTime.text = DateUtil.getFriendlyTime2(item.createTime)

            // A fresh SkillAdapter on every bind means a recycled row never keeps the previous
            // item's skills.
            val adapter = SkillAdapter()
            skillRv.adapter = adapter
            adapter.setNewData(item.skills)
        }
    }
}
