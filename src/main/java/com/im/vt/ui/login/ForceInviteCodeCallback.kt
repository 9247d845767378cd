/*
 * Turns the system-config reply into a Boolean for a suspended caller. Bit 0 of the flag means
 * invite codes are forced, and a coded failure resumes with false instead of an error.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * 强制邀请码状态回调
 */
class ForceInviteCodeCallback(
    private val continuation: Continuation<Boolean>
) : BaseCallback<User.GetSystemConfigRsp>() {
    override fun onSucc(rsp: User.GetSystemConfigRsp?) {
        // A null reply falls back to 0, so the result is false; for example, flag 5 gives 5 and 1
        // = 1, so the result is true.
        val forceInvite = (rsp?.flag?.and(1) ?: 0) != 0
        continuation.resumeWith(Result.success(forceInvite))
    }

    override fun onCodeFailed(code: Int, msg: String?) {
        LogUtil.e("getSystemConfig failed: $code---$msg")
        super.onCodeFailed(code, msg)
        continuation.resumeWith(Result.success(false))
    }
}
