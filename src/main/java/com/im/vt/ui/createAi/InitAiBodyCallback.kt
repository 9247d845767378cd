/*
 * Completes a suspended bot-detail request. On success it saves the returned detail through
 * AiChatModel, converts the saved entity to a ChatInfo and resumes with it; on a failure code it
 * resumes with null.
 */
package com.im.vt.ui.createAi

import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitAiBodyCallback(private val continuation: Continuation<ChatInfo?>) :
    BaseCallback<AiBodyOuterClass.GetBotDetailRsp?>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        // Any exception thrown by resume is discarded, such as the IllegalStateException for an
        // already resumed continuation.
        runCatching {
            continuation.resume(null)
        }
    }

    override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp?) {
        val aiBodyRealm = rsp!!.aiBodyDetail.toAiBodyRealm()
        AiChatModel.getInstance().saveOrUpdate(listOf(aiBodyRealm)).map {
            ChatInfo.toChatInfo(aiBodyRealm)
        }.subscribe {
            continuation.resume(it)
        }
    }
}
