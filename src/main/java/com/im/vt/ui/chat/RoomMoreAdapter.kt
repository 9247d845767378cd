package com.im.vt.ui.chat

import android.view.View
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemDialogRoomBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.AppUtil
import com.im.vt.utils.getBinding

/**
 * The full room list of a space, shown in the room sheet of the chat screen. In sorting mode each
 * row shows a drag handle and no unread badge.
 */
class RoomMoreAdapter(list: List<ChatInfo>) :
    BaseItemDraggableAdapter<ChatInfo, BaseViewHolder>(R.layout.item_dialog_room, list) {

    /** The handles depend on this flag, so changing it needs a full rebind. */
    var isSorting: Boolean = false

    override fun convert(helper: BaseViewHolder, item: ChatInfo) {
        val binding = helper.getBinding { ItemDialogRoomBinding.bind(it) }
        binding.nameTv.text = item.name
        // An unknown roomType falls back to the message-room icon.
        val icon = when (item.roomType) {
            2 -> R.mipmap.ic_blog_room
            3 -> R.mipmap.ic_link_room
            4 -> R.mipmap.ic_calendar_room
            5 -> R.mipmap.ic_manag_room
            else -> R.mipmap.ic_msg_room
        }
        binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        if (isSorting) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(R.drawable.ic_room_menu)
            binding.tvRedPoint.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.GONE
            binding.tvRedPoint.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            binding.tvRedPoint.text = AppUtil.getCount(item.unreadCount)
            binding.tvRedPoint.setBackgroundResource(
                if (item.isNoDisturb) R.drawable.circle_room_gray_point else R.drawable.circle_room_red_point
            )
        }
        // No divider under the last row.
        binding.vDivider.visibility = if (helper.adapterPosition == data.size - 1) View.GONE else View.VISIBLE
    }
}
