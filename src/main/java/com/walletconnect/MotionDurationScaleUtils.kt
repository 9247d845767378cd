/*
 * Exposes the companion Key of MotionDurationScale through any instance, for coroutine context
 * lookups.
 */
package com.walletconnect

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

val MotionDurationScale.durationKey: CoroutineContext.Key<*>
    get() = MotionDurationScale.Key
