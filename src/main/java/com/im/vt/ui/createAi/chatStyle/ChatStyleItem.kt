/*
 * Holds one chat style template as a Serializable value and builds it from SampleMessageTemplate
 * protos. It converts between flat user/bot SampleMessage lists and paired AiChatDialogue entries
 * in both directions. It also formats the use count with 万 or 千万 units for display.
 */
package com.im.vt.ui.createAi.chatStyle

import com.im.vt.ui.aistyle.AiChatDialogue
import com.vt.common.proto.AiBodyOuterClass.SampleMessage
import com.vt.common.proto.AiBodyOuterClass.SampleMessageTemplate
import java.io.Serializable
import kotlin.math.roundToLong

data class ChatStyleItem(
    val id: String,
    val name: String,
    val content: String,

    /**
     * 示例对话
     */
    val dialogues: List<AiChatDialogue>,

    /**
     * 结束轮数
     */
    val roundNumber: Int,

    /**
     * 是否是公开的
     */
    val isPublic: Boolean,

    /**
     * 使用次数
     */
    private val useNumber: Long,

    val tag: String? = null,
) : Serializable {

    fun useNumberStr(): String {
        return when {
            // A negative count is shown as "0".
            useNumber < 0 -> "0"
            useNumber < 10000 -> useNumber.toString()
            useNumber < 10000000 -> {
                // The count is rounded to one decimal place in 万. For example, 12345 becomes
                // 12.345, which rounds to 12, then 1.2, shown as "1.2万". 20000 becomes 2.0, which
                // has no fraction, so it is shown as "2万".
                val value = (useNumber / 1000f).roundToLong() / 10f
                "${String.format("%.${if (value % 1 == 0f) "0" else "1"}f", value)}万"
            }
            else -> {
                // Counts of 10,000,000 or more use 千万. For example, 12,000,000 becomes 12, then
                // 1.2, shown as "1.2千万".
                val value = (useNumber / 1000000f).roundToLong() / 10f
                "${String.format("%.${if (value % 1 == 0f) "0" else "1"}f", value)}千万"
            }
        }
    }

    // Equality ignores dialogues, isPublic and tag.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatStyleItem

        if (id != other.id) return false
        if (name != other.name) return false
        if (content != other.content) return false
        if (roundNumber != other.roundNumber) return false
        if (useNumber != other.useNumber) return false

        return true
    }

    /**
     * The hash uses exactly the fields that equals compares, so equal items always hash the same.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + roundNumber
        result = 31 * result + useNumber.hashCode()
        return result
    }

    companion object {
        /**
         * 模板列表转换为 ChatStyleItem 列表
         */
        fun mapTemplate2Item(templateList: List<SampleMessageTemplate>?, tag: String? = null): List<ChatStyleItem> {
            // A null list gives an empty result, and every built item carries the same tag.
            if (templateList == null) return emptyList()
            val list = ArrayList<ChatStyleItem>(templateList.size)

            for (template in templateList) {
                val item = ChatStyleItem(
                    template.templateId,
                    template.title,
                    template.desc,
                    msgToDialogue(template.sampleMessagesList),
                    template.numOfConversation,
                    template.public,
                    template.numOfUses,
                    tag,
                )
                list.add(item)
            }
            return list
        }

        /**
         * AiChatDialogue 转 SampleMessage
         */
        fun dialogueToMsg(dialogues: List<AiChatDialogue>): List<SampleMessage> {
            val list = arrayListOf<SampleMessage>()
            // Each dialogue becomes two messages, USER and then BOT, so the output is twice as
            // long. msgToDialogue depends on this order.
            dialogues.forEach {
                val user = SampleMessage.newBuilder().apply {
                    senderType = SampleMessage.SenderType.USER
                    content = it.sendMsg
                }.build()
                list.add(user)
                val bot = SampleMessage.newBuilder().apply {
                    senderType = SampleMessage.SenderType.BOT
                    content = it.receiveMsg
                }.build()
                list.add(bot)
            }
            return list
        }

        /**
         * SampleMessage 转 AiChatDialogue
         */
        fun msgToDialogue(msgList: List<SampleMessage>): ArrayList<AiChatDialogue> {
            val list = arrayListOf<AiChatDialogue>()
            // Messages are read in pairs, with the even index as the sent text and the next one as
            // the reply. An odd-length list makes the last msgList[i + 1] read throw
            // IndexOutOfBoundsException.
            for (i in msgList.indices step 2) {
                val send = msgList[i].content
                val receive = msgList[i + 1].content
                list.add(AiChatDialogue(send, receive))
            }
            return list
        }
    }
}
