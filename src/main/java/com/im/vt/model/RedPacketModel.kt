/*
 * Wraps the blockchain red packet (luck money) API on the IM connection. Every request gets a
 * header from getHeader and is sent through IMClient.sendTask under a /blockchainLuckMoney path.
 * Create, claim list and record queries are suspend functions that turn the callback into a
 * NetResult. The other calls pass replies straight to a caller-supplied BaseCallback. In the claim
 * calls, openRedPacket sends a claim record marked processing, and updateClaimRecord sends a claim
 * id with a transaction hash. The shared instance is obtained from AbsModel.getInstance with this
 * class.
 */
package com.im.vt.model

import android.text.TextUtils
import com.framework.mvp.model.AbsModel
import com.im.vt.app.App
import com.im.vt.db.VtUserCache
import com.im.vt.model.api.NetResult
import com.im.vt.network.BaseCallback
import com.im.vt.network.IMClient
import com.garmedor.multiLanguage.LocalManageUtil
import com.vt.common.proto.BlockchainLuckMoney.ApplyRefundReq
import com.vt.common.proto.BlockchainLuckMoney.ApplyRefundRsp
import com.vt.common.proto.BlockchainLuckMoney.ClaimRecord
import com.vt.common.proto.BlockchainLuckMoney.CreateLuckMoneyReq
import com.vt.common.proto.BlockchainLuckMoney.CreateLuckMoneyRsp
import com.vt.common.proto.BlockchainLuckMoney.GenerateLuckMoneyType
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyClaimListReq
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyClaimListRsp
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyClaimReq
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyClaimRsp
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyRecordReq
import com.vt.common.proto.BlockchainLuckMoney.GetLuckMoneyRecordRsp
import com.vt.common.proto.BlockchainLuckMoney.LuckMoneyTypeEnum
import com.vt.common.proto.BlockchainLuckMoney.SetClaimRecordReq
import com.vt.common.proto.BlockchainLuckMoney.SetClaimRecordRsp
import com.vt.common.proto.BlockchainLuckMoney.TransactionStatus.TRANSACTION_STATUS_PROCESSING
import com.vt.common.proto.BlockchainLuckMoney.UpdateClaimRecordReq
import com.vt.common.proto.BlockchainLuckMoney.UpdateClaimRecordRsp
import com.vt.common.proto.Common.Header
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RedPacketModel : AbsModel() {

    companion object {
        /**
         * JvmName makes the Java getter instance(). The default name, getInstance(), would clash
         * on the JVM with the function below.
         */
        @get:JvmName("instance")
        val instance: RedPacketModel get() = getInstance()

        fun getInstance(): RedPacketModel {
            // The result is cast, so an object of another type would throw ClassCastException
            // here.
            return AbsModel.getInstance(RedPacketModel::class.java) as RedPacketModel
        }
    }

    /**
     * Builds a fresh header for each request. Fields are filled only when a cached user with a
     * non-empty identifier exists; otherwise an empty header is sent. The language comes from
     * LocalManageUtil's locale for the app context.
     */
    private fun getHeader(): Header.Builder {
        val builder = Header.newBuilder()
        val userCache: VtUserCache? = VtUserCache.getInstance()
        if (userCache != null && !TextUtils.isEmpty(userCache.getIdentifier())) {
            builder.setIdentifier(userCache.getIdentifier())
            builder.setVersion("1.0.9")
            builder.setPlatform("Android")
            builder.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage())
            builder.setDeviceId(userCache.getDeviceId().toLong())
        }
        return builder
    }

    /**
     * 创建红包
     */
    suspend fun createRedPacket(
        conversationId: String,
        conversationType: Int,
        type: LuckMoneyTypeEnum,
        count: Int,
        amount: String,
        remark: String
    ) =
        suspendCoroutine<NetResult<CreateLuckMoneyRsp?>> { continuation ->
            val req = CreateLuckMoneyReq.newBuilder()
            // conversationType goes in as a raw number through setConversationTypeValue, so no
            // enum check happens here.
            req.setHeader(getHeader())
                .setType(type)
                .setNum(count)
                .setTotalAmount(amount)
                .setRemarks(remark)
                .setConversationId(conversationId)
                .setConversationTypeValue(conversationType)
            // The coroutine resumes only from onCodeFailed or onSucc below, and the caller stays
            // suspended until one of them runs. Each resumes once, with NetResult.failed(code,
            // msg) or NetResult.success(rsp).
            IMClient.sendTask(
                "/blockchainLuckMoney/createLuckMoney", null, req,
                object : BaseCallback<CreateLuckMoneyRsp?>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        // super runs first, so whatever BaseCallback does on failure still happens
                        // before the caller resumes with the failed result.
                        super.onCodeFailed(code, msg)
                        continuation.resume(NetResult.failed(code, msg))
                    }

                    // A null response is still wrapped as a success, so a successful result may
                    // hold no payload.
                    override fun onSucc(rsp: CreateLuckMoneyRsp?) {
                        continuation.resume(NetResult.success(rsp))
                    }
                })
        }

    /**
     * 查询红包领取过程
     */
    suspend fun getLuckMoneyClaimList(redPacketId: String) =
        suspendCoroutine<NetResult<GetLuckMoneyClaimListRsp?>> { continuation ->
            val req = GetLuckMoneyClaimListReq.newBuilder()
            // Same suspend-and-resume pattern as createRedPacket, keyed only by the red packet id.
            req.setHeader(getHeader())
                .setLuckMoneyId(redPacketId)
            IMClient.sendTask("/blockchainLuckMoney/getLuckMoneyClaimList", null, req,
                object : BaseCallback<GetLuckMoneyClaimListRsp?>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        continuation.resume(NetResult.failed(code, msg))
                    }

                    override fun onSucc(rsp: GetLuckMoneyClaimListRsp?) {
                        continuation.resume(NetResult.success(rsp))
                    }
                })
        }

    /**
     * 查询红包概要
     */
    fun getLuckMoneyClaim(redPacketId: String, callback: BaseCallback<GetLuckMoneyClaimRsp?>) {
        // Unlike the suspend queries, this returns at once and delivers the summary through the
        // given callback.
        val req = GetLuckMoneyClaimReq.newBuilder()
        req.setHeader(getHeader())
            .setLuckMoneyId(redPacketId)
        IMClient.sendTask("/blockchainLuckMoney/getLuckMoneyClaim", null, req, callback)
    }

    /**
     * 查询红包流水
     */
    suspend fun getLuckMoneyRecord(type: GenerateLuckMoneyType) =
        suspendCoroutine<NetResult<GetLuckMoneyRecordRsp?>> { continuation ->
            val req = GetLuckMoneyRecordReq.newBuilder()
            // Besides the header, the GenerateLuckMoneyType value is the only field sent.
            req.setHeader(getHeader())
                .setType(type)
            IMClient.sendTask("/blockchainLuckMoney/getLuckMoneyRecord", null, req,
                object : BaseCallback<GetLuckMoneyRecordRsp?>() {
                    override fun onCodeFailed(code: Int, msg: String?) {
                        super.onCodeFailed(code, msg)
                        continuation.resume(NetResult.failed(code, msg))
                    }

                    override fun onSucc(rsp: GetLuckMoneyRecordRsp?) {
                        continuation.resume(NetResult.success(rsp))
                    }
                })
        }

    /**
     * APP端打开红包请求交易的Hash流水号
     */
    fun openRedPacket(redPacketId: String, callback: BaseCallback<SetClaimRecordRsp?>) {
        // The claim record carries only the packet id and TRANSACTION_STATUS_PROCESSING; no hash
        // is sent at this step.
        val req = SetClaimRecordReq.newBuilder()
        req.setHeader(getHeader())
            .setClaimRecord(ClaimRecord.newBuilder()
                .setLuckMoneyId(redPacketId)
                .setTransactionStatus(TRANSACTION_STATUS_PROCESSING)
                .build())
        IMClient.sendTask("/blockchainLuckMoney/setClaimRecord", null, req, callback)
    }

    /**
     * APP通过回调的交易Hash拉取HASH流水后再请求后台更新这个逻辑
     */
    fun updateClaimRecord(claimId: Long, transactionHash: String, callback: BaseCallback<UpdateClaimRecordRsp?>) {
        // The claim id is paired with a transaction hash; unlike openRedPacket, no transaction
        // status is set here.
        val req = UpdateClaimRecordReq.newBuilder()
        req.setHeader(getHeader())
            .setClaimId(claimId)
            .setTransactionHash(transactionHash)
        IMClient.sendTask("/blockchainLuckMoney/updateClaimRecord", null, req, callback)
    }

    /**
     * 申请退款
     */
    fun applyRefund(redPacketId: String, transactionHash: String, callback: BaseCallback<ApplyRefundRsp>) {
        // The hash parameter is written into the request's transaction id field.
        val req = ApplyRefundReq.newBuilder()
        req.setHeader(getHeader())
            .setLuckMoneyId(redPacketId)
            .setTransactionId(transactionHash)
        IMClient.sendTask("/blockchainLuckMoney/applyRefund", null, req, callback)
    }
}
