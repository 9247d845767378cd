/*
 * Resumes a waiting coroutine with a network call's outcome, wrapped as a failed or successful
 * NetResult.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SearchBotCallback<T>(private val continuation: Continuation<NetResult<T>>) :
    BaseCallback<T>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        // Base failure handling runs before the coroutine is resumed.
        continuation.resume(NetResult.failed(code, msg))
    }

    override fun onSucc(rsp: T) {
        continuation.resume(NetResult.success(rsp))
    }
}
