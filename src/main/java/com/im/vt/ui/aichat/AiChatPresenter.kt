/*
 * Drives the AI chat list of AiChatFragment. loadChats picks one of three SessionModel queries by
 * list type and hands the result to the fragment. Between onCreateView and onDestroyView, a
 * conversation observer reruns the last chosen query on every conversation event. showTotalCount
 * sends the AI unread total to MainActivity. delAllRecall chains a server recall and a local
 * recall under one progress dialog and ends in recallFinished.
 */
package com.im.vt.ui.aichat

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.model.ChatModel
import com.im.vt.model.MessageModel
import com.im.vt.model.SessionModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.observe.ConversationObserver
import com.im.vt.ui.chat.msg.IMMessage
import com.im.vt.network.BaseCallback
import com.im.vt.ui.old.MainActivity
import com.vt.common.proto.ConversationCommonData

class AiChatPresenter : BasePresenter<AiChatFragment>() {

    /**
     * Looked up through AbsModel.getInstance on each access rather than kept in a field.
     */
    private val sessionModel: SessionModel
        get() = AbsModel.getInstance(SessionModel::class.java)

    /**
     * The list type last passed to loadChats; observer reloads reuse it, so the fragment stays on
     * the tab the user picked. Before any loadChats call it is TYPE_RECENT.
     */
    private var type = TYPE_RECENT

    /** Any change to a conversation (a message, a count, a pin) reloads the list. */
    private val conversationObserver = object : ConversationObserver {
        override fun onConversationUnreadCount(conversationId: String?, unReadCount: Long) = loadChats(type)
        override fun onConversationUpdate(conversationId: String?) = loadChats(type)
        override fun onConversationRemove(conversationId: String?) = loadChats(type)
        override fun onConversationUpdateForLastMessage(conversationId: String?, lastMessage: IMMessage?, unReadCount: Long) = loadChats(type)
    }

    override fun onCreateView(view: AiChatFragment) {
        super.onCreateView(view)
        VTUIHelper.getInstance().conversationObservable.registerConversationObserver(conversationObserver, true)
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView; without it the observable could go on
        // calling loadChats after the view is gone.
        VTUIHelper.getInstance().conversationObservable.registerConversationObserver(conversationObserver, false)
        super.onDestroyView()
    }

    /** The chats of the list type: all my conversations, the followed AIs, or every AI conversation. */
    fun loadChats(type: Int) {
        this.type = type
        // Any type other than TYPE_RECENT and TYPE_FOLLOW falls through to every AI conversation.
        val chats = when (type) {
            TYPE_RECENT -> sessionModel.getAllChats()
            TYPE_FOLLOW -> sessionModel.getFollowedAIChats()
            else -> sessionModel.getAIChats()
        }
        // An error is swallowed, so the fragment keeps its old list; a result that arrives after
        // the view is gone is dropped by view?.
        addDisposable(chats.subscribe({ view?.onChats(it.toMutableList()) }, { }))
    }

    /** Shows the unread total of the AI chats (muted ones not counted) on the main tab. */
    fun showTotalCount() {
        // Example: unread counts 2 and 5 in normal chats and 3 in a muted one give 7. The count is
        // shown only when the hosting activity is a MainActivity.
        addDisposable(sessionModel.getAIChats().subscribe({ chats ->
            val unread = chats.filter { !it.isNoDisturb }.sumOf { it.unreadCount }
            (view?.activity as? MainActivity)?.checkAiUnReadShow(unread.toInt())
        }, { }))
    }

    /**
     * Recalls all of this user's messages in the conversation: on the server, then the local
     * copies.
     */
    fun delAllRecall(chatInfo: ChatInfo) {
        val fragment = view ?: return
        // Without a view or a conversation id, nothing is sent and no dialog appears.
        if (chatInfo.conversionId.isNullOrEmpty()) return
        fragment.expansion.showProgressDialog(fragment.getString(R.string.withdraw_ing))
        AbsModel.getInstance(ChatModel::class.java).allRecall(chatInfo, object : BaseCallback<ConversationCommonData.AllRecallRsp>() {
            override fun onSucc(rsp: ConversationCommonData.AllRecallRsp?) {
                // The local copies are recalled only after the server accepted the recall.
                addDisposable(AbsModel.getInstance(MessageModel::class.java)
                    .recallMyMessagesByConversionId(chatInfo.conversionId)
                    .subscribe({
                        // Announced so that registered conversation observers, this presenter's
                        // included, reload their lists.
                        VTUIHelper.getInstance().conversationObservable.notifyConversationUpdate(chatInfo.conversionId)
                        recallFinished(R.string.withdraw_ok)
                    }, { recallFinished(R.string.withdraw_err) }))
            }

            // A server failure skips the local step entirely.
            override fun onFaild(msg: String?) {
                recallFinished(R.string.withdraw_err)
            }
        })
    }

    /**
     * Closes the progress dialog and toasts the outcome; once the view is gone it does nothing.
     */
    private fun recallFinished(toast: Int) {
        val fragment = view ?: return
        fragment.expansion.dismissProgressDialog()
        Utils.toast(fragment.getString(toast))
    }
}
