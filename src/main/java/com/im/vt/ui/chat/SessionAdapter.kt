package com.im.vt.ui.chat

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.im.vt.R
import com.im.vt.databinding.ItemChatBinding
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.utils.AppUtil
import com.im.vt.utils.AvatarUtil
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.DateUtil
import com.im.vt.utils.getBinding

/**
 * The conversation list. onClick gets the tapped view (item_root opens the chat; ic_tv1 pin,
 * ic_tv2 delete and ic_tv3 recall-all are the swipe-menu buttons); onLongClick, when given, gets
 * the long-pressed row and its position.
 */
class SessionAdapter(
    private val onClick: (View, ChatInfo) -> Unit,
    private val onLongClick: ((ChatInfo, Int) -> Unit)?,
    data: MutableList<ChatInfo>
) : BaseQuickAdapter<ChatInfo, BaseViewHolder>(R.layout.item_chat, data) {

    override fun convert(holder: BaseViewHolder, item: ChatInfo) {
        val binding = holder.getBinding { ItemChatBinding.bind(it) }
        // A time of 0 means no message yet and blanks the field.
        binding.itemTime.text = if (item.time == 0L) "" else DateUtil.converTime(item.time)
        if (item.unreadCount != 0L) {
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.setBackgroundResource(
                if (item.isNoDisturb) R.drawable.shape_circle_gray_orange else R.drawable.shape_circle_orange
            )
            binding.tvUnreadCount.text = AppUtil.getCount(item.unreadCount)
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }
        val name = AppUtil.getChatName(item)
        binding.itemUserName.text = name
        when (item.type) {
            1, 5 -> with(AvatarUtil) { binding.imgUserAvatar.loadAvatar(item.avatar, name ?: "", item.receiver ?: "") }
            2 -> with(AvatarUtil) { binding.imgUserAvatar.loadTeamBuddyAvatar(item.avatar, item.conversionId, item.groupUserList) }
            3 -> {
                binding.itemUserName.setText(R.string.str_invite_group_notice)
                binding.imgUserAvatar.setImageResource(R.drawable.ic_robot_header)
            }
            6 -> binding.imgUserAvatar.setImageResource(R.drawable.ic_robot_header)
        }
        // Reset first, since a recycled row may still show the previous chat's text and fail icon.
        binding.itemUserMessage.text = ""
        binding.itemStatus.visibility = View.GONE
        item.imMessage?.let {
            item.lastMessage = AppUtil.getLastMessage(it)
            if (it.msgStatus == MsgStatus.fail) {
                binding.itemStatus.visibility = View.VISIBLE
            }
        }
        ChatUtils.spannableEmoticonFilterForConversation(
            binding.itemUserMessage, item, mContext.resources.getColor(R.color.blue)
        )
        binding.ivTop.visibility = if (item.isTop) View.VISIBLE else View.GONE
        // INVISIBLE keeps the icon's space, so rows do not shift between muted and unmuted chats.
        binding.nodisturb.visibility = if (item.isNoDisturb) View.VISIBLE else View.INVISIBLE

        // The first swipe action toggles pinning, so its label follows the current state; type 3
        // keeps only the delete action.
        binding.icTv1.setText(if (item.isTop) R.string.cancel_top else R.string.to_top)
        val full = if (item.type == 3) View.GONE else View.VISIBLE
        binding.icTv1.visibility = full
        binding.icTv3.visibility = full

        binding.itemRoot.setOnClickListener { onClick(it, item) }
        binding.itemRoot.setOnLongClickListener {
            onLongClick?.invoke(item, holder.adapterPosition)
            onLongClick != null
        }
        binding.icTv1.setOnClickListener {
            onClick(it, item)
            binding.icSml.quickClose()
        }
        binding.icTv2.setOnClickListener { onClick(it, item) }
        binding.icTv3.setOnClickListener {
            onClick(it, item)
            binding.icSml.quickClose()
        }
    }

    /** Pinned chats first (latest pinned on top), then the rest by last message time, newest first. */
    class SortByTopTime : Comparator<ChatInfo> {
        override fun compare(o1: ChatInfo, o2: ChatInfo): Int {
            if (o1.isTop != o2.isTop) {
                return if (o1.isTop) -1 else 1
            }
            if (o1.isTop && o1.topTimestamp != o2.topTimestamp) {
                return compareValues(o2.topTimestamp, o1.topTimestamp)
            }
            return compareValues(o2.time, o1.time)
        }
    }
}
