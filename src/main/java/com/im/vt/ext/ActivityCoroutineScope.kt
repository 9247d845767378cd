/*
 * Coroutine scope tied to one activity's lifecycle, running on the main dispatcher and cancelled,
 * then dropped from storedScopes, when its observed owner is destroyed.
 */
package com.im.vt.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ActivityCoroutineScope : CoroutineScope, DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels every coroutine started in this scope before its map entry goes.
        coroutineContext.cancel()
        // Clears this activity's slot, so the scopes of other activities go on.
        storedScopes.remove(owner)
    }
}
