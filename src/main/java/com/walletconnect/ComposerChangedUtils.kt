/*
 * Typed wrappers over Composer.changed, one for each primitive type, plus several empty functions
 * that differ only in which Compose annotation marks them. In each wrapper, the parameter type
 * picks the matching primitive overload of changed, so a Byte goes to changed(Byte) and not to the
 * Any? form. Each wrapper returns exactly what that overload reports for the current composition
 * position. The no-op functions take no arguments and do nothing.
 */
package com.walletconnect

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

@ComposeCompilerApi
fun Composer.changedByte(value: Byte): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedChar(value: Char): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedDouble(value: Double): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedFloat(value: Float): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedInt(value: Int): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedLong(value: Long): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedShort(value: Short): Boolean = changed(value)

@ComposeCompilerApi
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

@ComposeCompilerApi
fun compilerApiNoOpA() {}

@InternalComposeApi
fun internalApiNoOpA() {}

@InternalComposeApi
fun internalApiNoOpB() {}

@ComposeCompilerApi fun compilerApiNoOpB() {}

@ComposeCompilerApi fun compilerApiNoOpC() {}

@InternalComposeApi fun internalApiNoOpC() {}

@ComposeCompilerApi fun compilerApiNoOpD() {}

@ComposeCompilerApi fun compilerApiNoOpE() {}
