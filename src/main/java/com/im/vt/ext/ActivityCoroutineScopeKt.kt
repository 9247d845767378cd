@file:JvmName("ActivityCoroutineScopeKt")

package com.im.vt.ext

import androidx.appcompat.app.AppCompatActivity

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One scope for the whole process, shared by every activity until onDestroy clears it.
 */
internal var storedScope: CoroutineScope? = null

/**
 * 获取activity的协程
 */
val AppCompatActivity.viewScope: CoroutineScope
    get() {
        val scope = storedScope
        if (scope == null) {
            val newScope = ActivityCoroutineScope()
            // For a finishing or destroyed activity the new scope is cancelled at once and never
            // observed.
            if (!this.isFinishing && !this.isDestroyed) {
                storedScope = newScope
                lifecycle.addObserver(newScope)
            } else {
                newScope.cancel()
                return newScope
            }
        }
        return storedScope!!
    }

fun AppCompatActivity?.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Does nothing when the activity is null.
    this?.viewScope?.launch(context, start, block)
}
