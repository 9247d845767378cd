package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Each instance can serve only one request, because a second resume throws IllegalStateException.
 *
 * A continuation resumes only once, so a second callback for the same request would throw
 * IllegalStateException.
 */
class SaveSampleMessageTemplateCallback<T>(val continuation: Continuation<NetResult<T>>) :
    BaseCallback<T>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        continuation.resume(NetResult.failed(code, msg))
    }

    /**
     * A null rsp is wrapped as it is.
     */
    override fun onSucc(rsp: T) {
        continuation.resume(NetResult.success(rsp))
    }
}
