/*
 * Hands the whole voice list response to a suspended caller only when its code is SUCCESS. Error
 * codes, a null response and any other code all resume with null after logging.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetVoicesCallback(private val continuation: Continuation<AiBodyOuterClass.GetVoicesRsp?>) :
    BaseCallback<AiBodyOuterClass.GetVoicesRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        LogUtil.e("getVoiceList接口错误，code $code---msg $msg")
        continuation.resume(null)
    }

    override fun onSucc(rsp: AiBodyOuterClass.GetVoicesRsp?) {
        if (rsp != null && rsp.code == Common.Code.SUCCESS) {
            // The full response is passed on, so callers read the voices from it themselves.
            continuation.resume(rsp)
        } else {
            LogUtil.e("getVoiceList接口错误，code ${rsp?.code}")
            continuation.resume(null)
        }
    }

}
