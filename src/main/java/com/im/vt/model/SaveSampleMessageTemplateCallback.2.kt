package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A continuation resumes only once, so a second callback for the same request would throw
 * IllegalStateException.
 */
class SaveSampleMessageTemplateCallback<T>(private val continuation: Continuation<NetResult<T>>) :
    BaseCallback<T>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        continuation.resume(NetResult.failed(code, msg))
    }

    override fun onSucc(rsp: T) {
        continuation.resume(NetResult.success(rsp))
    }
}
