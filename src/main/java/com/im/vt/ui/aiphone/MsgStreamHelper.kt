/*
 * Plays AI robot message text out bit by bit through the UI handler, one character every 150 ms,
 * keeping one MsgStream per message id. add stores or grows the latest full text for an id.
 * toStream then schedules repeated tasks that pass ever longer prefixes to the callback until the
 * text ends. stopStream cancels all pending tasks and forgets every stream.
 */
package com.im.vt.ui.aiphone

import com.common.util.UIHandler
import com.im.vt.aiwidget.msg.AiRobotMsg

object MsgStreamHelper {

    class MsgStream(
        val conversationId: String,
        val msgId: String,
        var text: String
    ) {
        var isEnd = false
        var cursor = 0
        var state = 0
        var isStreaming = false
        fun length() = text.length
        /**
         * A stream is finished only when the end flag is set and every character has been emitted.
         */
        val isStreamEnd: Boolean get() = isEnd && !isRemain
        val isRemain: Boolean get() = cursor < length()
        fun getMessage(): AiRobotMsg {
            // Each call extends the emitted prefix by minLen characters, capped at the text
            // length. For example, cursor 3 on "hello" gives "hell" and moves the cursor to 4.
            val remain = (cursor + minLen).coerceAtMost(length())
            val sub = text.substring(0, remain)
            cursor = remain
            return AiRobotMsg(conversationId, msgId, sub, isStreamEnd, state)
        }
    }

    private const val minLen = 1
    private const val spaceTime = 150L
    private val streamMap = linkedMapOf<String, MsgStream>()

    @JvmStatic
    fun add(msg: AiRobotMsg) {
        UIHandler.run {
            val msgId = msg.msgId ?: return@run
            val stream = streamMap[msgId] ?: MsgStream(msg.conversationId, msgId, msg.msg)
            // Shorter updates are ignored, so a late or stale message never shrinks text that is
            // already being shown.
            if (msg.msg.length >= stream.length()) {
                stream.isEnd = msg.isTextEnd
                stream.text = msg.msg
                stream.state = msg.state
                streamMap[msgId] = stream
            }
        }
    }

    @JvmStatic
    fun isStreaming(msgId: String): Boolean {
        return streamMap[msgId]?.isStreaming ?: false
    }

    @JvmStatic
    fun stopStream() {
        UIHandler.run {
            for (k in streamMap.keys) {
                UIHandler.removeTask("MsgStream-$k")
            }
            streamMap.clear()
        }
    }

    @JvmStatic
    fun toStream(msgId: String, callback: (AiRobotMsg) -> Unit) {
        UIHandler.run {
            val stream = streamMap[msgId] ?: return@run
            toStream(stream, callback)
        }
    }

    private fun toStream(msgStream: MsgStream, callback: (AiRobotMsg) -> Unit) {
        msgStream.isStreaming = true
        val key = "MsgStream-${msgStream.msgId}"
        // The keyed task lets stopStream cancel it. Each run schedules the next one under the same
        // key, spaceTime later.
        UIHandler.run(key, {
            val message = msgStream.getMessage()
            callback.invoke(message)
            if (msgStream.isStreamEnd) {
                streamMap.remove(msgStream.msgId)
            } else if (msgStream.isRemain) {
                toStream(msgStream, callback)
            } else {
                // The stream has caught up but not ended, so streaming stops. A later toStream
                // call, after add brings more text, resumes from the saved cursor.
                msgStream.isStreaming = false
            }
        }, spaceTime)
    }

}
