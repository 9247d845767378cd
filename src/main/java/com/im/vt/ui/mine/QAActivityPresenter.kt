/*
 * Fetches the question list from the shared AiChatModel instance and pushes it to the attached
 * QAActivity.
 */
package com.im.vt.ui.mine

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass

class QAActivityPresenter : BasePresenter<QAActivity>() {

    fun getQAndAList() {
        val aiChatModel = AiChatModel.getInstance()
        aiChatModel.getAiQA(object : BaseCallback<AiBodyOuterClass.GetQARsp>() {
            override fun onSucc(rsp: AiBodyOuterClass.GetQARsp?) {
                // A null response is dropped, and the screen keeps its current list; if no view is
                // attached, the safe call skips the update.
                rsp ?: return
                view?.setQAList(rsp.qaList)
            }

            override fun onFaild(msg: String?) {
                super.onFaild(msg)
            }
        })
    }

}
