/*
 * Carries out the assistant settings actions against the job assistant conversation id.
 * addToNoDisturb and setTop forward to helper singletons. clearMsg shows a progress dialog and
 * subscribes to deletion of all messages. On success it toasts and notifies the conversation and
 * message-delete observers with the result. On error it only hides the dialog and toasts.
 */
package com.im.vt.ui.job

import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.manager.SessionManager
import com.im.vt.model.helper.SessionHelper
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.utils.ConvsersationUtil

/**
 * 小助手设置的控制层，对应的是view层的AssistantSettingActivity
 */
class AssistantSettingPresenter : BasePresenter<AssistantSettingActivity>() {
    fun addToNoDisturb(isNoDisturb: Boolean) {
        VTUIHelper.getInstance().notifyNoDisturbChange(
            ConvsersationUtil.getJobAssistant(),
            isNoDisturb
        )
    }

    fun setTop() {
        // The session is fetched fresh on each call, so it reflects whatever state SessionManager
        // holds at tap time.
        SessionHelper.getInstance().setTop(SessionManager.getSession(ConvsersationUtil.getJobAssistant()))
    }

    /**
     * 删除全部消息
     */
    fun clearMsg() {
        val conversationId: String = ConvsersationUtil.getJobAssistant()
        // view is dereferenced directly here, while the callbacks use view?, because the screen
        // may be gone when the result arrives.
        view.expansion.showProgressDialog(view.getString(R.string.del_ing))
        VTUIHelper.getInstance().delAllorInMsgObservable(conversationId, true)
            .subscribe(
                {
                    view?.expansion?.dismissProgressDialog()
                    Utils.toast(R.string.chat_msg_clear_success)
                    // The id comes from the emitted result rather than the local conversationId.
                    VTUIHelper.getInstance().conversationObservable
                        .notifyConversationUpdate(it.conversationId)
                    VTUIHelper.getInstance().msgDelObservable
                        .notifyDelAllOrInMessageToObserver(it)
                },
                {
                    view?.expansion?.dismissProgressDialog()
                    Utils.toast(R.string.chat_msg_clear_falid)
                })
    }
}
