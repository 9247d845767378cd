/*
 * Handles the create-conversation response, hiding the loading indicator if it was shown. Failures
 * go to the caller's onError; on success the new conversation id is set on the AI body and chat
 * info, the conversation is stored through SessionModel, the AI body is saved, and the caller is
 * told through PostSuccessOnNext or PostSuccessOnError.
 */
package com.im.vt.model

import android.app.Activity
import com.common.util.CommonCallback
import com.framework.mvp.model.AbsModel
import com.im.vt.ext.hideLoading
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass

class CreateAiConversationCallback(
    val showLoading: Boolean,
    val activity: Activity,
    val model: AiChatModel,
    val aiId: String,
    val chatInfo: ChatInfo,
    val callback: CommonCallback<ChatInfo?>
) :
    BaseCallback<AiBodyOuterClass.CreateConversationRsp>() {

    override fun onCodeFailed(code: Int, msg: String) {
        super.onCodeFailed(code, msg)
        if (showLoading) {
            activity.hideLoading()
        }
        callback.onError(code, msg)
    }

    override fun onSucc(rsp: AiBodyOuterClass.CreateConversationRsp) {
        if (showLoading) {
            activity.hideLoading()
        }

        // Prefers the model's stored AI, falling back to the one in chatInfo.
        var aiBody = model.getAi(aiId)
        if (aiBody == null) {
            aiBody = chatInfo.aiBody
        }

        if (aiBody == null) {
            // With no AI body from either source, the caller gets no callback.
            return
        }

        val conversationId = rsp.conversation.conversationId
        aiBody.conversionId = conversationId
        chatInfo.apply {
            this.conversionId = conversationId
            this.updateAiBody(aiBody)
        }

        AbsModel.getInstance(SessionModel::class.java)
            .addPrivateConversionToLocal(chatInfo)
            .flatMap(SaveAiBodyFunction(model, aiBody))
            .subscribe(
                PostSuccessOnNext(chatInfo, callback),
                PostSuccessOnError(chatInfo, callback)
            )
    }
}
