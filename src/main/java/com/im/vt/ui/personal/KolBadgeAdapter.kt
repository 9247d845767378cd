/*
 * Shows one title per badge, chosen from the badge's KOL type, as either the job-mentor or the
 * skill-mentor string.
 */
package com.im.vt.ui.personal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemKolBadgeBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class KolBadgeAdapter :
    BaseQuickAdapter<User.BadgeInfo, BaseViewHolder>(R.layout.item_kol_badge) {
    override fun convert(holder: BaseViewHolder, item: User.BadgeInfo) {
        val binding = holder.getBinding(ItemKolBadgeBinding::bind)
        // Only the career type selects the job-mentor title; every other kolType value falls
        // through to the skill-mentor title.
        val isCareerKol = item.kolType == User.KolEnumType.KOL_ENUM_TYPE_CAREER

        binding.tvTitle.text = if (isCareerKol) mContext.getString(R.string.block_job_mentor)
        else mContext.getString(R.string.block_skill_mentor)
    }
}
