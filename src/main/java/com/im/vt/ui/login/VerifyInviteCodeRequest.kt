package com.im.vt.ui.login

import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import kotlin.coroutines.suspendCoroutine

/**
 * 验证邀请码请求
 */
suspend fun verifyInviteCodeRequest(inviteCode: String): Boolean = suspendCoroutine { continuation ->
    // 调用模型验证邀请码
    AbsModel.getInstance(UserModel::class.java).checkInviteCode(inviteCode, VerifyInviteCodeCallback(continuation))
}
