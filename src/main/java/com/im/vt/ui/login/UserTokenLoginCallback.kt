/*
 * Completes the token login coroutine. On failure it logs and resumes with the server's code and
 * message. On success it points the gateway at the returned server host, saves the login details
 * in AppSettings and resumes with the token.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.app.App
import com.im.vt.app.AppSettings
import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.utils.GateWayUtils
import com.im.vt.utils.VTLog
import com.vt.common.proto.BaseAccount
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserTokenLoginCallback(
        private val countryCode: String,
        private val phoneNumber: String,
        private val continuation: Continuation<NetResult<String>>
) : BaseCallback<BaseAccount.LoginRsp>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        VTLog.login("用户登录失败 ")
        continuation.resume(NetResult.failed(code, msg))
    }

    override fun onSucc(rsp: BaseAccount.LoginRsp) {
        LogUtil.i("loginToken-----------received")
        LogUtil.i(rsp.serverHost.toString())
        // The gateway URL is set before resuming, so code running after getUserToken already uses
        // the returned host.
        GateWayUtils.getInstance().initAppNetUrl(rsp.serverHost)
        val appSetting = AppSettings.getInstance(App.mContext)
        appSetting.saveLogineUser(countryCode, phoneNumber, countryCode)
        val netResult=NetResult.success(rsp.token)
        continuation.resume(netResult)
    }


}
