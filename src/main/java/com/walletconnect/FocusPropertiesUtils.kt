/*
 * Getters and setters on FocusProperties for eight directions: enter, exit, next, previous, up,
 * down, left and right. Every getter returns FocusRequester.Default whatever the receiver holds.
 * Every setter discards its argument, so a set followed by the matching get still yields Default.
 * Nothing in these functions reads or writes the receiver's own focus properties.
 */
package com.walletconnect

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

fun FocusProperties.getEnterDefault(): FocusRequester = FocusRequester.Default

fun FocusProperties.getExitDefault(): FocusRequester = FocusRequester.Default

fun FocusProperties.defaultNext(): FocusRequester = FocusRequester.Default

fun FocusProperties.getDefaultPrevious(): FocusRequester = FocusRequester.Default

fun FocusProperties.getDefaultUp(): FocusRequester = FocusRequester.Default

fun FocusProperties.defaultDown(): FocusRequester = FocusRequester.Default

fun FocusProperties.defaultLeft(): FocusRequester = FocusRequester.Default

fun FocusProperties.defaultRight(): FocusRequester = FocusRequester.Default

fun FocusProperties.setDefaultEnter(value: FocusRequester) {}

fun FocusProperties.setDefaultExit(value: FocusRequester) {}

fun FocusProperties.setDefaultNext(value: FocusRequester) {}

fun FocusProperties.setDefaultPrevious(value: FocusRequester) {}

fun FocusProperties.setDefaultUp(value: FocusRequester) {}

fun FocusProperties.setDefaultDown(value: FocusRequester) {}

fun FocusProperties.setDefaultLeft(value: FocusRequester) {}

fun FocusProperties.setDefaultRight(value: FocusRequester) {}
