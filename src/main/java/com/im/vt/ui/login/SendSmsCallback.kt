/*
 * Adapts the SMS-code request to a suspended Boolean. Any success resumes true whatever the reply
 * holds. A failure message is logged to both logs, and then the call resumes false.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.im.vt.utils.VTLog
import com.vt.common.proto.BaseAccount
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * 发送短信验证码回调
 */
class SendSmsCallback(
    private val continuation: Continuation<Boolean>
) : BaseCallback<BaseAccount.GetSmsRsp>() {
    override fun onSucc(rsp: BaseAccount.GetSmsRsp?) {
        continuation.resumeWith(Result.success(true))
    }

    override fun onFaild(msg: String) {
        VTLog.login("获取短信验证码失败 $msg")
        LogUtil.e("获取短信验证码失败 $msg")
        super.onFaild(msg)
        continuation.resumeWith(Result.success(false))
    }
}
