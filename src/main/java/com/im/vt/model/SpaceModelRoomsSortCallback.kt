package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Network response handler for space room sorting operations.
 *
 * Extends BaseCallback to handle the completion of room sorting
 * API calls. Converts callback-based networking to
 * Kotlin suspension-based coroutines.
 *
 * Provides:
 * - Success result wrapping with NetResult
 * - Error result handling with code and message details
 * - Integrated coroutine support via continuation
 *
 * @property continuation Coroutine continuation to resume with API result
 */
class SpaceModelRoomsSortCallback(private val continuation: Continuation<Any?>) : BaseCallback<Any>() {

    /**
     * Handles failed room sorting operations with error details.
     *
     * @param code Error code from server or client
     * @param msg Descriptive error message
     */
    override fun onCodeFailed(code: Int, msg: String?) {
        // Base failure handling runs first, then the waiting coroutine resumes.
        super.onCodeFailed(code, msg)
        // Errors arrive as NetResult.failed inside Result.success, not as a thrown exception. The
        // caller must inspect the NetResult to detect failure.
        continuation.resumeWith(Result.success(NetResult.failed<Any?>(code, msg)))
    }

    /**
     * Handles successful room sorting operations with server response.
     *
     * @param rsp Response data from server
     */
    override fun onSucc(rsp: Any) {
        // Resumes once with the untyped response wrapped in NetResult.success.
        continuation.resumeWith(Result.success(NetResult.success(rsp)))
    }
}
