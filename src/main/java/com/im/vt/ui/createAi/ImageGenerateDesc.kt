/*
 * Wraps the callback-based image description request in a suspend function, sending the image URL
 * with the view model's style-reference, face-reference and mapped gender settings. It resumes
 * with the description on success, an empty string for code 50003, and null for any other failure.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.model.AiChatModel
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass
import com.vt.common.proto.Common
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private suspend fun imageGenerateDesc(imageUrl: String, model: AiCreationViewModel): String? {
    return suspendCoroutine { continuation ->
        AiChatModel.getInstance()
            .imageGenerateDesc(
                imageUrl,
                model.imageAsStyleRefer,
                model.imageAsFaceRefer,
                model.mapGender2Server(),
                object : BaseCallback<AiBodyOuterClass.ImageGenerateDescRsp>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        LogUtil.e("imageGenerateDesc接口错误，code $code" + "---msg $msg")
                        // Code 50003 resumes with an empty string instead of null, so callers can
                        // tell this case apart from other failures.
                        if (code == 50003) {
                            continuation.resume("")
                        } else {
                            continuation.resume(null)
                        }
                    }

                    override fun onSucc(rsp: AiBodyOuterClass.ImageGenerateDescRsp?) {
                        if (rsp?.code == Common.Code.SUCCESS) {
                            // The check above proves rsp is non-null here, because a null rsp
                            // makes rsp?.code null, and null never equals SUCCESS.
                            continuation.resume(rsp!!.desc)
                        } else {
                            LogUtil.e("imageGenerateDesc接口错误，code ${rsp?.code}")
                            continuation.resume(null)
                        }
                    }
                })
    }
}
