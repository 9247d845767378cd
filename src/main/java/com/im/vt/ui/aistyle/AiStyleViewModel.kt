package com.im.vt.ui.aistyle

import androidx.lifecycle.viewModelScope
import com.im.vt.base.BaseViewModel
import com.im.vt.model.AiChatModel
import com.im.vt.ui.createAi.chatStyle.ChatStyleItem
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class AiStyleViewModel : BaseViewModel() {

    /**
     * 重置默认样式
     * @param aiId AI模型ID
     * @param conversationId 会话ID
     * @param onSuccess 重置成功回调
     * @return Job 协程任务
     */
    fun resetDefaultStyle(aiId: String, conversationId: String, onSuccess: () -> Unit) =
        viewModelScope.launch {
            AiChatModel.instance.resetSampleMessage(aiId, conversationId)
                .collectLatest {
                    // Only successful emissions trigger the callback. Failures are dropped, so the
                    // caller gets no callback when the reset fails.
                    if (it.isSuccess) {
                        onSuccess()
                    }
                }
        }

    /**
     * 保存模板
     * @param templateId 模板ID
     * @param title 标题
     * @param desc 描述
     * @param isPublic 是否公开
     * @param items 对话内容列表
     * @param onSuccess 保存成功回调
     * @return Job 协程任务
     */
    fun save(
        templateId: String,
        title: String,
        desc: String,
        isPublic: Boolean,
        items: List<AiChatDialogue>,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        // Runs in viewModelScope, so clearing the ViewModel cancels the save and its callback.
        val sampleMessageTemplate = AiBodyOuterClass.SampleMessageTemplate.newBuilder()
            .setTemplateId(templateId)
            .setTitle(title)
            .setDesc(desc)
            .setPublic(isPublic)
            .setNumOfConversation(items.size)
            .addAllSampleMessages(ChatStyleItem.dialogueToMsg(items)).build()
        AiChatModel.instance.saveSampleMessageTemplate(sampleMessageTemplate).collectLatest {
            // Only successful emissions trigger the callback. Failures are dropped, so the caller
            // gets no callback when the save fails.
            if (it.isSuccess) {
                onSuccess()
            }
        }
    }

    /**
     * 更新样式
     * @param conversationId 会话ID
     * @param dialogues 对话内容列表
     * @return Boolean 更新结果
     */
    suspend fun updateStyle(conversationId: String, dialogues: List<AiChatDialogue>): Boolean {
        // Conversion and request run on IO. The caller resumes on its own dispatcher with the
        // boolean.
        return withContext(Dispatchers.IO) {
            val sampleMessages = ChatStyleItem.dialogueToMsg(dialogues)
            val resource =
                AiChatModel.instance.updateConversationSampleMessage(conversationId, sampleMessages)
            resource.isSuccess
        }
    }

    /**
     * 使用样式
     * @param conversationId 会话ID
     * @param template 样式模板
     * @return Boolean 使用结果
     */
    suspend fun use(conversationId: String, template: ChatStyleItem): Boolean {
        return withContext(Dispatchers.IO) {
            // Only the template's dialogues are sent. The template id is not, so usage counting
            // goes through useForStatistic.
            val sampleMessages = ChatStyleItem.dialogueToMsg(template.dialogues)
            val resource =
                AiChatModel.instance.updateConversationSampleMessage(conversationId, sampleMessages)
            resource.isSuccess
        }
    }

    /**
     * 使用统计
     * @param templateId 模板ID
     */
    suspend fun useForStatistic(templateId: String) {
        withContext(Dispatchers.IO) {
            val resource =
                AiChatModel.instance.useSampleMessageTemplate(templateId)
            resource.isSuccess
        }
    }
}
