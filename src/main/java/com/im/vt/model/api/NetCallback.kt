package com.im.vt.model.api

import com.im.vt.network.BaseCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A callback that resumes the continuation once with the request's NetResult. Inline and reified,
 * so every call site gets its own callback class whose type argument is concrete (BaseCallback
 * reads it to parse the response). A later second answer (e.g. a resend after a token refresh)
 * is dropped.
 */
inline fun <reified T> getCallback(continuation: Continuation<NetResult<T>>): BaseCallback<T> {
    val resumed = AtomicBoolean(false)
    return object : BaseCallback<T>() {
        private var failedCode = 0

        override fun onSucc(rsp: T) {
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(NetResult.success(rsp))
            }
        }

        override fun onCodeFailed(code: Int, msg: String?) {
            failedCode = code
            super.onCodeFailed(code, msg)
        }

        override fun onFaild(msg: String?) {
            super.onFaild(msg)
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(NetResult.failed(failedCode, msg))
            }
        }
    }
}
