/*
 * Converts the character generation reply into a CharacterResponse, so the suspended caller always
 * gets a typed result rather than null. A SUCCESS code becomes Success carrying the full response.
 * Error codes, a null response and any other code become Fail with a numeric code and a message.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImageGenerateCharactersCallback(private val continuation: Continuation<CharacterResponse<AiBodyOuterClass.ImageGenerateTextMultiRsp>>) :
    BaseCallback<AiBodyOuterClass.ImageGenerateTextMultiRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        // The Fail message leaves out the server's msg, which only goes to the log.
        val failMsg = "imageGenerateTextMulti接口错误，code $code"
        LogUtil.e("imageGenerateTextMulti接口错误，code $code---msg $msg")
        continuation.resume(CharacterResponse.Fail(code, failMsg))
    }

    override fun onSucc(rsp: AiBodyOuterClass.ImageGenerateTextMultiRsp?) {
        if (rsp != null && rsp.code == Common.Code.SUCCESS) {
            continuation.resume(
                CharacterResponse.Success(rsp)
            )
        } else {
            LogUtil.e("imageGenerateTextMulti接口错误，code ${rsp?.code}")
            // A null response has no code, so Fail gets -1; otherwise it gets the response code's
            // numeric value.
            continuation.resume(
                CharacterResponse.Fail(
                    rsp?.code?.number ?: -1,
                    "imageGenerateTextMulti接口错误，code ${rsp?.code}"
                )
            )
        }
    }

}
