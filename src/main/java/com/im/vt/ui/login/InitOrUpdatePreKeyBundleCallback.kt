/*
 * Adapts the prekey listener to a coroutine. onSuccess logs and resumes with true, and onFaild
 * logs and resumes with false. Each continuation must get only one of these calls, because
 * resuming a suspendCoroutine continuation twice throws.
 */
package com.im.vt.ui.login

import com.im.vt.model.helper.UserHelper
import com.im.vt.utils.VTLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitOrUpdatePreKeyBundleCallback(private val continuation: Continuation<Boolean>) :
        UserHelper.InitOrUpdatePreKeyListener {
    override fun onFaild() {
        VTLog.login("initOrUpdatePreKeyBundle faild")
        continuation.resume(false)

    }

    override fun onSuccess() {
        VTLog.login("initOrUpdatePreKeyBundle success")
        continuation.resume(true)
    }
}
