/*
 * Fetches one page of interaction messages for InteractFragment, translating its filter index into
 * the protocol enum. On both success and failure it passes the result back through onSuccess.
 * After a successful fetch it clears the interaction conversation in the local Realm store on a
 * new thread, then, on the main thread, tells listeners that this conversation changed.
 */
package com.im.vt.ui.interact

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.db.rxRealm.RealmObservable
import com.im.vt.model.BlogModel
import com.im.vt.model.MessageModel
import com.im.vt.model.SessionModel
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.ConvsersationUtil
import com.framework.mvp.model.AbsModel
import com.vt.common.proto.Circle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InteractPresenter : BasePresenter<InteractFragment>() {
    fun queryInteractMsg(type: Int, page: Int, pageSize: Int, isRefresh: Boolean) {
        val msgType = getMsgType(type)
        view.expansion.showProgressDialog("")
        AbsModel.getInstance(BlogModel::class.java).queryInteractMsg(msgType, page, pageSize, object : BaseCallback<Circle.QueryInteractMsgRsp>() {
            // The callbacks use view? because the fragment may have been detached by the time the
            // response returns.
            override fun onFaild(msg: String) {
                super.onFaild(msg)
                // A failure is reported as an empty page, so the fragment still stops its refresh
                // or load-more spinner and, since the list is shorter than pageSize, marks no more
                // data.
                view?.onSuccess(isRefresh, emptyList())
                view?.expansion?.dismissProgressDialog()
            }

            override fun onSucc(rsp: Circle.QueryInteractMsgRsp) {
                view?.expansion?.dismissProgressDialog()
                // The response's message list is copied into a new ArrayList before it is handed
                // to the view.
                val dataList = ArrayList(rsp.interactMsgList)
                view?.onSuccess(isRefresh, dataList)
                resetInteractNotice()
            }
        })
    }

    private fun getMsgType(type: Int): Circle.InteractMsgTypeEnum {
        return when (type) {
            InteractMsgActivity.LIKE -> Circle.InteractMsgTypeEnum.RECEIVE_FABULOUS
            InteractMsgActivity.RECEIVE -> Circle.InteractMsgTypeEnum.RECEIVE_COMMENT
            InteractMsgActivity.SUBSCRIBE -> Circle.InteractMsgTypeEnum.SUBSCRIBED_TO_ME
            InteractMsgActivity.BUY -> Circle.InteractMsgTypeEnum.BUY_BLOG_FOR_ME
            InteractMsgActivity.REWARD -> Circle.InteractMsgTypeEnum.REWARD_TO_ME
            else -> Circle.InteractMsgTypeEnum.INTERACT_MSG_TYPE_ALL
        }
    }


    private fun resetInteractNotice() {
        val conversationId = ConvsersationUtil.getInteractMsg()
        val observable = RealmObservable.createObservable { realm ->
            val messageModel = AbsModel.getInstance(MessageModel::class.java)
            messageModel.deleteAllOrInMessage(realm, conversationId, true)
            val sessionModel = AbsModel.getInstance(SessionModel::class.java)
            sessionModel.resetUnreadCount(realm, conversationId)
            // The true is only the emitted value; the subscriber below ignores it and just sends
            // the conversation update once the Realm work is done.
            true
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe {
            VTUIHelper.getInstance().conversationObservable.notifyConversationUpdate(conversationId)
        }
    }
}
