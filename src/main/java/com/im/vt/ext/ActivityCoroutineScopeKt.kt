/*
 * Gives each AppCompatActivity a lazily created coroutine scope, cached in storedScopes and
 * registered as a lifecycle observer so that onDestroy cancels and removes it; launch is a
 * null-tolerant shortcut onto that scope.
 */
@file:JvmName("ActivityCoroutineScopeKt")

package com.im.vt.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One scope for each activity, kept until that activity's onDestroy clears it.
 */
internal val storedScopes = mutableMapOf<LifecycleOwner, CoroutineScope>()

/**
 * 获取activity的协程
 */
val AppCompatActivity.viewScope: CoroutineScope
    get() {
        val scope = storedScopes[this]
        if (scope == null) {
            val newScope = ActivityCoroutineScope()
            // A finishing or destroyed activity gets an already cancelled scope that is not
            // stored, so coroutines launched on it are cancelled at once and no map entry is left
            // behind.
            if (!this.isFinishing && !this.isDestroyed) {
                storedScopes[this] = newScope
                lifecycle.addObserver(newScope)
            } else {
                newScope.cancel()
                return newScope
            }
        }
        // Reached only with an entry present, either found above or just stored.
        return storedScopes[this]!!
    }

fun AppCompatActivity?.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A null activity makes this a no-op, and no Job is returned either way.
    this?.viewScope?.launch(context, start, block)
}
