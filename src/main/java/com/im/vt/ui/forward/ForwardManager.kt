/*
 * Forwards chat content to one or more target conversations, either from a single content string
 * aimed at ChatInfo targets or from a list of IMMessage objects aimed at CommonListEntity targets,
 * which can optionally be bundled into one merge record. Each public showForwardDialog opens a
 * confirmation dialog whose confirm action calls the matching forwardMessages overload. For each
 * target, that overload asks MessageHelper for the last sequence and reads burn-after-read,
 * encryption and anonymity settings from SessionModel. It then sends the forwarded content and the
 * optional leave message under consecutive sequence numbers, passing each message to VTUIHelper
 * observers and to VTHelper.sendEncryMessage. After the loop over targets, the activity gets
 * result code 1003 with forwardOK set to true and is finished.
 */
package com.im.vt.ui.forward

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.common.util.Utils
import com.common.util.event.EventBusUtil
import com.common.util.log.LogUtil
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.databinding.DialogNewForwardMsgBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.entity.FileInfo
import com.im.vt.model.entity.ForwardItem
import com.im.vt.model.helper.MessageHelper
import com.im.vt.model.helper.MsgLisenter
import com.im.vt.model.helper.VTHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.permission.DialogManager
import com.im.vt.statistics.StatisticsUtil
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.attachment.FileAttachment
import com.im.vt.ui.chat.attachment.ForwardMsg
import com.im.vt.ui.chat.attachment.MergeAttachment
import com.im.vt.ui.chat.attachment.VideoAttachment
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.ConversationType
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.discoverynew.DiscoveryEventKey
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.forward.fragment.CommonListEntity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ChatUtils
import com.im.vt.utils.FileUtils
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.vt.common.proto.ChatMessage

object ForwardManager {
    /**
     * Simple class name, used as the tag for every LogUtil call here.
     */
    private val TAG = ForwardManager::class.java.simpleName
    /**
     * Entry point for the ChatInfo path, called from the dialog's confirm button; msgType is the
     * MsgType value that picks the builder in sendForwardContent.
     */
    fun forwardMessages(
        activity: Activity,
        leaveMsg: String,
        datas: List<ChatInfo>,
        content: String,
        msgType: Int,
    ) {
        LogUtil.d(TAG, "content : $content")
        LogUtil.d(TAG, "datas : ${datas.size}")

        datas.forEach {
            // The last sequence arrives through a callback, so every send for this target happens
            // inside it and is numbered relative to that value.
            MessageHelper.getInstance().getLastSequence(it.conversionId) { lastSequence ->
                val burnAfterReadTime = AbsModel.getInstance(SessionModel::class.java)
                    .getBurnAfterRead(it.conversionId)
                val conversationForEncrypted = AbsModel.getInstance(SessionModel::class.java)
                    .getConversationForEncrypted(it.conversionId)
                val anonymous =
                    AbsModel.getInstance(SessionModel::class.java).isAnonymous(it.conversionId)
                // Forwarded content takes lastSequence + 1 and the leave message takes + 2. For
                // example, last sequence 40 gives 41 for the content and 42 for the note, so the
                // note always sorts after the content.
                sendForwardContent(
                    activity,
                    it,
                    burnAfterReadTime,
                    anonymous,
                    conversationForEncrypted,
                    content,
                    lastSequence + 1,
                    msgType
                )
                // Sent after the content; sendMessageContent skips a blank leaveMsg, so in that
                // case only lastSequence + 1 is used.
                sendMessageContent(
                    leaveMsg,
                    it,
                    burnAfterReadTime,
                    anonymous,
                    conversationForEncrypted,
                    lastSequence + 2
                )
            }
        }


        //返回数据
        val intent = Intent()
        // Callers read the forwardOK extra together with result code 1003 to tell that forwarding
        // was confirmed.
        intent.putExtra("forwardOK", true)
        activity.setResult(1003, intent)
        Utils.toast(activity.getString(R.string.forward_ok))
        activity.finish()
    }

    /**
     * Builds the reply-capable confirmation dialog for one content string. isSupportReply controls
     * whether the leave-message field is shown and whether the length check on confirm applies.
     */
    fun showForwardDialog(
        activity: Activity,
        chatList: List<ChatInfo>,
        forwardMsg: String,
        msgType: Int,
        isSupportReply: Boolean = true,
    ) {
        val forwardLayBinding = DialogNewForwardMsgBinding.inflate(activity.layoutInflater)
        // cancelable(false) means the dialog closes only through the cancel or complete buttons.
        val forwardDialog = MaterialDialog.Builder(activity)
            .customView(forwardLayBinding.root,false)
            .cancelable(false).build()

        forwardDialog.window?.let {
            //设置遮罩透明度和对话框宽度
            val layoutParams = it.attributes
            // The background dim is set to half, and the width is the screen width minus
            // Utils.dip2px(48F) pixels.
            layoutParams.dimAmount = 0.5f
            val dm = activity.resources.displayMetrics
            layoutParams.width =
                dm.widthPixels - Utils.dip2px(48F)
            it.attributes = layoutParams
        }
        // Shows the target chats and the content preview, using msgType to decide how the preview
        // is drawn.
        forwardLayBinding.msgforwardBanner.setContent(
            chatList,
            forwardMsg,
            msgType
        )
        forwardLayBinding.edMsg.visibility = if (isSupportReply) View.VISIBLE else View.GONE
        if (isSupportReply){
            // Caps the leave-message input length and opens the keyboard only when the field is
            // visible.
            forwardLayBinding.edMsg.setMaxLen(5613)
            QMUIKeyboardHelper.showKeyboard(forwardLayBinding.edMsg, true)
        }

        // clickNoRepeat guards both buttons against repeated taps.
        forwardLayBinding.tvCancel.clickNoRepeat {
            forwardDialog.dismiss()
        }
        forwardLayBinding.tvComplete.clickNoRepeat {
            // The 1000-character limit applies only when reply is off. For example, 1001
            // characters with reply off shows a toast and leaves the dialog open, while the same
            // text with reply on is forwarded.
            if (!isSupportReply && forwardMsg.length > 1000){
                Utils.toast(R.string.chat_textlength_over_max)
            }else{
                //提交
                forwardMessages(activity,forwardLayBinding.edMsg.text.toString(),chatList,forwardMsg,msgType)
                forwardDialog.dismiss()
            }
        }
        forwardDialog.show()
    }

    /**
     * 分享
     * @param activity Activity
     * @param v View
     * @param datas List<CommonListEntity>
     * @param forwardItems List<ForwardItem>
     * @param messages List<IMMessage>
     * @param isMergeForward Boolean
     */
    private fun forwardMessages(
        activity: Activity,
        v: View,
        datas: List<CommonListEntity>,
        forwardItems: List<ForwardItem>,
        messages: List<IMMessage>,
        isMergeForward: Boolean,
    ) {
        // Merge-capable path for CommonListEntity targets. v carries the leave message in its tag
        // and is read later by sendMessageContent.
        LogUtil.d(TAG, "forwardItems : ${forwardItems.size}")
        LogUtil.d(TAG, "datas : ${datas.size}")

        datas.forEach {
            // Per-target settings are read inside the sequence callback, in the same order as the
            // ChatInfo path.
            MessageHelper.getInstance().getLastSequence(it.cnversationID) { lastSequence ->
                val burnAfterReadTime = AbsModel.getInstance(SessionModel::class.java)
                    .getBurnAfterRead(it.cnversationID)
                val conversationForEncrypted = AbsModel.getInstance(SessionModel::class.java)
                    .getConversationForEncrypted(it.cnversationID)
                val anonymous =
                    AbsModel.getInstance(SessionModel::class.java).isAnonymous(it.cnversationID)

                // A running offset from lastSequence, so all messages for one target get
                // consecutive numbers.
                var sequence = 1

                if (isMergeForward) {
                    // In merge mode every selected message goes out as one merge message at
                    // lastSequence + 1, and the offset then jumps to 2 for the leave message.
                    sendMergeMessage(
                        it,
                        burnAfterReadTime,
                        anonymous,
                        conversationForEncrypted,
                        lastSequence + sequence,
                        messages
                    )
                    sequence = 2
                } else {
                    // Without merge, each item gets its own number. For example, last sequence 10
                    // and three items give 11, 12 and 13, and the leave message gets 14. With no
                    // items, the leave message gets 11.
                    forwardItems.forEach { item ->
                        sendForwardContent(
                            activity,
                            it,
                            burnAfterReadTime,
                            anonymous,
                            conversationForEncrypted,
                            item.msg,
                            lastSequence + sequence,
                            item.type
                        )
                        sequence++
                    }
                }
                // Uses whatever offset the branch above left, so the leave message always follows
                // the forwarded content.
                sendMessageContent(
                    v,
                    it,
                    burnAfterReadTime,
                    anonymous,
                    conversationForEncrypted,
                    lastSequence + sequence
                )
            }
        }
        //返回数据
        val intent = Intent()
        intent.putExtra("forwardOK", true)
        activity.setResult(1003, intent)
        Utils.toast(activity.getString(R.string.forward_ok))
        // Unlike the ChatInfo path, this path also posts a "forward_ok" event on the event bus
        // before finishing.
        EventBusUtil.post("forward_ok")
        activity.finish()
    }

    /**
     * 发送合并消息
     * @param it CommonListEntity
     * @param burnAfterReadTime Int
     * @param anonymous Boolean
     * @param encrypted Boolean
     * @param lastSequence Long
     * @param messages List<IMMessage>
     */
    private fun sendMergeMessage(
        it: CommonListEntity,
        burnAfterReadTime: Int,
        anonymous: Boolean,
        encrypted: Boolean,
        lastSequence: Long,
        messages: List<IMMessage>,
    ) {
        // The first message decides the receiver name and whether the record is marked as a group
        // chat. An empty list makes first() throw NoSuchElementException.
        val firstMsg = messages.first()

        val selfName = VtUserCache.getInstance().vtUser.lastName
        val selfAvatar = VtUserCache.getInstance().vtUser.avatar
        val mergeAttach = MergeAttachment()
        mergeAttach.senderName = selfName
        val session = SessionManager.getSession(firstMsg.conversationId)
        // A blank session name falls back to the session's lastName; showForwardDialog builds its
        // title the same way.
        val receiverName = if (session.name.isNullOrBlank()) {
            session.lastName
        } else {
            session.name
        }
        mergeAttach.receiverName = receiverName
        mergeAttach.isGroup = firstMsg.conversationType == ConversationType.GROUP
        val msgDigestBuilder = StringBuilder()
        val forwardMsgs = mutableListOf<ForwardMsg>()

        messages.forEachIndexed { i, msg ->
            val forwardMsg = ForwardMsg()
            forwardMsg.msgTime = msg.time
            forwardMsg.senderName = msg.name
            // A message with no avatar shows the current user's avatar.
            forwardMsg.senderAvatar = msg.avatar ?: selfAvatar
            val pbMsgType = MsgType.msgType2pbType(msg.msgType)
            // Types with no protobuf equivalent are stored as type 1 with placeholder text. Nested
            // merge records are also flattened to type 1 with the chat-record label, so they are
            // not embedded recursively.
            if (pbMsgType == ChatMessage.Type.UN_KNOWN_TYPE) {
                forwardMsg.msgType = 1
                forwardMsg.content = App.getContext().getString(R.string.special_msg)
            } else if (msg.msgType == MsgType.mergeForward) {
                forwardMsg.msgType = 1
                forwardMsg.content = App.getContext().getString(R.string.chat_record_msg)
            } else if (msg.msgType == MsgType.video) {
                // Video content is stored as JSON of a map with "preview" and "video" FileInfo
                // keys. The cast requires the attachment to be a VideoAttachment.
                val videoAttach = msg.msgAttachment as VideoAttachment
                val map = HashMap<String, FileInfo>()
                map.put("preview", videoAttach.preview)
                map.put("video", videoAttach.video)
                forwardMsg.msgType = pbMsgType.number
                forwardMsg.content = AppUtil.objectToJson(map)
            } else {
                forwardMsg.msgType = pbMsgType.number
                forwardMsg.content = msg.content
                // Content from messages with a non-blank spaceId passes through
                // ChatUtils.convertToNormalText before it is stored.
                if (!msg.spaceId.isNullOrBlank()) {
                    forwardMsg.content = ChatUtils.convertToNormalText(msg.content)
                }
            }
            // Only the first four messages, indexes 0 to 3, go into the digest, one
            // "sender:summary" line each.
            if (i < 4) {
                // Outgoing messages are labelled with the current user's lastName; others use the
                // message's own name.
                val senderName = if (msg.msgDirect == MsgDirect.Out) {
                    selfName
                } else {
                    msg.name
                }
                var msgDigest = AppUtil.getLastMessage(msg.msgType, forwardMsg.content)
                // Unknown types skip AppUtil.getLastMessage and use the placeholder text stored
                // above as their summary.
                if (pbMsgType == ChatMessage.Type.UN_KNOWN_TYPE) {
                    msgDigest = forwardMsg.content
                }
                msgDigestBuilder.append(senderName).append(":").append(msgDigest).append("\n")
            }
            forwardMsgs.add(forwardMsg)
        }

        mergeAttach.messages = forwardMsgs
        // Removes the trailing newline. A non-empty message list always adds at least one line,
        // because index 0 passes the i < 4 check.
        msgDigestBuilder.deleteCharAt(msgDigestBuilder.lastIndex)
        // The digest is cut to 100 characters. For example, four lines totalling 130 characters
        // keep only the first 100.
        mergeAttach.digest = msgDigestBuilder.toString().take(100)
        val message = MessageBuilder.createMergeMessage(mergeAttach)
        message.conversationType = it.conversationType
        message.conversationId = it.cnversationID
        message.spaceId = it.spaceId

        // Private targets get a single receiver id; all other types get the group member list.
        if (message.conversationType == ConversationType.PRIVATE) {
            message.receiver = it.id
        } else {
            message.groupMembers = it.groupUsers
        }

        // lastSequence here is already the final number picked by the caller, not the last used
        // one.
        message.sequence = lastSequence
        message.msgStatus = MsgStatus.forward

        message.burnAfterRead = burnAfterReadTime
        message.countdown = burnAfterReadTime
        message.encrypted = encrypted
        message.anonymous = anonymous
        // The send callbacks are empty, so a failure here is not reported back. The observer call
        // that follows still shows the message locally.
        VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
            override fun onSuccess(message: IMMessage, messageId: String) {
            }

            override fun onFailed(code: Int, desc: String, message: IMMessage) {
            }
        })
        VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)
    }

    /**
     * Sends the optional leave message for the CommonListEntity path. view.tag must hold a String,
     * because a null or non-String tag makes the cast throw.
     */
    private fun sendMessageContent(
        view: View,
        it: CommonListEntity,
        burnAfterReadTime: Int,
        anonymous: Boolean,
        encrypted: Boolean,
        lastSequence: Long,
    ) {
        // 留言内容保存在view的tag中
        val leaveMsg = view.tag as String
        // An empty tag text sends nothing, and that sequence number goes unused.
        if (!TextUtils.isEmpty(leaveMsg)) {
            val message = MessageBuilder.createTextMessage(leaveMsg)

            message.conversationType = it.conversationType
            message.conversationId = it.cnversationID
            message.spaceId = it.spaceId
            if (message.conversationType == ConversationType.PRIVATE) {
                message.receiver = it.id
            } else {
                message.groupMembers = it.groupUsers
            }

            message.sequence = lastSequence
            message.msgStatus = MsgStatus.forward
            // Observers get the message once sequence and status are set. The burn, encryption and
            // anonymity fields are set afterwards on the same object.
            VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)

            message.burnAfterRead = burnAfterReadTime
            message.countdown = burnAfterReadTime
            message.encrypted = encrypted
            message.anonymous = anonymous

            VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
                override fun onSuccess(message: IMMessage, messageId: String) {
                }

                override fun onFailed(code: Int, desc: String, message: IMMessage) {
                }
            })
        }
    }

    /**
     * Builds and sends one forwarded item for a CommonListEntity target; msgType picks the
     * MessageBuilder factory.
     */
    private fun sendForwardContent(
        activity: Activity,
        it: CommonListEntity,
        burnAfterReadTime: Int,
        anonymous: Boolean,
        encrypted: Boolean,
        content: String,
        lastSequence: Long,
        msgType: Int,
    ) {
        // Content passes through ChatUtils.convertToNormalText before any builder sees it,
        // whatever the type.
        val cardMsg = ChatUtils.convertToNormalText(content)
        val message: IMMessage? = when (msgType) {
            MsgType.text.value -> MessageBuilder.createTextMessage(cardMsg)
            MsgType.image.value -> MessageBuilder.createImageMessage(cardMsg)
            MsgType.file.value ->
                MessageBuilder.createFileMessage(cardMsg)
            MsgType.card.value ->
                MessageBuilder.createCardMessage(cardMsg)
            MsgType.audio.value ->
                MessageBuilder.createAudioMessage(cardMsg)
            // Reply messages are forwarded as plain text messages built from their content.
            MsgType.reply.value ->
                MessageBuilder.createTextMessage(cardMsg)
            MsgType.video.value ->
                MessageBuilder.createVideoMessage(cardMsg)
            MsgType.emoticon.value ->
                MessageBuilder.createEmoticonMessage(cardMsg)
            MsgType.blog.value ->
                MessageBuilder.createBlogMessage(cardMsg)
            MsgType.note.value ->
                MessageBuilder.createNoteMessage(cardMsg)
            MsgType.location.value ->
                MessageBuilder.createLocationMessage(cardMsg)
            MsgType.applet.value ->
                MessageBuilder.createAppletMessage(cardMsg)
            MsgType.roomInvite.value ->
                MessageBuilder.createRoomInviteMessage(cardMsg)
            MsgType.mergeForward.value ->
                MessageBuilder.createMergeMessage(cardMsg)

            else -> null
        }
        // A msgType with no matching branch yields null, and nothing is sent or shown for that
        // item, though the caller's sequence offset still moves past it.
        if (message == null) {
            return
        }
        // Forwarded content is marked as already transferred and outgoing, since it reuses
        // existing content.
        message.attachStatus = AttachStatus.transferred
        message.msgDirect = MsgDirect.Out
        message.conversationId = it.cnversationID
        message.spaceId = it.spaceId
        message.conversationType = it.conversationType
        if (message.conversationType == ConversationType.PRIVATE) {
            message.receiver = it.id
        } else {
            message.groupMembers = it.groupUsers
        }
        message.sequence = lastSequence
        message.msgStatus = MsgStatus.forward
        VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)
        message.burnAfterRead = burnAfterReadTime
        message.countdown = burnAfterReadTime
        message.encrypted = encrypted
        message.anonymous = anonymous

        // For file messages, FileUtils.saveFileToSendFile is called with the attachment's url and
        // name, both here and again after sendEncryMessage.
        if (msgType == MsgType.file.value) {
            if (message.msgAttachment is FileAttachment) {
                val msgAttachment = message.msgAttachment as FileAttachment
                FileUtils.saveFileToSendFile(msgAttachment.url, msgAttachment.name)
            }
        }

        VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
            override fun onSuccess(message: IMMessage, messageId: String) {
                // On success, forwarded blog posts record a Share_To_Chat statistics event with
                // the blog id.
                if (message.msgType == MsgType.blog && message.msgAttachment is BlogAttachment) {
                    StatisticsUtil.umPostDiscoverEvent(
                        activity,
                        DiscoveryEventKey.Share_To_Chat,
                        (message.msgAttachment as BlogAttachment).blogId
                    )
                }
            }

            override fun onFailed(code: Int, desc: String, message: IMMessage) {
            }
        })

        if (msgType == MsgType.file.value) {
            if (message.msgAttachment is FileAttachment) {
                val msgAttachment =
                    message.msgAttachment as FileAttachment
                FileUtils.saveFileToSendFile(msgAttachment.url, msgAttachment.name)
            }
        }
    }

    /**
     * ChatInfo version of the builder above. It also handles jobPositionMsg, and unknown types
     * fall back to a text message instead of being skipped.
     */
    private fun sendForwardContent(
        activity: Activity,
        it: ChatInfo,
        burnAfterReadTime: Int,
        anonymous: Boolean,
        encrypted: Boolean,
        content: String,
        lastSequence: Long,
        msgType: Int,
    ) {
        val cardMsg = ChatUtils.convertToNormalText(content)
        var message: IMMessage = when (msgType) {
            MsgType.text.value -> MessageBuilder.createTextMessage(cardMsg)
            MsgType.image.value -> MessageBuilder.createImageMessage(cardMsg)
            MsgType.file.value ->
                MessageBuilder.createFileMessage(cardMsg)
            MsgType.card.value ->
                MessageBuilder.createCardMessage(cardMsg)
            MsgType.audio.value -> {
                MessageBuilder.createAudioMessage(cardMsg)
            }
            MsgType.reply.value ->
                MessageBuilder.createTextMessage(cardMsg)
            MsgType.video.value ->
                MessageBuilder.createVideoMessage(cardMsg)
            MsgType.emoticon.value ->
                MessageBuilder.createEmoticonMessage(cardMsg)
            MsgType.blog.value ->
                MessageBuilder.createBlogMessage(cardMsg)
            MsgType.note.value ->
                MessageBuilder.createNoteMessage(cardMsg)
            MsgType.location.value ->
                MessageBuilder.createLocationMessage(cardMsg)
            MsgType.applet.value ->
                MessageBuilder.createAppletMessage(cardMsg)
            MsgType.roomInvite.value ->
                MessageBuilder.createRoomInviteMessage(cardMsg)
            MsgType.jobPositionMsg.value ->
                MessageBuilder.createJobAssistantMsg(cardMsg)
            MsgType.mergeForward.value ->
                MessageBuilder.createMergeMessage(cardMsg)

            else -> MessageBuilder.createTextMessage(cardMsg)
        }
        message.attachStatus = AttachStatus.transferred
        message.msgDirect = MsgDirect.Out
        message.conversationId = it.conversionId
        message.spaceId = it.spaceId
        // The conversation type comes from the ChatInfo type value through
        // ConversationType.directionOfValue.
        message.conversationType = ConversationType.directionOfValue(it.type)
        // Robot chats send to the aiBotId turned into a string, private chats to the receiver, and
        // all other types to the group user list.
        when (message.conversationType) {
            ConversationType.PRIVATE -> message.receiver = it.receiver
            ConversationType.ROBOT -> message.receiver = "${it.aiBotId}"
            else -> message.groupMembers = it.groupUserList
        }
        message.sequence = lastSequence
        message.msgStatus = MsgStatus.forward
        VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)
        message.burnAfterRead = burnAfterReadTime
        message.countdown = burnAfterReadTime
        message.encrypted = encrypted
        message.anonymous = anonymous

        // Same saveFileToSendFile calls before and after sending as in the CommonListEntity
        // version.
        if (msgType == MsgType.file.value) {
            if (message.msgAttachment is FileAttachment) {
                val msgAttachment = message.msgAttachment as FileAttachment
                FileUtils.saveFileToSendFile(msgAttachment.url, msgAttachment.name)
            }
        }

        // Only blog messages do anything on success; failures are ignored.
        VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
            override fun onSuccess(message: IMMessage, messageId: String) {
                if (message.msgType == MsgType.blog && message.msgAttachment is BlogAttachment) {
                    StatisticsUtil.umPostDiscoverEvent(
                        activity,
                        DiscoveryEventKey.Share_To_Chat,
                        (message.msgAttachment as BlogAttachment).blogId
                    )
                }
            }

            override fun onFailed(code: Int, desc: String, message: IMMessage) {
            }
        })

        if (msgType == MsgType.file.value) {
            if (message != null && message.msgAttachment is FileAttachment) {
                val msgAttachment =
                    message.msgAttachment as FileAttachment
                FileUtils.saveFileToSendFile(msgAttachment.url, msgAttachment.name)
            }
        }
    }

    /**
     * Sends the leave message for the ChatInfo path. A blank or whitespace-only leaveMsg sends
     * nothing.
     */
    private fun sendMessageContent(
       leaveMsg: String,
        it: ChatInfo,
        burnAfterReadTime: Int,
        anonymous: Boolean,
        encrypted: Boolean,
        lastSequence: Long,
    ) {
        if (leaveMsg.isNotBlank()) {
            val message = MessageBuilder.createTextMessage(leaveMsg)

            message.conversationType = ConversationType.directionOfValue(it.type)
            message.conversationId = it.conversionId
            message.spaceId = it.spaceId
            // Routes the message like sendForwardContent: robot by aiBotId, private by receiver,
            // and everything else by group users.
            when (message.conversationType) {
                ConversationType.PRIVATE -> message.receiver = it.receiver
                ConversationType.ROBOT -> message.receiver = "${it.aiBotId}"
                else -> message.groupMembers = it.groupUserList
            }

            message.sequence = lastSequence
            message.msgStatus = MsgStatus.forward
            VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)

            message.burnAfterRead = burnAfterReadTime
            message.countdown = burnAfterReadTime
            message.encrypted = encrypted
            message.anonymous = anonymous

            VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
                override fun onSuccess(message: IMMessage, messageId: String) {
                }

                override fun onFailed(code: Int, desc: String, message: IMMessage) {
                }
            })
        }
    }

    /**
     * Entry point for forwarding a list of messages. It converts the targets and messages, builds
     * an optional merge title, and hands everything to DialogManager.
     */
    fun showForwardDialog(
        activity: Activity,
        chatList: List<ChatInfo>,
        messages: List<IMMessage>,
        isMergeForward: Boolean,
    ) {
        // The same converted target list is reused when the dialog confirms, so both steps see the
        // same targets.
        val datas = CommonListEntity.toContactCommonEntity(chatList)
        // Each message becomes a ForwardItem of its content and MsgType value, in selection order.
        val forwardItems = messages.map { ForwardItem(it.content, it.msgType.value) }
        // Merge mode needs at least one message, because messages[0] throws on an empty list.
        val mergeTitle = if (isMergeForward) {
            val firstMessage = messages[0]
            // Group chats get the fixed group title. Other chats get a title made from the current
            // user's lastName and the receiver name, with the session name falling back to
            // lastName when blank.
            if (firstMessage.conversationType == ConversationType.GROUP) {
                activity.getString(R.string.group_title)
            } else {
                val selfName = VtUserCache.getInstance().vtUser.lastName
                val session = SessionManager.getSession(firstMessage.conversationId)
                val receiverName = if (session.name.isNullOrBlank()) {
                    session.lastName
                } else {
                    session.name
                }
                activity.getString(R.string.a_and_b, selfName, receiverName)
            }
        } else {
            // No title is built when not merging.
            null
        }
        DialogManager.showForwardDialog(
            activity,
            datas,
            forwardItems,
            mergeTitle,
            0,
            isMergeForward
        ) {
            // DialogManager returns the confirming view, whose tag holds the leave message that
            // sendMessageContent reads later.
            forwardMessages(activity, it, datas, forwardItems, messages, isMergeForward)
        }
    }
}
