/*
 * Both extensions ignore their three arguments and return null; the forward variant calls
 * createStateRecord with the same arguments in the same order.
 */
package com.walletconnect

import androidx.compose.runtime.SnapshotMutationPolicy

fun SnapshotMutationPolicy<*>.createStateRecord(
    value: Any?,
    previous: Any?,
    current: Any?,
): Any? = null

fun SnapshotMutationPolicy<*>.forwardCreateStateRecord(
    value: Any?,
    previous: Any?,
    current: Any?,
): Any? = createStateRecord(value, previous, current)
