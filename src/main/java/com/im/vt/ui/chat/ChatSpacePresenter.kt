/*
 * Runs the chat space screen's "withdraw all my messages" flow and loads the spaces the user owns.
 * delAllRecall shows a progress dialog and asks ChatModel to do the recall. Only when that
 * succeeds does doAllRecall recall the messages through MessageModel, tell conversation observers
 * and close the dialog with a toast. A failure at either stage also closes the dialog and shows
 * the error toast. queryMyOwnerSpaces hands the owned spaces to the fragment.
 */
package com.im.vt.ui.chat

import android.text.TextUtils
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.model.ChatModel
import com.im.vt.model.MessageModel
import com.im.vt.model.SpaceModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.network.BaseCallback
import com.im.vt.utils.rx.subscriber.OnNextSubscriber
import com.vt.common.proto.ConversationCommonData

class ChatSpacePresenter : BasePresenter<ChatSpaceFragment>() {
    /**
     * Second stage, reached only from the ChatModel success callback; its subscription is
     * registered through addDisposable.
     */
    private fun doAllRecall(chatInfo: ChatInfo) {
        val observable = AbsModel.getInstance(MessageModel::class.java).recallMyMessagesByConversionId(chatInfo.conversionId)
        addDisposable(observable.subscribe(
                {
                    // Runs before the view check, so conversation observers are told even when the
                    // fragment is detached.
                    VTUIHelper.getInstance().conversationObservable.notifyConversationUpdate(chatInfo.conversionId)
                    view?.apply {
                        expansion.dismissProgressDialog()
                        Utils.toast(getString(R.string.withdraw_ok))
                    }
                },
                {
                    view?.apply {
                        expansion.dismissProgressDialog()
                        Utils.toast(getString(R.string.withdraw_err))
                    }
                }))
    }

    /**
     * An empty conversionId returns at once, with no dialog shown and no toast.
     */
    fun delAllRecall(chatInfo: ChatInfo) {
        if (TextUtils.isEmpty(chatInfo.conversionId))
            return
        // view!! throws if the presenter is called while detached.
        view!!.expansion.showProgressDialog(view!!.getString(R.string.withdraw_ing))


        AbsModel.getInstance(ChatModel::class.java)!!.allRecall(chatInfo, object : BaseCallback<ConversationCommonData.AllRecallRsp>() {
            override fun onSucc(rsp: ConversationCommonData.AllRecallRsp?) {
                doAllRecall(chatInfo)
            }

            // The dialog must be closed here because doAllRecall never runs on this path.
            override fun onFaild(msg: String) {
                view?.apply {

                    Utils.toast(getString(R.string.withdraw_err))
                    expansion.dismissProgressDialog()
                }
            }
        })
    }

    fun queryMyOwnerSpaces() {
        SpaceModel.getInstance().queryMyOwnerSpaces()
                .subscribe(object : OnNextSubscriber<List<SpaceInfoRealm>>() {
                    override fun onNext(spaces: List<SpaceInfoRealm>) {
                        // Spaces that arrive after the fragment detaches are dropped.
                        view?.let {
                            (it as ChatSpaceFragment).onMyOwnerSpaces(spaces)
                        }
                    }
                })
    }

}
