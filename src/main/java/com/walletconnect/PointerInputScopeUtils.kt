/*
 * Extensions on PointerInputScope that give a fixed size and flag and pass unit conversions to
 * DensityUtils with this scope as receiver. The size is always Size.Zero and the flag is always
 * false. applyRequireFlag goes through applyRequireAllImplemented, which discards its value, so
 * setting the flag never changes what requireFlagDelegate reads.
 */
package com.walletconnect

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.DpRect

val PointerInputScope.sizeDefault: Size
    get() = Size.Zero

val PointerInputScope.requireAllImplementedDefault: Boolean
    get() = false

fun PointerInputScope.applyRequireAllImplemented(value: Boolean) {}

val PointerInputScope.sizeDelegate: Size
    get() = sizeDefault

val PointerInputScope.requireFlagDelegate: Boolean
    get() = requireAllImplementedDefault

/**
 * Sp and size values are passed as raw Long and dp values as Float, matching the DensityUtils
 * signatures these calls forward to.
 */
fun PointerInputScope.roundSpToPxDelegate(value: Long): Int = DensityUtils.roundSpToPx(this, value)

fun PointerInputScope.roundDpToPxDelegate(value: Float): Int = DensityUtils.roundDpToPx(this, value)

fun PointerInputScope.applyRequireFlag(value: Boolean) {
    // This call is the only step in the setter, and its callee ignores the value it is given.
    applyRequireAllImplemented(value)
}

fun PointerInputScope.spToDpDelegate(value: Long): Float = DensityUtils.spToDp(this, value)

fun PointerInputScope.floatToDpDelegate(value: Float): Float = DensityUtils.floatToDp(this, value)

fun PointerInputScope.intToDpDelegate(value: Int): Float = DensityUtils.intToDp(this, value)

fun PointerInputScope.sizeToDpSizeDelegate(value: Long): Long = DensityUtils.sizeToDpSize(this, value)

fun PointerInputScope.spToPxDelegate(value: Long): Float = DensityUtils.spToPx(this, value)

fun PointerInputScope.dpToPxDelegate(value: Float): Float = DensityUtils.dpToPx(this, value)

fun PointerInputScope.dpRectToRectDelegate(rect: DpRect): Rect = DensityUtils.dpRectToRect(this, rect)

fun PointerInputScope.dpSizeToSizeDelegate(value: Long): Long = DensityUtils.dpSizeToSize(this, value)

fun PointerInputScope.dpToSpDelegate(value: Float): Long = DensityUtils.dpToSp(this, value)

fun PointerInputScope.floatToSpDelegate(value: Float): Long = DensityUtils.floatToSp(this, value)

fun PointerInputScope.intToSpDelegate(value: Int): Long = DensityUtils.intToSp(this, value)
