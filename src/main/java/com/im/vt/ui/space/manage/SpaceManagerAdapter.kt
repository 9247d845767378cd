/*
 * Renders each space manager as a grid cell, using the member's identifier either as a placeholder
 * marker or as a real user id. Placeholder cells show only an icon or nothing at all, while real
 * members show an avatar and a display name.
 */
package com.im.vt.ui.space.manage

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemGroupInfoBinding
import com.im.vt.model.entity.GroupMember
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

/**
 * 功能: 空间管理员Adapter
 * ================================================
 */
class SpaceManagerAdapter : BaseQuickAdapter<GroupMember, BaseViewHolder>(R.layout.item_group_info) {

    /**
     * Reassigned on every convert call, so it refers to whichever row was bound most recently, not
     * to any one row.
     */
    lateinit var binding: ItemGroupInfoBinding
    lateinit var context: Context

    override fun convert(holder: BaseViewHolder, item: GroupMember) {
        binding = holder.getBinding(ItemGroupInfoBinding::bind)
        context = holder.itemView.context
        binding.ivHeader.setCircle(true)
        // The values empty, add and delete mark placeholder cells rather than users; INVISIBLE,
        // unlike GONE, keeps the cell's size so the grid layout does not shift.
        when (item.identifier) {
            "empty" -> {
                binding.ivHeader.visibility = View.INVISIBLE
                binding.tvNickname.visibility = View.INVISIBLE
            }
            "add" -> {
                binding.ivHeader.visibility = View.VISIBLE
                binding.tvNickname.visibility = View.INVISIBLE
                binding.ivHeader.setImageResource(R.drawable.ic_manager_add)
            }
            "delete" -> {
                binding.ivHeader.visibility = View.VISIBLE
                binding.tvNickname.visibility = View.INVISIBLE
                binding.ivHeader.setImageResource(R.drawable.ic_manager_del)
            }
            else -> {
                binding.ivHeader.visibility = View.VISIBLE
                // The name AppUtil picks from remark, nick and last name is used both as the label
                // and, with the identifier, for the avatar.
                val nickName = AppUtil.getNickName(item.remarkName, item.nickName, item.lastName)
                binding.ivHeader.loadAvatar(item.avatar, nickName, item.identifier)
                binding.tvNickname.text = nickName
                binding.tvNickname.visibility = View.VISIBLE
            }
        }
    }
}
