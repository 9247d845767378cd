/*
 * Logs whether cancelling an image generation task worked, tagging each message with the task id;
 * nothing is passed back to the caller.
 */
package com.im.vt.ui.createAi

import com.common.util.log.LogUtil
import com.im.vt.network.BaseCallback
import com.vt.common.proto.AiBodyOuterClass

class CancelGenerationTaskCallback(
    private val taskId: String
) : BaseCallback<AiBodyOuterClass.ImageGenerateCancelRsp>() {

    override fun onCodeFailed(code: Int, msg: String?) {
        // Runs the base class's failure handling before the task-specific log line.
        super.onCodeFailed(code, msg)
        LogUtil.e("取消图片生成task----id:${taskId} 失败，code:$code")
    }

    override fun onSucc(rsp: AiBodyOuterClass.ImageGenerateCancelRsp?) {
        LogUtil.e("取消图片生成task----id:${taskId} 成功")
    }
}
