/*
 * Creates a new AI body or updates an existing one, and returns its id or null. postAiBody first
 * calls uploadAvatar, which uploads the local image only while no avatar URL is set and stores the
 * result on the model. It then builds the AiBody proto from the view model and the cached current
 * user, and suspends until the create or update callback resumes it. Upload and server failures
 * are logged and produce null rather than an exception.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.db.VtUserCache
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.im.vt.utils.UploadUtils
import com.vt.common.proto.AiBodyOuterClass.AiBody
import com.vt.common.proto.AiBodyOuterClass.CreateAiBodyRsp
import com.vt.common.proto.AiBodyOuterClass.UpdateAiBodyRsp
import com.vt.common.proto.Common
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 创建或更新AiBody
 * @return AiBody的id，失败时为null
 */
private suspend fun postAiBody(update: Boolean, model: AiCreationViewModel): String? {
    // An update has to send an existing id. Without one, the call returns null before any upload
    // starts.
    if (update && model.id.isBlank()) {
        return null
    }
    // uploadAvatar may write model.imageAvatarUrl, so the blank check below must come after it. A
    // blank URL at that point means the upload failed or returned no URL.
    uploadAvatar(model)

    if (model.imageAvatarUrl.isBlank()) {
        LogUtil.e("createAiBody 上传头像失败")
        return null
    }
    val user = VtUserCache.getInstance().vtUser

    val prologue: AiBody.Prologue = AiBody.Prologue.newBuilder()
        .setWords(model.prologueText)
        .build()

    // Protobuf setters reject null, so the nullable creator avatar falls back to an empty string.
    // The other fields are passed straight through.
    val aiBody: AiBody =
        AiBody.newBuilder()
            .setName(model.nickName)
            .addPrologues(prologue)
            .setAvatar(model.imageAvatarUrl)
            .setGenderValue(model.gender)
            .setPublic(model.isPublic)
            .setCreatorAvatar(user.avatar ?: "")
            .setCreatorName(user.lastName)
            .setCreatorBmId(user.vtId)
            .setVoiceSetting(model.generatedVoiceSetting)
            .setIntro(model.charactersText)
            .setBackground(model.selectedAiImage)
            .setStyle(AiBody.Style.newBuilder().setId(model.imageStyleId))
            .addAllSampleMessages(model.sampleMessageList).run {
                // Only an update sets the id. A create leaves it unset and takes the id from
                // rsp.botId instead.
                if (update) {
                    this.setId(model.id)
                } else {
                    this
                }
            }
            .build()

    // Only one of the two requests is sent. Each callback path resumes the continuation once, with
    // the id or with null.
    return suspendCoroutine { continuation ->
        if (update) {
            AiChatModel.getInstance()
                .updateAiBody(aiBody, object : BaseCallback<UpdateAiBodyRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        LogUtil.e("updateAiBody接口错误，code $code" + "---msg $msg")
                        continuation.resume(null)
                    }

                    override fun onSucc(rsp: UpdateAiBodyRsp?) {
                        if (rsp?.code == Common.Code.SUCCESS) {
                            // An update answers with the model's existing id rather than reading
                            // one from rsp.
                            continuation.resume(model.id)
                        } else {
                            LogUtil.e("updateAiBody接口错误，code ${rsp?.code}")
                            continuation.resume(null)
                        }
                    }
                })
        } else {
            AiChatModel.getInstance()
                .createAiBody(aiBody, object : BaseCallback<CreateAiBodyRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        LogUtil.e("createAiBody接口错误，code $code" + "---msg $msg")
                        continuation.resume(null)
                    }

                    override fun onSucc(rsp: CreateAiBodyRsp?) {
                        if (rsp?.code == Common.Code.SUCCESS) {
                            continuation.resume(rsp!!.botId)
                        } else {
                            LogUtil.e("createAiBody接口错误，code ${rsp?.code}")
                            continuation.resume(null)
                        }
                    }
                })
        }

    }
}

/**
 * Uploads the avatar picked for the AI (imageAvatarPath).
 */
internal suspend fun uploadAvatar(model: AiCreationViewModel) {
    // An avatar URL that is already set is reused, so calling this again after a successful upload
    // sends nothing.
    if (model.imageAvatarUrl.isBlank()) {
        // The coroutine's result is written to the model. A failed upload therefore leaves
        // imageAvatarUrl empty, and the next call tries the upload again.
        model.imageAvatarUrl = suspendCoroutine { continuation ->
            UploadUtils().uploadFile(listOf(model.imageAvatarPath), "avatar", true, object :
                UploadUtils.OnUploadListener {
                override fun onUpload(isSuccess: Boolean, map: ConcurrentHashMap<Int, String>?) {
                    if (isSuccess) {
                        // Only the first URL in the result map is used. A success with no usable
                        // URL resumes with an empty string, which postAiBody treats as a failure.
                        val url = map!!.map { it.value }.firstOrNull()
                        if (url.isNullOrBlank()) {
                            continuation.resume("")
                        } else {
                            continuation.resume(url)
                        }
                    } else {
                        LogUtil.e("createAiBody 上传头像失败")
                        // A failed upload also resumes with an empty string, which leaves the URL
                        // blank for postAiBody's check.
                        continuation.resume("")
                    }
                }
            })
        }
    }
}
