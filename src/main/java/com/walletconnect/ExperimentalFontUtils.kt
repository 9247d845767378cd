/*
 * Declares one empty function marked with the experimental text annotation.
 */
package com.walletconnect

import androidx.compose.ui.text.ExperimentalTextApi

@ExperimentalTextApi
fun experimentalFontHook() {}
