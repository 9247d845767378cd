/*
 * Makes sure prekeys exist before login continues. It returns true at once when they already exist
 * locally; otherwise it suspends until the remote init-or-update call reports success or failure.
 */
package com.im.vt.ui.login

import com.im.vt.crypt.SignalHelper
import com.im.vt.model.helper.UserHelper
import kotlin.coroutines.suspendCoroutine

/**
 *  本地已有预密钥时直接返回 true，否则初始化或更新预密钥
 */
suspend fun initOrUpdatePreKeyBundle(token: String): Boolean {
    if (SignalHelper.getInstance().checkPrekeyExists()) {
        return true
    }
    return suspendCoroutine { continuation ->
        UserHelper.getInstance().initOrUpdatePreKeyBundle(
                true, token, InitOrUpdatePreKeyBundleCallback(continuation)
        )
    }
}
