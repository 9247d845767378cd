/*
 * Tracks one AI conversation; equality and hashing use only conversationId, not the mutable
 * fields.
 */
package com.im.vt.model.entity

data class AiSession(val conversationId: String) {
    var isAiFloating = false
    var time: Long = 0
    var responseState: ResponseState = ResponseState.None
}
