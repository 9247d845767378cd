/*
 * Exposes the reset-sample-message request as a cold Flow: each collection sends the request
 * through IMClient.sendTask, waits for its callback and emits one NetResult.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.vt.common.proto.AiBodyOuterClass
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun resetSampleMessage(req: AiBodyOuterClass.ResetSampleMessageReq.Builder):
        Flow<NetResult<AiBodyOuterClass.ResetSampleMessageRsp>> {
    // Nothing is sent until the flow is collected, and collecting it twice sends the request
    // twice.
    return flow {
        val result =
            suspendCoroutine<NetResult<AiBodyOuterClass.ResetSampleMessageRsp>> { continuation ->
                IMClient.sendTask(
                    "/ai/resetSampleMessage", null, req,
                    object : BaseCallback<AiBodyOuterClass.ResetSampleMessageRsp>() {
                        override fun onCodeFailed(code: Int, msg: String?) {
                            super.onCodeFailed(code, msg)
                            continuation.resume(NetResult.failed(code, msg))
                        }

                        override fun onSucc(rsp: AiBodyOuterClass.ResetSampleMessageRsp) {
                            continuation.resume(NetResult.success(rsp))
                        }
                    }
                )
            }
        // Failure codes arrive as a value, not an exception, so collectors must check the
        // NetResult.
        emit(result)
    }
}
