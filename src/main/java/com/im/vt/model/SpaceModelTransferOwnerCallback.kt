package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Network response handler for space ownership transfer operations.
 *
 * Extends BaseCallback with Any response type to handle the completion
 * of space ownership transfer API calls. Bridges between traditional
 * callback-based networking and Kotlin coroutines.
 *
 * Provides:
 * - Success result wrapping with NetResult
 * - Error result handling with code and message
 * - Coroutine integration via continuation resumption
 *
 * @property continuation Coroutine continuation to resume with result
 */
class SpaceModelTransferOwnerCallback(private val continuation: Continuation<Any?>) : BaseCallback<Any>() {

    /**
     * Handles failed transfer operations with error information.
     *
     * @param code Error code from server or client
     * @param msg Descriptive error message
     */
    override fun onCodeFailed(code: Int, msg: String?) {
        // Base failure handling runs before the coroutine resumes.
        super.onCodeFailed(code, msg)
        // Failure is delivered as a successful Result holding NetResult.failed. The suspended
        // caller gets no exception and must check the NetResult. Each path resumes exactly once,
        // as a continuation must not be resumed twice.
        continuation.resumeWith(Result.success(NetResult.failed<Any?>(code, msg)))
    }

    /**
     * Handles successful transfer operations with server response data.
     *
     * @param rsp Response data from server
     */
    override fun onSucc(rsp: Any) {
        // The raw response is wrapped without inspection. Callers cast or check it themselves.
        continuation.resumeWith(Result.success(NetResult.success(rsp)))
    }
}
