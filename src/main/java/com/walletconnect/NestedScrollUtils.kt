/*
 * Default handlers for NestedScrollConnection that consume nothing: the scroll handlers return
 * Offset.Zero and the fling handlers return Velocity.Zero, whatever they are passed. The calls
 * form layers. Each Delegate calls its default, and the two fling defaults call
 * zeroPostFlingVelocity or zeroPreFlingVelocity, so changing those zero functions changes every
 * fling path. The scroll defaults return zero directly. The fling functions are marked suspend but
 * never suspend.
 */
package com.walletconnect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

suspend fun NestedScrollConnection.defaultOnPostFling(
    consumed: Velocity,
    available: Velocity
): Velocity = zeroPostFlingVelocity(consumed, available)

fun NestedScrollConnection.defaultOnPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
): Offset = Offset.Zero

/**
 * The available velocity is ignored, so a parent in front of a fling of any speed lets all of it
 * pass through.
 */
suspend fun NestedScrollConnection.defaultOnPreFling(available: Velocity): Velocity =
    zeroPreFlingVelocity(available)

fun NestedScrollConnection.defaultOnPreScroll(
    available: Offset,
    source: NestedScrollSource
): Offset = Offset.Zero

suspend fun NestedScrollConnection.defaultOnPostFlingDelegate(
    consumed: Velocity,
    available: Velocity
): Velocity = this.defaultOnPostFling(consumed, available)

fun NestedScrollConnection.defaultOnPostScrollDelegate(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
): Offset = this.defaultOnPostScroll(consumed, available, source)

suspend fun NestedScrollConnection.defaultOnPreFlingDelegate(available: Velocity): Velocity =
    this.defaultOnPreFling(available)

fun NestedScrollConnection.defaultOnPreScrollDelegate(
    available: Offset,
    source: NestedScrollSource
): Offset = this.defaultOnPreScroll(available, source)

suspend fun NestedScrollConnection.zeroPostFlingVelocity(
    consumed: Velocity,
    available: Velocity
): Velocity = Velocity.Zero

suspend fun NestedScrollConnection.zeroPreFlingVelocity(available: Velocity): Velocity = Velocity.Zero
