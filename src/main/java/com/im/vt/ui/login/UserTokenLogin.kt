/*
 * Suspends the caller until the phone-and-code token login finishes, resuming with the token on
 * success or with the failure code and message otherwise.
 */
package com.im.vt.ui.login

import com.framework.mvp.model.AbsModel
import com.im.vt.model.UserModel
import com.im.vt.model.api.NetResult
import kotlin.coroutines.suspendCoroutine

/**
*  用以下方式调用这个suspend方法
*  val rsp=getUserToken(countryCode, phoneNumber , code )
*  要注意必须是在协程中调用的，如果不是就要使用协程构造方法如GlobalScope去构造协程调用
*
*/
suspend fun getUserToken(countryCode: String, phoneNumber: String, code: String): NetResult<String> {
    // userTokenLogin receives phoneNumber before countryCode, the reverse of this function's
    // parameter order, plus an empty fourth argument passed as is.
    return suspendCoroutine { continuation ->
        AbsModel.getInstance(UserModel::class.java).userTokenLogin(
                phoneNumber, countryCode, code, "", UserTokenLoginCallback(
                countryCode, phoneNumber, continuation
        )
        )
    }
}
