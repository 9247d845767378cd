package com.im.vt.ui.login

import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import kotlin.coroutines.suspendCoroutine

/**
 * 发送短信验证码请求
 */
suspend fun sendSmsRequest(phoneNumber: String, countryCode: String): Boolean = suspendCoroutine { continuation ->
    // 调用模型获取短信验证码
    AbsModel.getInstance(UserModel::class.java).getTokenSmsCodeCall(phoneNumber, countryCode, SendSmsCallback(continuation))
}
