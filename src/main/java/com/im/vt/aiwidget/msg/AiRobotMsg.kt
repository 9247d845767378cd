/*
 * Describes one AI robot reply: its conversation, message id, text, whether the text is complete,
 * and a state code taken from the constants below.
 */
package com.im.vt.aiwidget.msg

data class AiRobotMsg(val conversationId: String,
                      var msgId: String?,
                      val msg: String,
                      val isTextEnd: Boolean,
                      val state: Int) {
    companion object {
        // 正常状态
        const val STATE_OK = 0
        // 使用次数用完
        const val STATE_OUT_OF_USE_COUNT = 1
        // 网络错误
        const val STATE_NETWORK_ERROR = 2
        // 解析返回数据错误
        const val STATE_RESOLVE_ERROR = 3
        // 取消
        const val STATE_CANCEL = 4
    }
}
