/*
 * Binds each GroupMember to an item_room_member row, showing a chosen display name, an optional
 * signature, the avatar with its pendant and a role badge. The badge depends on ownerId,
 * roomManagers and spaceManagers, which are lateinit, so they must be assigned before the first
 * row is bound or reading them throws.
 */
package com.im.vt.ui.main

import android.content.Context

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomMemberBinding
import com.im.vt.model.entity.GroupMember
import com.im.vt.utils.AppUtil

class MemberAdapter : BaseQuickAdapter<GroupMember, BaseViewHolder>(R.layout.item_room_member) {

    lateinit var roomManagers: Set<String>
    lateinit var spaceManagers: Set<String>
    lateinit var ownerId: String
    /**
     * binding and context are overwritten on every convert call, so they only refer to the row
     * bound most recently.
     */
    lateinit var binding: ItemRoomMemberBinding
    lateinit var context: Context

    private fun isOwner(identifier: String): Boolean {
        return this.ownerId==identifier
    }

    private fun isRoomManager(identifier: String): Boolean {
        return roomManagers.contains(identifier)
    }

    private fun isSpaceManager(identifier: String): Boolean {
        return spaceManagers.contains(identifier)
    }

    override fun convert(helper: BaseViewHolder, data: GroupMember) {
        binding = ItemRoomMemberBinding.bind(helper.itemView)
        context = helper.itemView.context
        val memberName = AppUtil.getNickName(data.remarkName, data.nickName, data.lastName)
        binding.nameTv.text = memberName
        // A null, empty or whitespace-only autograph hides the signature line.
        binding.descTv.isVisible = !data.autograph.isNullOrBlank()
        binding.descTv.text = data.autograph
        binding.avatarIv.loadAvatar(data.avatar)
        binding.avatarIv.setPendantUrl(data.pendant)

        // The owner check comes first, so an owner who is also in a manager set gets the
        // room_owner label.
        if (isOwner(data.identifier)) {
            binding.roleTv.isVisible = true
            binding.roleTv.text = context.getString(R.string.room_owner)
        } else {
            if (isSpaceManager(data.identifier) || isRoomManager(data.identifier)) {
                binding.roleTv.isVisible = true
                binding.roleTv.text = context.getString(R.string.group_admin)
            } else {
                // Hiding the badge explicitly matters because a recycled view may still show one
                // from an earlier member.
                binding.roleTv.isVisible = false
            }
        }
    }
}
