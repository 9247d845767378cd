/*
 * Shows each template room as a row with a type-specific icon and the room name, with the message
 * line hidden.
 */
package com.im.vt.ui.space.create

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceRoomBinding
import com.im.vt.utils.getBinding
import com.vt.common.proto.ConversationCommonData.RoomTypeEnum

class TemplateRoomAdapter : BaseQuickAdapter<TemplateRoom, BaseViewHolder>(R.layout.item_space_room) {
    private lateinit var bind: ItemSpaceRoomBinding

    /**
     * Writes to the binding last assigned in convert, so convert must set it before calling this.
     */
    private fun setRoomIcon(type: RoomTypeEnum) {
        // Media, link, notice and manage rooms get their own icons; every other type gets the
        // message icon.
        val icon = when (type) {
            RoomTypeEnum.ROOM_TYPE_MEDIA -> R.mipmap.ic_blog_room_selected
            RoomTypeEnum.ROOM_TYPE_LINK -> R.mipmap.ic_link_room_selected
            RoomTypeEnum.ROOM_TYPE_NOTICE -> R.mipmap.ic_calendar_room_selected
            RoomTypeEnum.ROOM_TYPE_MANAGE -> R.mipmap.ic_manag_room_selected
            else -> R.mipmap.ic_msg_room_selected
        }
        bind.ivIcon.setImageResource(icon)
    }

    override fun convert(holder: BaseViewHolder, item: TemplateRoom) {
        bind = holder.getBinding(ItemSpaceRoomBinding::bind)
        setRoomIcon(item.roomType)

        bind.tvRoomName.text = item.roomName

        // Template rows have no message to show, so the line is hidden for every row.
        bind.tvRoomMsg.visibility = View.GONE
    }
}
