/*
 * Turns a line of text into a voice URL by suspending the caller until the callback from
 * AiChatModel's soundGenerate fires, after first cutting a full-width parenthesised part out of
 * the text. Each callback path resumes the caller exactly once: with the URL on success, or with
 * null after logging otherwise.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 生成声音
 */
suspend fun soundGenerate(words: String, voiceSetting: AiBodyOuterClass.VoiceSetting): String? =
    suspendCoroutine { continuation ->
        //去掉（）内容
        val newWords = if (words.contains("（") && words.contains("）")) {
            // Only the first full-width pair is removed, brackets included: "你好（笑）呀" becomes
            // "你好呀". ASCII parentheses are left in the text.
            words.substring(0, words.indexOf("（")) + words.substring(words.indexOf("）") + 1)
        } else {
            words
        }
        AiChatModel.getInstance().soundGenerate(
            newWords,
            voiceSetting,
            object : BaseCallback<AiBodyOuterClass.SoundGenerateRsp>(
            ) {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    LogUtil.e("soundGenerate接口错误，code $code---msg $msg")
                    continuation.resume(null)
                }

                override fun onSucc(rsp: AiBodyOuterClass.SoundGenerateRsp?) {
                    // A null response yields a null code, which fails this check, so it resumes
                    // with null like any code other than SUCCESS.
                    if (rsp?.code == Common.Code.SUCCESS) {
                        continuation.resume(rsp.voiceUrl)
                    } else {
                        LogUtil.e("soundGenerate接口错误，code ${rsp?.code}")
                        continuation.resume(null)
                    }
                }
            })
    }
