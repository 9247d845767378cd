/*
 * Binds each follow-list row from a CircleUserInfo, showing the name, the avatar, and either the
 * signature or a no-introduction placeholder. The row whose identifier matches the cached current
 * user shows rightIv instead of the action button. Every other row gets a button that
 * switchOperateState styles from the two follow flags. The button id is registered as a child
 * click on every row, so the adapter's child-click listener receives its taps.
 */
package com.im.vt.ui.fans

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemFanListBinding
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.CircleUserInfo
import com.im.vt.utils.AvatarUtil

/**
 * 关注和粉丝列表items
 */
class FanListAdapter : BaseQuickAdapter<CircleUserInfo, BaseViewHolder>(R.layout.item_fan_list) {

    /**
     * Both fields are overwritten by convert for each row, so switchOperateState is only correct
     * right after convert has set them for the same row.
     */
    lateinit var binding: ItemFanListBinding
    lateinit var context: Context

    override fun convert(helper: BaseViewHolder, data: CircleUserInfo) {
        binding = ItemFanListBinding.bind(helper.itemView)
        context = helper.itemView.context

        binding.nameTv.text = data.lastName

        AvatarUtil.loadAvatar(binding.avatarIv, data.avatar, data.lastName, data.identifier)
        binding.descTv.text =
            if (data.autograph.isNullOrEmpty()) context.getString(R.string.no_introduction) else data.autograph

        if (TextUtils.equals(data.identifier, VtUserCache.getInstance().identifier)) {
            binding.rightIv.visibility = View.VISIBLE
            binding.operateTv.visibility = View.GONE
        } else {
            binding.rightIv.visibility = View.GONE
            binding.operateTv.visibility = View.VISIBLE
            switchOperateState(data)
        }

        helper.addOnClickListener(binding.operateTv.id)
    }

    /**
     * 根据是否互相关注来显示操作按钮
     * 1.互相关注
     * 2.已关注
     * 3.对方关注我(回粉)
     * 4.关注
     */
    private fun switchOperateState(data: CircleUserInfo) {
        val resource = context.resources
        // Branch order matters, because the mutual case must be tested before either single flag.
        // Example: isFollow true with isFollowed false gives the followed text in gray, and
        // isFollow false with isFollowed true gives the follow-back text in red.
        when {
            data.isFollow && data.isFollowed -> {
                binding.operateTv.text = resource.getString(R.string.follow_each_other)
                binding.operateTv.setTextColor(resource.getColor(R.color.item_title))
                binding.operateTv.setBackgroundResource(R.drawable.selector_gray_radius_4dp)
            }
            data.isFollow -> {
                binding.operateTv.text = resource.getString(R.string.discover_followed)
                binding.operateTv.setTextColor(resource.getColor(R.color.item_title))
                binding.operateTv.setBackgroundResource(R.drawable.selector_gray_radius_4dp)
            }
            data.isFollowed -> {
                binding.operateTv.text = resource.getString(R.string.answer_follow)
                binding.operateTv.setTextColor(resource.getColor(R.color.white))
                binding.operateTv.setBackgroundResource(R.drawable.selector_red_radius_4dp)
            }
            else -> {
                binding.operateTv.text = resource.getString(R.string.discover_follow)
                binding.operateTv.setTextColor(resource.getColor(R.color.white))
                binding.operateTv.setBackgroundResource(R.drawable.selector_red_radius_4dp)
            }
        }
    }
}
