/*
 * Saves the init reply for the account and reports the outcome as a Boolean. It raises the cached
 * conversation and contact sync times to the newest lastUpdateTimestamp in the reply and passes
 * the reply to updateinitUser. Only after that stream emits does it persist both times and
 * register push. An error resumes false and leaves the cached times unchanged.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.crypt.SignalHelper
import com.im.vt.db.VtUserCache
import com.im.vt.network.MarsHelper
import com.im.vt.utils.VTLog
import com.vt.common.proto.User
import kotlin.Result
import kotlin.coroutines.suspendCoroutine
import kotlin.ranges.coerceAtLeast

/**
 * 更新初始化用户信息请求
 */
suspend fun LoginViewModel.updateInitUserRequest(account: String, rsp: User.InitRsp): Boolean =
    suspendCoroutine { continuation ->
        // 检查信号预密钥是否存在
        val prekeyExists = SignalHelper.getInstance().checkPrekeyExists()

        // 获取会话和联系人时间
        var conversationTime = VtUserCache.getInstance().getConversationTime(account)
        var contactTime = VtUserCache.getInstance().getContactTime(account)

        // 计算最新会话时间
        for (info in rsp.conversationList.listList) {
            // Keeps the largest value seen; for example, a cached 100 with entries 80 and 150 ends
            // at 150, and an empty list keeps the cached value.
            conversationTime = conversationTime.coerceAtLeast(info.lastUpdateTimestamp)
        }

        // 计算最新联系人时间
        for (info in rsp.contactList.listList) {
            contactTime = contactTime.coerceAtLeast(info.lastUpdateTimestamp)
        }

        // 更新初始化用户信息
        val observable = updateinitUser(rsp, !prekeyExists)
        observable.subscribe(
            { _: Boolean? ->
                VTLog.login("保存用户信息成功")
                // 保存最新联系人时间
                VtUserCache.getInstance().setContactTime(account, contactTime)
                // 保存最新会话时间
                VtUserCache.getInstance().setConversationTime(account, conversationTime)
                // 注册推送
                MarsHelper.getInstance().registerPush(true)
                continuation.resumeWith(Result.success(true))
            }
        ) { e: Throwable ->
            VTLog.login("保存用户信息失败")
            LogUtil.e(e)
            continuation.resumeWith(Result.success(false))
        }
    }
