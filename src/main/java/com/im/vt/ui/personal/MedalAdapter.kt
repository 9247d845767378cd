/*
 * Shows each badge as its icon alone, loaded by Glide from the badge's icon field with no
 * placeholder or error image.
 */
package com.im.vt.ui.personal

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemProfileBadgeBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class MedalAdapter :
    BaseQuickAdapter<User.BadgeInfo, BaseViewHolder>(R.layout.item_profile_badge) {
    override fun convert(holder: BaseViewHolder, item: User.BadgeInfo) {
        val binding = holder.getBinding(ItemProfileBadgeBinding::bind)
        // Both dimensions are set to 20dp, converted to pixels by Utils.dip2px, on each bind by
        // changing the view's existing layout params.
        binding.ivMedalIcon.layoutParams.width = Utils.dip2px(20F)
        binding.ivMedalIcon.layoutParams.height = Utils.dip2px(20F)

        Glide.with(mContext)
            .load(item.icon)
            .into(binding.ivMedalIcon)
    }
}
