/*
 * Carries a status string for one message within one conversation.
 */
package com.im.vt.model.entity

data class RedPacketStatusMsg (
    var conversationId: String,
    var msgId: String,
    var status:String
)
