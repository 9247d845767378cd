/*
 * Completes a suspended coroutine from a network callback, resuming it with NetResult.failed or
 * NetResult.success.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateConversationSampleMessageCallback<T>(private val continuation: Continuation<NetResult<T>>) :
    BaseCallback<T>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        // The superclass handler runs first, then the failure code and message reach the caller.
        continuation.resume(NetResult.failed(code, msg))
    }

    override fun onSucc(rsp: T) {
        continuation.resume(NetResult.success(rsp))
    }
}
