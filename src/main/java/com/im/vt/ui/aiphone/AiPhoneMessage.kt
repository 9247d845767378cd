/*
 * Holds one phone chat message's text, its sender side, its completion flags and an optional id.
 */
package com.im.vt.ui.aiphone

data class AiPhoneMessage(
    var content: String,
    val isFromAi: Boolean,
    var isDone: Boolean = false,
    var isEnd: Boolean = true,
    var msgId: String? = null
)
