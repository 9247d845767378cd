/*
 * Shows a merged chat-record message as a card 60% of the screen wide, titled from the
 * attachment's group flag or the two participant names, with the digest below. A tap opens the
 * merged-record detail screen, and a long press goes to the shared message listener.
 */
package com.im.vt.ui.chat.viewholder

import android.view.ViewGroup
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.ItemMsgMergeBinding
import com.im.vt.ui.chat.attachment.MergeAttachment
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.MergeDetailActivity

/**
 * 合并消息
 */
class MergeMsgViewHolder(parent: ViewGroup) : BaseMsgViewHolder(parent) {
    private lateinit var binding: ItemMsgMergeBinding

    override fun bindContentView() {
        ///根据你的具体UI需求决定调用setChildLayoutParams或者setLayoutParams等。
        setLayoutParams((Utils.getScreenWidth() * 0.6F).toInt(), -2, childView)
        // Without an attachment, the method stops after sizing and sets no text or listeners.
        if (message.msgAttachment == null) return
        val attachment = message.msgAttachment as MergeAttachment
        val groupName = if (attachment.isGroup) {
            context.getString(R.string.group_title)
        } else {
            // 私聊
            context.getString(R.string.a_and_b, attachment.senderName, attachment.receiverName)
        }

        binding.tvTips.text = context.getString(R.string.chat_record_tips, groupName)
        binding.tvDesc.text = attachment.digest

        binding.root.clickNoRepeat {
            // Taps are ignored while the message is still sending or has failed.
            if (message.msgStatus == MsgStatus.sending || message.msgStatus == MsgStatus.fail) return@clickNoRepeat
            MergeDetailActivity.startActivity(context, groupName, message)
        }
        binding.root.setOnLongClickListener {
            // With no listener, this returns false, so the long press is not consumed.
            messageListener?.onContentLongClick(contentContainer, message, adapterPosition) ?: false
        }
    }

    override fun inflateContentView() {
        binding = ItemMsgMergeBinding.bind(childView)
    }

    override fun getContentResId(): Int {
        return R.layout.item_msg_merge
    }
}
