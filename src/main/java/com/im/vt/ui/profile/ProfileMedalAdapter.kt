/*
 * Binds each badge to an item_profile_badge row by loading only the badge icon into ivMedalIcon
 * with Glide; no other badge field is shown.
 */
package com.im.vt.ui.profile

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemProfileBadgeBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class ProfileMedalAdapter : BaseQuickAdapter<User.BadgeInfo, BaseViewHolder>(
    R.layout.item_profile_badge
) {

    override fun convert(holder: BaseViewHolder, item: User.BadgeInfo) {
        val binding = holder.getBinding(ItemProfileBadgeBinding::bind)
        Glide.with(mContext).load(item.icon).into(binding.ivMedalIcon)
    }
}
