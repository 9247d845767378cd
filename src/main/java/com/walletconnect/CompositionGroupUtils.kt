/*
 * Both CompositionGroup extensions return null; the second only forwards to the first.
 */
package com.walletconnect

import androidx.compose.runtime.tooling.CompositionGroup

fun CompositionGroup.extractGroupData(): Any? = null

fun CompositionGroup.groupDataDelegate(): Any? = extractGroupData()
