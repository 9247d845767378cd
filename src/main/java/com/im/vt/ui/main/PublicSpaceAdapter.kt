/*
 * Fills each item_public_space row from a SpaceInfo with its avatar image, falling back to a
 * default drawable, its name and a formatted member count.
 */
package com.im.vt.ui.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemPublicSpaceBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.ConversationCommonData

class PublicSpaceAdapter :
    BaseQuickAdapter<ConversationCommonData.SpaceInfo, BaseViewHolder>(R.layout.item_public_space) {
    override fun convert(holder: BaseViewHolder, item: ConversationCommonData.SpaceInfo) {
        holder.getBinding(ItemPublicSpaceBinding::bind).apply {
            ivAvatar.setImageUrl(item.avatar, R.drawable.icon_space_default_avatar)
            tvName.text = item.spaceName
            // totalMember is turned into a string before it is passed to the format resource, so
            // the placeholder gets it as text.
            tvMemberCount.text =
                mContext.getString(R.string.str_space_member_count, item.totalMember.toString())
        }

    }
}
