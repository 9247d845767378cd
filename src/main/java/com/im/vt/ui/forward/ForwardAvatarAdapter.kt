/*
 * Binds each ChatInfo row to the avatar view in item_group_avatar, choosing between a single
 * avatar and a group avatar.
 */
package com.im.vt.ui.forward

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemGroupAvatarBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.GroupMember
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

class ForwardAvatarAdapter() :
    BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_group_avatar) {
    override fun convert(holder: BaseViewHolder, item: ChatInfo) {
        val binding = holder.getBinding(ItemGroupAvatarBinding::bind)
        val teamBuddies: List<GroupMember>? = item.groupUserList
        // With a null or empty member list, the single-avatar loader gets the avatar, the
        // AppUtil.getChatName name and the conversation ID. Otherwise, the member list goes to
        // loadTeamBuddyAvatar.
        if (teamBuddies.isNullOrEmpty()) {
            binding.imgUserAvatar.loadAvatar(item.avatar, AppUtil.getChatName(item), item.conversionId)
        } else {
            binding.imgUserAvatar.loadTeamBuddyAvatar(
                item.avatar, item.conversionId, item.groupUserList
            )
        }
    }
}
