/*
 * Binds each ChatInfo row of the room list and supports dragging rows to reorder them. Each row
 * shows the room name with a leading icon chosen by roomType, and a trailing icon that is a drag
 * handle while isSorting is true and an arrow otherwise. Changing isSorting only takes effect when
 * rows are bound again.
 */
package com.im.vt.ui.space.manage

import android.content.Context

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemRoomSortBinding
import com.im.vt.model.entity.ChatInfo

class RoomListAdapter(list: List<ChatInfo>) :
    BaseItemDraggableAdapter<ChatInfo, BaseViewHolder>(R.layout.item_room_sort, list) {

    /**
     * Both fields are overwritten on every convert call, so they only refer to the row bound most
     * recently.
     */
    lateinit var binding: ItemRoomSortBinding
    lateinit var context: Context

    var isSorting: Boolean = false

    override fun convert(helper: BaseViewHolder, data: ChatInfo) {
        binding = ItemRoomSortBinding.bind(helper.itemView)
        context = helper.itemView.context
        binding.nameTv.text = data.name

        if (isSorting) {
            binding.ivIcon.setImageResource(R.drawable.ic_room_menu)
        } else {
            binding.ivIcon.setImageResource(R.drawable.ic_arrow_right)
        }

        // Types 1 to 5 each have their own icon; any other value, such as 0 or 6, falls back to
        // the same icon as type 1.
        val icon = when (data.roomType) {
            1 -> R.mipmap.ic_msg_room
            2 -> R.mipmap.ic_blog_room
            3 -> R.mipmap.ic_link_room
            4 -> R.mipmap.ic_calendar_room
            5 -> R.mipmap.ic_manag_room
            else -> R.mipmap.ic_msg_room
        }
        binding.nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }
}
