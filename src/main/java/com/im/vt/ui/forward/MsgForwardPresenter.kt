/*
 * Loads several messages of one conversation off the main thread while a loading indicator is
 * shown, then hands the list to a callback.
 */
package com.im.vt.ui.forward

import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.ext.hideLoading
import com.im.vt.ext.launch
import com.im.vt.ext.showLoading
import com.im.vt.model.MessageModel
import com.im.vt.ui.chat.msg.IMMessage

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgForwardPresenter : BasePresenter<MsgForwardActivity>() {

    // 查询会话下的多条消息
    fun queryMessages(
        conversationId: String,
        messageIds: ArrayList<String>,
        callback: (List<IMMessage>) -> Unit
    ) {
        view.launch {
            view?.showLoading("")
            // Only the model query runs on the IO dispatcher. Execution then returns to the launch
            // context, so hiding the loader and invoking the callback happen there.
            val list = withContext(Dispatchers.IO) {
                AbsModel.getInstance(MessageModel::class.java).getMessages(conversationId, messageIds)
            }
            view?.hideLoading()
            callback(list)
        }
    }
}
