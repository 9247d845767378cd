/*
 * Turns a callback-based IM request into a Flow emission: collect sends the builder to the
 * saveSampleMessageTemplate path via IMClient, and emits the NetResult the callback resumes its
 * continuation with.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.IMClient
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

internal class SaveSampleMessageTemplateCollector(

    private val req: AiBodyOuterClass.SaveSampleMessageTemplateReq.Builder
) {

    /**
     * If the callback never resumes, collection stays suspended and nothing is emitted.
     */
    suspend fun collect(collector: FlowCollector<NetResult<AiBodyOuterClass.SaveSampleMessageTemplateRsp>>) {
        // Suspends until the IM request completes, then emits its result
        val ret = suspendCoroutine<NetResult<AiBodyOuterClass.SaveSampleMessageTemplateRsp>> { coroutine ->
            IMClient.sendTask(
                "/ai/saveSampleMessageTemplate",
                null,
                req,
                SaveSampleMessageTemplateCallback(coroutine)
            )
        }
        collector.emit(ret)
    }
}
