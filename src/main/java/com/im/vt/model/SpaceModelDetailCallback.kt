package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Network response handler for space detail update operations.
 *
 * Extends BaseCallback with Any response type to handle the
 * API responses. Bridges between traditional callback-based networking
 * and Kotlin coroutines.
 *
 * @property continuation Coroutine continuation to resume with result
 */
class SpaceModelDetailCallback(private val continuation: Continuation<Any?>) : BaseCallback<Any>() {

    /**
     * Handles failed detail request operations.
     *
     * @param code Error code from server or client
     * @param msg Descriptive error message
     */
    override fun onCodeFailed(code: Int, msg: String?) {
        // Base failure handling runs before the result reaches the coroutine.
        super.onCodeFailed(code, msg)
        // The code and message are carried in NetResult.failed, and the continuation resumes
        // normally.
        continuation.resumeWith(Result.success(NetResult.failed<Any?>(code, msg)))
    }

    /**
     * Handles successful detail request operations.
     *
     * @param rsp Response data from server
     */
    override fun onSucc(rsp: Any) {
        // The response is passed through as Any inside NetResult.success.
        continuation.resumeWith(Result.success(NetResult.success(rsp)))
    }
}
