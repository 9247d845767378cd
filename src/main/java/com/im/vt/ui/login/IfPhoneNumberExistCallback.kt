/*
 * Bridges a callback-based user lookup to a suspended coroutine, resuming it with true when the
 * lookup succeeds and false on any failure.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IfPhoneNumberExistCallback(private val continuation: Continuation<Boolean>) :
        BaseCallback<User.GetUserRsp>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        LogUtil.e("getUser -> onCodeFailed $code----$msg")
        // Every failure code maps to the same false, so callers cannot tell one failure code from
        // another.
        continuation.resume(false)
    }

    override fun onSucc(rsp: User.GetUserRsp?) {
        continuation.resume(true)

    }
}
