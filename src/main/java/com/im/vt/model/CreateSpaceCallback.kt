/*
 * Turns a callback-style network request into a suspended coroutine result: failure resumes the
 * held continuation with a failed NetResult carrying code and message, success resumes it with the
 * response wrapped as success.
 */
package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CreateSpaceCallback(
	private val continuation: Continuation<Any?>,
) : BaseCallback<Any?>() {
	override fun onCodeFailed(code: Int, msg: String?) {
		super.onCodeFailed(code, msg)
		continuation.resume(NetResult.failed<Any?>(code, msg))
	}

	override fun onSucc(rsp: Any?) {
		continuation.resume(NetResult.success(rsp))
	}
}
