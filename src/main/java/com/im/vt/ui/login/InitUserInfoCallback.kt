/*
 * Handles the user init response and resumes a waiting coroutine with a NetResult. On failure it
 * logs, runs the base failure handling and resumes with the code and message. On success it writes
 * the device id, vt id, ban record, wallet addresses, identifier, token and applet token into
 * VtUserCache. It then scans the synced conversations and contacts for their newest timestamps,
 * records group conversation ids for sync, initialises SignalHelper and resumes with the response.
 */
package com.im.vt.ui.login

import com.common.util.log.LogUtil
import com.im.vt.crypt.SignalHelper
import com.im.vt.db.VtUserCache
import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.utils.VTLog
import com.vt.common.proto.ConversationCommonData
import com.vt.common.proto.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitUserInfoCallback(
    private val contactTime: Long,
    private val conversationTime: Long,
    private val continuation: Continuation<NetResult<User.InitRsp>>
) : BaseCallback<User.InitRsp>() {
    override fun onCodeFailed(code: Int, msg: String?) {
        VTLog.login("获取用户信息失败 ")
        super.onFaild(msg)
        continuation.resume(NetResult.failed(code, msg))
    }

    override fun onSucc(rsp: User.InitRsp) {
        LogUtil.d("getUserInit --> initToken received")
        VtUserCache.getInstance().refreshDeviceId(rsp.deviceId)
        VtUserCache.getInstance().refreshVtId(rsp.userInfo.vtId)
        VtUserCache.getInstance().setUserBanRecord(rsp.userInfo.ban)
        VtUserCache.getInstance().setWcAddressList(rsp.userInfo.walletAddressList)
        val identifier = rsp.userInfo.identifier
        VtUserCache.getInstance().refreshIdentifier(identifier)
        VtUserCache.getInstance().refreshToken(rsp.token)
        VtUserCache.getInstance().setAppletToken(rsp.appletToken)

        if (rsp.userInfo!=null){
            VtUserCache.getInstance().initVTUser(rsp.userInfo)
        }

        val deviceId = rsp.deviceId
        LogUtil.i(
                "getUserInit --> " + "identifier:" + identifier + "  deviceId:" + deviceId +
                        "  联系人增量更新时间:" + contactTime + "   会话增量更新时间:" + conversationTime +
                        "  所有会话的id数量:" + rsp.conversationList.listList.size
        )
        val strings: MutableList<String> = ArrayList()
        // Both maxima start from the caller's incremental timestamps, so empty lists leave them
        // unchanged. For example, conversationTime 100 with list timestamps 80 and 150 gives 150.
        var maxConversationTime = conversationTime

        //所有同步的会话中找出最大的更新时间，并收集群会话的id
        var conversionId: String
        for (info in rsp.conversationList.listList) {
            maxConversationTime = Math.max(info.lastUpdateTimestamp, maxConversationTime)
            // Only group chats are collected, and their ids are appended to the sync list under
            // the current identifier.
            if (info.type == ConversationCommonData.ChatType.CHAT_TYPE_GROUP) {
                conversionId = info.conversionId
                strings.add(conversionId)
            }
        }
        var maxContactTime = contactTime
        for (info in rsp.contactList.listList) {
            maxContactTime = Math.max(maxContactTime, info.lastUpdateTimestamp)
        }
        VtUserCache.getInstance().appendSyncConversationList(identifier, strings)

        // The computed maxima are only logged here and are not stored.
        LogUtil.i(
                "getUserInit --> " + "联系人最大时间：" + maxContactTime + "  会话最大时间：" + maxConversationTime + "   同步会话的id数量:" + strings.size
        )
        // SignalHelper is initialised after the cache is filled and before the caller resumes, so
        // code after the suspension sees both.
        SignalHelper.init()
        continuation.resume(NetResult.success(rsp))

    }
}
