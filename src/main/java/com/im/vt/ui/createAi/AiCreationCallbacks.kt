package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.ext.toAiBodyRealm
import com.im.vt.model.AiChatModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Callbacks AiCreationViewModel hands to AiChatModel; each resumes its coroutine exactly once.

/** Image generation: resumes with the task id, or null. */
typealias ImageGenerateCallback = GenerateImageCallback

/** Voice list: resumes with the response, or null. */
typealias GetVoiceListCallback = GetVoicesCallback

/** Cancelling an image generation task: only logs the outcome. */
typealias CancelGenerationCallback = CancelGenerationTaskCallback

/**
 * Creating or updating an AI body: resumes with its id (a create's new botId, an update's own
 * id), or null on failure. Built inline with the response type reified, so BaseCallback can read
 * the concrete type from the callback's superclass.
 */
object AiBodyCallback {

    inline operator fun <reified T> invoke(continuation: Continuation<String?>): BaseCallback<T> = object : BaseCallback<T>() {

        override fun onCodeFailed(code: Int, msg: String?) {
            super.onCodeFailed(code, msg)
            LogUtil.e("aiBody接口错误，code $code---msg $msg")
            continuation.resume(null)
        }

        override fun onSucc(rsp: T) {
            when (rsp) {
                is AiBodyOuterClass.CreateAiBodyRsp ->
                    continuation.resume(if (rsp.code == Common.Code.SUCCESS) rsp.botId else null)
                is AiBodyOuterClass.UpdateAiBodyRsp ->
                    continuation.resume(if (rsp.code == Common.Code.SUCCESS) AiCreationViewModel.getInstance().id else null)
                else -> continuation.resume(null)
            }
        }
    }
}

/** A bot's details: saved locally, then resumed as its ChatInfo; a failure resumes with an error. */
class BotDetailCallback(private val continuation: Continuation<ChatInfo>) :
    BaseCallback<AiBodyOuterClass.GetBotDetailRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        runCatching { continuation.resumeWithException(IllegalStateException("getBotDetail failed: $code $msg")) }
    }

    override fun onSucc(rsp: AiBodyOuterClass.GetBotDetailRsp) {
        val aiBodyRealm = rsp.aiBodyDetail.toAiBodyRealm()
        AiChatModel.getInstance().saveOrUpdate(listOf(aiBodyRealm))
            .map { ChatInfo.toChatInfo(aiBodyRealm) }
            .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    }
}

/** Sound generation: resumes with the voice url, or null. */
class SoundGenerateCallback(private val continuation: Continuation<String?>) :
    BaseCallback<AiBodyOuterClass.SoundGenerateRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        super.onCodeFailed(code, msg)
        LogUtil.e("soundGenerate接口错误，code $code---msg $msg")
        continuation.resume(null)
    }

    override fun onSucc(rsp: AiBodyOuterClass.SoundGenerateRsp?) {
        continuation.resume(if (rsp?.code == Common.Code.SUCCESS) rsp.voiceUrl else null)
    }
}
