/*
 * Renders a list of badges that can be conferred, loading each badge's icon and name and outlining
 * the row whose badge matches checkedBean.
 */
package com.im.vt.ui.profile

import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemConferMedalBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.User

class ConferMedalAdapter :
    BaseQuickAdapter<User.ConferBadgeInfo, BaseViewHolder>(R.layout.item_confer_medal) {
    /**
     * Read on every bind; assigning it does not redraw any rows by itself, so the caller must
     * refresh the adapter afterwards.
     */
    var checkedBean: User.ConferBadgeInfo? = null
    override fun convert(holder: BaseViewHolder, item: User.ConferBadgeInfo) {
        val binding = holder.getBinding(ItemConferMedalBinding::bind)
        // Matching compares badge id, icon, name and level value, not object identity, so a
        // separate instance with equal badge fields still counts as checked; null checks no row.
        val checked = checkedBean != null && checkedBean!!.badge.id == item.badge.id &&
                checkedBean!!.badge.icon == item.badge.icon &&
                checkedBean!!.badge.name == item.badge.name &&
                checkedBean!!.badge.levelValue == item.badge.levelValue
        // Resource 0 removes the background, so a recycled row does not keep an outline from an
        // earlier item.
        binding.llItem.setBackgroundResource(if (checked) R.drawable.shape_line_yellow_5dp else 0)
        Glide.with(mContext)
            .load(item.badge.icon).placeholder(
                ColorDrawable(mContext.getColor(R.color.black_overlay))
            ).error(R.mipmap.image_err)
            .into(binding.ivMedalIcon)
        binding.tvMedalName.text = item.badge.name

    }
}
