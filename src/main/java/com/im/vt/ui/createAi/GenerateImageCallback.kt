/*
 * Turns the image generation request's callback into a coroutine result: the continuation is
 * resumed with the generation id on success and with null on every failure path, once per
 * callback.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GenerateImageCallback(private val continuation: Continuation<String?>) :
    BaseCallback<AiBodyOuterClass.ImageGenerateRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        LogUtil.e("imageGenerate接口错误，code $code---msg $msg")
        continuation.resume(null)
    }

    override fun onSucc(rsp: AiBodyOuterClass.ImageGenerateRsp?) {
        // A null response and a response whose code is not SUCCESS are both treated like a failed
        // call and yield null.
        if (rsp != null && rsp.code == Common.Code.SUCCESS) {
            continuation.resume(rsp.imageGenerateId)
        } else {
            LogUtil.e("aiUploadImage接口错误，code ${rsp?.code}")
            continuation.resume(null)
        }
    }

}
