/*
 * Wraps the callback-based IMClient.sendTask call for the delete-sample-template endpoint in a
 * suspend function, turning its two callback paths into one NetResult.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.vt.common.proto.AiBodyOuterClass
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun deleteSampleMessageTemplate(templateId: String): NetResult<AiBodyOuterClass.DeleteSampleMessageTemplateRsp> {
    val req = AiBodyOuterClass.DeleteSampleMessageTemplateReq.newBuilder().apply {
        this.setTemplateId(templateId)
    }
    // Suspends until one of the callbacks resumes it; if neither fires, the caller stays
    // suspended.
    return suspendCoroutine { continuation ->
        IMClient.sendTask(
            "/ai/deleteSampleMessageTemplate",
            null,
            req,
            object :
                BaseCallback<AiBodyOuterClass.DeleteSampleMessageTemplateRsp>() {
                // super runs first so the base failure handling still happens before the failed
                // result is handed back.
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    continuation.resume(NetResult.failed(code, msg))
                }

                override fun onSucc(rsp: AiBodyOuterClass.DeleteSampleMessageTemplateRsp) {
                    continuation.resume(NetResult.success(rsp))
                }
            }
        )
    }
}
