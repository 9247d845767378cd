/*
 * Binds one CircleUserInfo row: name, avatar, introduction text with a fallback string, and either
 * a plain arrow for the signed-in user's own entry or a follow button whose label and colours come
 * from two follow flags. Button clicks go to the optional listener with the row's position, after
 * a fast double-click check.
 */
package com.im.vt.ui.fans

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.common.component.easyrecycleview.adapter.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemFanListBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.CircleUserInfo
import com.im.vt.utils.AvatarUtil
import com.im.vt.utils.ClickUtils

class FanListViewHolder(parent: ViewGroup,
                        val type: Int,
                        private val listener: ClickListener?) :
    BaseViewHolder<CircleUserInfo>(parent, R.layout.item_fan_list) {

    private val binding: ItemFanListBinding = ItemFanListBinding.bind(itemView)

    override fun setData(data: CircleUserInfo) {
        super.setData(data)
        binding.nameTv.text = data.lastName
        AvatarUtil.loadAvatar(binding.avatarIv, data.avatar, data.lastName, data.identifier)
        // A null or empty autograph shows the no_introduction string instead.
        binding.descTv.text = if (data.autograph.isNullOrEmpty()) context.getString(R.string.no_introduction) else data.autograph
        // Compared with the cached signed-in identifier; TextUtils.equals treats two nulls as
        // equal.
        if (TextUtils.equals(data.identifier, VtUserCache.getInstance().identifier)) {
            binding.rightIv.visibility = View.VISIBLE
            binding.operateTv.visibility = View.GONE
        } else {
            binding.rightIv.visibility = View.GONE
            binding.operateTv.visibility = View.VISIBLE
            switchOperateState(data)
        }

        // The listener is set again on each bind so it captures this row's current data and
        // position.
        binding.operateTv.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick(dataPosition)) {
                listener?.onViewClicked(it, dataPosition, data)
            }
        }
    }

    private fun switchOperateState(data: CircleUserInfo) {
        val resources = context.resources
        // Four cases in order: both flags give mutual follow in gray, only isFollow gives followed
        // in gray, only isFollowed gives follow back in red, neither gives follow in red; the gray
        // cases are exactly those where the viewer already follows.
        if (data.isFollow && data.isFollowed) {
            // 相互关注
            binding.operateTv.text = resources.getString(R.string.follow_each_other)
            binding.operateTv.setTextColor(resources.getColor(R.color.item_title))
            binding.operateTv.setBackgroundResource(R.drawable.selector_gray_radius_4dp)
        } else if (data.isFollow) {
            // 已经关注
            binding.operateTv.text = resources.getString(R.string.discover_followed)
            binding.operateTv.setTextColor(resources.getColor(R.color.item_title))
            binding.operateTv.setBackgroundResource(R.drawable.selector_gray_radius_4dp)
        } else if (data.isFollowed) {
            // 对方已关注我，回关
            binding.operateTv.text = resources.getString(R.string.answer_follow)
            binding.operateTv.setTextColor(resources.getColor(R.color.white))
            binding.operateTv.setBackgroundResource(R.drawable.selector_red_radius_4dp)
        } else {
            // 未关注,去关注
            binding.operateTv.text = resources.getString(R.string.discover_follow)
            binding.operateTv.setTextColor(resources.getColor(R.color.white))
            binding.operateTv.setBackgroundResource(R.drawable.selector_red_radius_4dp)
        }
    }

    interface ClickListener {
        fun onViewClicked(header: View, pos: Int, info : CircleUserInfo)
    }

}
