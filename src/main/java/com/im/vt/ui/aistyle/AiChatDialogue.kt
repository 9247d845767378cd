/*
 * Pairs a sent message with its AI reply.
 */
package com.im.vt.ui.aistyle

import java.io.Serializable
import java.util.UUID

/**
 * 一个完整的关于聊天的对话
 */
data class AiChatDialogue(

    // 发送消息内容
    var sendMsg: String,

    // AI 接收消息内容
    var receiveMsg: String

) : Serializable {

    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    val id: String = UUID.randomUUID().toString()

}
