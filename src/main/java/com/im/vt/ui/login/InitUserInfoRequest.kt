/*
 * Suspends until the user-init call answers and wraps failures as NetResult.failed values. It
 * first makes sure a device id exists: it reads the id from a file and, if that is empty,
 * generates one and saves it. It then sends the account's stored conversation and contact sync
 * times with the token and invite code. A success reply goes to InitUserInfoCallback.
 */
package com.im.vt.ui.login

import android.text.TextUtils
import com.common.util.Utils
import com.framework.mvp.model.AbsModel
import com.im.vt.app.config.AppConfig
import com.im.vt.db.VtUserCache
import com.im.vt.model.UserModel
import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.utils.FileUtils
import com.vt.common.proto.User
import kotlin.coroutines.suspendCoroutine

/**
 * 初始化用户信息请求
 */
suspend fun initUserInfoRequest(account: String, token: String?, inviteCode: String): NetResult<User.InitRsp> = suspendCoroutine { continuation ->
    // 获取设备ID
    var devId = FileUtils.readInfo(AppConfig.getDevicePath()) as String?
    if (TextUtils.isEmpty(devId)) {
        // The generated id is saved so later runs read it back instead of generating a new one.
        devId = Utils.getDeviceId()
        FileUtils.saveInfo(devId, AppConfig.getDevicePath())
    }
    val contactTime = VtUserCache.getInstance().getContactTime(account)
    val conversationTime = VtUserCache.getInstance().getConversationTime(account)

    // 调用模型获取用户信息
    AbsModel.getInstance(UserModel::class.java).initUser(conversationTime, contactTime, devId, token, inviteCode, object : BaseCallback<User.InitRsp?>() {
        override fun onSucc(rsp: User.InitRsp?) {
            // The same contact and conversation times that were sent with the request are passed
            // on, together with the continuation.
            InitUserInfoCallback(contactTime, conversationTime, continuation).onSucc(rsp!!)
        }

        override fun onCodeFailed(code: Int, msg: String?) {
            continuation.resumeWith(Result.success(NetResult.failed(code = code, desc = msg ?: "初始化失败")))
        }

        override fun onFaild(msg: String) {
            // Failures without a server code are reported with code 0.
            continuation.resumeWith(Result.success(NetResult.failed(code = 0, desc = msg)))
        }
    })
}
