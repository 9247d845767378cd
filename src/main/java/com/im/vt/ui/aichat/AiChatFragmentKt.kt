/*
 * Integer codes for the list type of an AiChatFragment, passed in its "type" argument.
 */
@file:JvmName("AiChatFragmentKt")

package com.im.vt.ui.aichat

const val TYPE_RECENT = 0
const val TYPE_FOLLOW = 1
const val TYPE_NORMAL = 2
