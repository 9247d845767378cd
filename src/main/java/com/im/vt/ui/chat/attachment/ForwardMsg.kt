/*
 * Serializable record of one forwarded message: send time, type, sender name, avatar and content.
 */
package com.im.vt.ui.chat.attachment

import java.io.Serializable

class ForwardMsg : Serializable {
    var msgTime: Long = 0 // 发送时间
    var msgType: Int = 0 // 消息 类型
    var senderName: String = "" // 发送者昵称
    var senderAvatar: String = "" // 发送者头像对象存储器地址或Key
    var content: String = ""
}
