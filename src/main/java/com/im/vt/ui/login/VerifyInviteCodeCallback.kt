/*
 * Converts the invite-code check into a suspended Boolean. Success resumes true, and a coded
 * failure is logged and resumes false.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * 验证邀请码回调
 */
class VerifyInviteCodeCallback(
    private val continuation: Continuation<Boolean>
) : BaseCallback<User.CheckInviteCodeRsp>() {
    override fun onSucc(rsp: User.CheckInviteCodeRsp?) {
        LogUtil.d("verifyInviteCode success")
        // The reply body is ignored; only reaching onSucc matters.
        continuation.resumeWith(Result.success(true))
    }

    override fun onCodeFailed(code: Int, msg: String?) {
        LogUtil.e("verifyInviteCode failed: $code---$msg")
        continuation.resumeWith(Result.success(false))
    }
}
