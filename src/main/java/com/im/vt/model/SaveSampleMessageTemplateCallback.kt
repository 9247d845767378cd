package com.im.vt.model

import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Each instance can serve only one request, because a second resume throws IllegalStateException.
 */
class SaveSampleMessageTemplateCallback(val continuation: Continuation<NetResult<Any>>) :
    BaseCallback<Any>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        continuation.resume(NetResult.failed(code, msg))
    }

    /**
     * A null rsp is wrapped as it is.
     */
    override fun onSucc(rsp: Any?) {
        continuation.resume(NetResult.success(rsp))
    }
}
