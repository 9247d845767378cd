/*
 * Empty extensions on any Applier. Each adapter only calls its matching no-op, so calling any of
 * them has no effect.
 */
package com.walletconnect

import androidx.compose.runtime.Applier

fun Applier<*>.insertTopDownNoOp() {}

fun Applier<*>.insertBottomUpNoOp() {}

fun Applier<*>.insertTopDownAdapter() = this.insertTopDownNoOp()

fun Applier<*>.insertBottomUpAdapter() = this.insertBottomUpNoOp()
