/*
 * Shows a bottom sheet of contacts so that a blog video or a user card can be forwarded to one of
 * them. A factory stores the payload as JSON under "msg" and its MsgType code under "msgType" in
 * the arguments. initView reads them back and starts the presenter, which delivers the contacts to
 * onQueryFriends. Tapping a contact opens the forward dialog, and its confirm callback runs
 * forwardMessages. For each target that method fetches the last sequence, then sends the payload
 * and, when the callback view's tag holds text, a follow-up text note.
 */
package com.im.vt.ui.discoverynew

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.core.BaseFullBottomSheetFragment
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.BlogVideoItem
import com.im.vt.model.entity.ContactEntity
import com.im.vt.model.helper.MessageHelper
import com.im.vt.model.helper.MsgLisenter
import com.im.vt.model.helper.VTHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.permission.DialogManager
import com.im.vt.ui.chat.attachment.BlogAttachment
import com.im.vt.ui.chat.attachment.CardAttachment
import com.im.vt.ui.chat.msg.AttachStatus
import com.im.vt.ui.chat.msg.ConversationType
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.ui.chat.msg.MessageBuilder
import com.im.vt.ui.chat.msg.MsgDirect
import com.im.vt.ui.chat.msg.MsgStatus
import com.im.vt.ui.chat.msg.MsgType
import com.im.vt.ui.forward.fragment.CommonListEntity
import com.vt.common.proto.User

@RequiresPresenter(FriendFragmentDialogPresenter::class)
class FriendFragmentDialog : BaseFullBottomSheetFragment<FriendFragmentDialogPresenter>() {
    private val TAG = "FriendFragmentDialog"

    companion object {
        /**
         * Serializes a blog attachment and tags it with the blog type code, so that
         * sendForwardContent later picks createBlogMessage for it.
         */
        fun getInstance(blogVideoItem: BlogVideoItem): FriendFragmentDialog {
            val attachment = BlogAttachment.createBlogAttachment(blogVideoItem)
            val friendFragmentDialog = FriendFragmentDialog()
            val bundle = Bundle()
            bundle.putString("msg", attachment.toJson())
            bundle.putInt("msgType", MsgType.blog.value)
            friendFragmentDialog.arguments = bundle
            return friendFragmentDialog
        }

        /**
         * Builds a contact-card payload that copies only the identifier, avatar and names from the
         * response, with the card type fixed at 1.
         */
        fun getInstance(userInfo: User.UserInfoRsp): FriendFragmentDialog {
            val attachment = CardAttachment()
            attachment.setIdentifier(userInfo.identifier)
            attachment.setAvatar(userInfo.avatar)
            attachment.setFirstName(userInfo.firstName)
            attachment.setLastName(userInfo.lastName)
            attachment.cardType = 1
            val friendFragmentDialog = FriendFragmentDialog()
            val bundle = Bundle()
            bundle.putString("msg", attachment.toJson())
            bundle.putInt("msgType", MsgType.card.value)
            friendFragmentDialog.arguments = bundle
            return friendFragmentDialog
        }
    }

    private lateinit var adapter: FriendDialogAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Both are filled from the arguments in initView, and an empty msg means there is nothing to
     * forward.
     */
    private var msg: String = ""
    private var msgType: Int = 0

    override fun getFragmentLayout(): Int {
        return R.layout.dialog_friend_fragment
    }

    override fun initView(view: View) {
        msg = arguments?.getString("msg").orEmpty()
        msgType = arguments?.getInt("msgType") ?: 0
        // With no payload the sheet closes and returns before the adapter exists or
        // presenter.loadData runs, so onQueryFriends is never reached.
        if (msg.isEmpty()) run {
            dismiss()
            return;
        }
        recyclerView = view.findViewById(R.id.recycler_view)
        adapter = FriendDialogAdapter()
        recyclerView.adapter = adapter
        // Starts the presenter's chain: conversations load first, then contacts, which arrive in
        // onQueryFriends.
        presenter.loadData()
    }

    override fun loadData() {

    }

    /**
     * Copies the contacts into a new ArrayList for the adapter, then installs the click handler;
     * each call replaces the previous listener.
     */
    fun onQueryFriends(list: List<ContactEntity>) {
        var list2 = ArrayList<ContactEntity>()
        list2.addAll(list)
        adapter.setNewData(list2)
        adapter.setOnItemClickListener { adapter, view, position ->
            val activity = this.activity ?: return@setOnItemClickListener
            // The target list holds only the tapped contact. It is built with the presenter's
            // chatList, which is already set because contacts are queried only after the
            // conversations load.
            val datas = listOf(
                CommonListEntity.toCommonListEntity(
                    this.adapter.data[position] as ContactEntity,
                    presenter.chatList
                )
            ) as List<CommonListEntity>
            // The confirm callback passes a view whose tag carries the optional note text that
            // sendMessageContent reads.
            DialogManager.showForwardDialog(activity, datas, null, msg, msgType, false) {
                forwardMessages(it, datas, msg, msgType)
            }
        }
    }

    /**
     * Each send runs inside a getLastSequence callback, while the toast and dismiss run right
     * after the loop has queued those requests, without waiting for any callback or send result.
     */
    private fun forwardMessages(v: View, datas: List<CommonListEntity>, content: String, msgType: Int) {
        LogUtil.d(TAG, "content : $content")
        LogUtil.d(TAG, "datas : " + datas.size)
        for (data in datas) {
            MessageHelper.getInstance().getLastSequence(data.cnversationID) {
                // Burn time, encryption and anonymity are read per conversation, so each target
                // keeps its own settings.
                val burnAfterReadTime: Int = AbsModel.getInstance(SessionModel::class.java)
                    .getBurnAfterRead(data.cnversationID)
                val isEncrypted: Boolean = AbsModel.getInstance(SessionModel::class.java)
                    .getConversationForEncrypted(data.cnversationID)
                val isAnonymous: Boolean =
                    AbsModel.getInstance(SessionModel::class.java).isAnonymous(data.cnversationID)
                // The forwarded content takes the next sequence, the attached note the one after it
                sendForwardContent(
                    data,
                    burnAfterReadTime,
                    isAnonymous,
                    isEncrypted,
                    content,
                    it + 1,
                    msgType
                )
                // With a last sequence of 41, the payload gets 42 and the note 43; if the tag text
                // is empty, no note is sent.
                sendMessageContent(
                    v, data, burnAfterReadTime, isAnonymous, isEncrypted, it + 2
                )
            }
        }

        val intentRet = Intent().apply {
            putExtra("forwardOK", true)
        }
        Utils.toast(getString(R.string.forward_ok))
        dismiss()
    }

    /**
     * Maps the type code to a MessageBuilder factory, and reply is built as plain text. The
     * message is then marked outgoing and already transferred. It is addressed to one receiver in
     * private chats and to the group members otherwise, and goes out through the encrypted send.
     */
    private fun sendForwardContent(
        item: CommonListEntity,
        burnAfterReadTime: Int,
        isAnonymous: Boolean,
        isEncrypted: Boolean,
        content: String,
        sequence: Long,
        msgType: Int,
    ) {
        var message: IMMessage? = null
        if (msgType == MsgType.text.value) {
            message = MessageBuilder.createTextMessage(content)
        } else if (msgType == MsgType.image.value) {
            message = MessageBuilder.createImageMessage(content)
        } else if (msgType == MsgType.file.value) {
            message = MessageBuilder.createFileMessage(content)
        } else if (msgType == MsgType.card.value) {
            message = MessageBuilder.createCardMessage(content)
        } else if (msgType == MsgType.audio.value) {
            message = MessageBuilder.createAudioMessage(content)
        } else if (msgType == MsgType.reply.value) {
            message = MessageBuilder.createTextMessage(content)
        } else if (msgType == MsgType.video.value) {
            message = MessageBuilder.createVideoMessage(content)
        } else if (msgType == MsgType.emoticon.value) {
            message = MessageBuilder.createEmoticonMessage(content)
        } else if (msgType == MsgType.blog.value) {
            message = MessageBuilder.createBlogMessage(content)
        } else if (msgType == MsgType.note.value) {
            message = MessageBuilder.createNoteMessage(content)
        } else if (msgType == MsgType.location.value) {
            message = MessageBuilder.createLocationMessage(content)
        } else if (msgType == MsgType.applet.value) {
            message = MessageBuilder.createAppletMessage(content)
        }
        message!!.attachStatus = AttachStatus.transferred
        message.msgDirect = MsgDirect.Out
        message.conversationId = item.cnversationID
        message.spaceId = item.spaceId
        message.conversationType = item.conversationType
        if (message.conversationType == ConversationType.PRIVATE) {
            message.receiver = item.id
        } else {
            message.groupMembers = item.groupUsers
        }
        message.sequence = sequence
        message.msgStatus = MsgStatus.forward
        // The observer is notified with the forward status before the burn, encryption and
        // anonymity fields below are assigned.
        VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)
        message.burnAfterRead = burnAfterReadTime
        // The countdown starts at the full burn-after-read time.
        message.countdown = burnAfterReadTime
        message.isEncrypted = isEncrypted
        message.isAnonymous = isAnonymous
        // Both callbacks are empty, so neither success nor failure changes anything in this
        // dialog.
        VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
            override fun onSuccess(message: IMMessage, messageId: String) {

            }

            override fun onFailed(code: Int, desc: String, message: IMMessage) {

            }
        })
    }

    /**
     * Sends the note taken from the view's tag as a separate text message. It uses the same
     * conversation, addressing, status and flags as the payload, in the same order as
     * sendForwardContent.
     */
    private fun sendMessageContent(
        view: View, item: CommonListEntity, burnAfterReadTime: Int, isAnonymous: Boolean,
        isEncrypted: Boolean, sequence: Long
    ) {
        val msg = view.getTag() as String
        if (!TextUtils.isEmpty(msg)) {
            val message =
                MessageBuilder.createTextMessage(msg)
            message.conversationType = item.conversationType
            message.conversationId = item.cnversationID
            message.spaceId = item.spaceId
            if (message.conversationType == ConversationType.PRIVATE) {
                message.receiver = item.id
            } else {
                message.groupMembers = item.groupUsers
            }
            message.sequence = sequence
            message.msgStatus = MsgStatus.forward
            VTUIHelper.getInstance().msgObservable.notifyMsgStatusToObserver(message)
            message.burnAfterRead = burnAfterReadTime
            message.countdown = burnAfterReadTime
            message.isEncrypted = isEncrypted
            message.isAnonymous = isAnonymous
            VTHelper.getInstance().sendEncryMessage(message, object : MsgLisenter {
                override fun onSuccess(message: IMMessage, messageId: String) {

                }

                override fun onFailed(code: Int, desc: String, message: IMMessage) {

                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets the user drag the sheet down to dismiss it.
        behavior.isHideable = true
    }
}
