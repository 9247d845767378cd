/*
 * Binds each ChatInfo to an item_space_room row with an icon chosen by room type, the room name, a
 * formatted last message and an unread badge; the showRedPoint flag decides whether the badge can
 * show, and the do-not-disturb setting decides its background.
 */
package com.im.vt.ui.main

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemSpaceRoomBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.getBinding

class SpaceRoomAdapter(val showRedPoint: Boolean = true) : BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_space_room) {
    /**
     * Holds the binding of the row being bound; convert reassigns it for every row and setRoomIcon
     * reads it, so it is valid only inside convert, after the assignment.
     */
    private lateinit var bind: ItemSpaceRoomBinding

    //设置聊天室图标
    private fun setRoomIcon(roomType: Int) {
        @DrawableRes
        val resId = when (roomType) {
            1 -> R.mipmap.ic_msg_room_selected
            2 -> R.mipmap.ic_blog_room_selected
            3 -> R.mipmap.ic_link_room_selected
            4 -> R.mipmap.ic_calendar_room_selected
            5 -> R.mipmap.ic_manag_room_selected
            else -> R.mipmap.ic_msg_room_selected
        }

        bind.ivIcon.setImageResource(resId)
    }

    override fun convert(holder: BaseViewHolder, item: ChatInfo) {
        holder.addOnClickListener(R.id.root_view)
        holder.addOnLongClickListener(R.id.root_view)
        bind = holder.getBinding(ItemSpaceRoomBinding::bind)
        setRoomIcon(item.roomType)
        bind.tvRoomName.text = item.name

        //是否显示未读数
        if (!showRedPoint) {
            bind.tvUnreadCount.visibility = View.GONE
        } else {
            // Only whether unread messages exist matters here: 7 unread gives 1 and shows the
            // badge, while 0 gives 0 and hides it.
            val unreadCount = if (item.unreadCount > 0) 1 else 0
            bind.tvUnreadCount.isVisible = unreadCount != 0
        }

        ChatUtils.spannableEmoticonFilterForConversation(bind.tvRoomMsg, item, mContext.resources.getColor(R.color.colorBlueLight))

        //是否免打扰
        if (item.isNoDisturb) {
            bind.tvUnreadCount.setBackgroundResource(R.drawable.shape_circle_gray_orange)
        } else {
            bind.tvUnreadCount.setBackgroundResource(R.drawable.shape_circle_orange)
        }

        bind.tvUnreadCount.text = AppUtil.getCount(item.unreadCount)
    }
}
