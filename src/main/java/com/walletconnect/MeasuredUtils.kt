/*
 * An extension on Measured that returns null without reading the receiver.
 */
package com.walletconnect

import androidx.compose.ui.layout.Measured

fun Measured.parentDataFetch(): Any? = null
