/*
 * Fetches one message by id through the shared message model and passes it to a callback, tying
 * the subscription to the presenter's lifetime.
 */
package com.im.vt.ui.forward

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.model.MessageModel
import com.im.vt.ui.chat.msg.IMMessage

class MergeDetailPresenter : BasePresenter<MergeDetailActivity>() {
    fun queryMessage(messageId: String, callback: (IMMessage) -> Unit) {
        val disp=AbsModel.getInstance(MessageModel::class.java).queryMessageById(messageId)
            .subscribe({
                callback(it)
            }, {
                // Errors are only printed, so the callback never fires on failure.
                it.printStackTrace()
            })
        addDisposable(disp)
    }
}
