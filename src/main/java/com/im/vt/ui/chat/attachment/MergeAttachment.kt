/*
 * Preview data for a merged forward: chat kind, sender and receiver names, digest, and the
 * forwarded messages.
 */
package com.im.vt.ui.chat.attachment

/**
 * 合并转发消息:结构预览
 */
class MergeAttachment : MsgAttachment() {
    var isGroup: Boolean = false // 群聊还是单聊
    var senderName: String = "" // 发送者消息
    var receiverName: String = "" // 接受者消息
    var digest: String = "" // 内容摘要
    /**
     * Starts empty until the forwarded messages are assigned.
     */
    var messages: List<ForwardMsg> = emptyList()
}
