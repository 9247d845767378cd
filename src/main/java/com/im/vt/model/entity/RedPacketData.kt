/*
 * Builds a red-packet detail model from a GetLuckMoneyClaimListRsp. convert copies the header
 * fields, rewrites the amount strings in plain form and adds one RedReceivedPerson per claim
 * record, each given the same finished flag. updateUsd is called afterwards with a price to fill
 * the USD strings for myAmount and every receiver.
 */
package com.im.vt.model.entity

import com.common.util.TimeManager
import com.zentavik.wclib.common.eth2Dollar
import com.vt.common.proto.BlockchainLuckMoney
import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy cover only redPacketId; the body fields are left out.
 */
data class RedPacketData(
    val redPacketId: String
) {
    var createTime = 0L
    var expireTime = 0L
    var getNum = 0
    var isMyReceived = false
    var refundState = 0
    var totalNum = 0
    var type = 0
    var userId = ""
    var avatar = ""
    var userName = ""
    var desc = ""
    var myAmount = ""
    var myUsd = ""
    var tokenType = ""
    var totalAmount = ""
    var getAmount = ""
    var refundHash = ""
    var claimHash = ""
    var receives = mutableListOf<RedReceivedPerson>()

    /**
     * refundState holds the response's refundStatus number; isRefunded checks for 1 and
     * isRefunding checks for 3.
     */
    val isRefunded: Boolean
        get() = refundState == 1

    val isRefunding: Boolean
        get() = refundState == 3


    companion object {
        fun convert(
            redPacketId: String,
            rsp: BlockchainLuckMoney.GetLuckMoneyClaimListRsp
        ): RedPacketData {
            val result = RedPacketData(redPacketId)
            result.userId = rsp.createdBy
            result.avatar = rsp.avatar
            result.userName = rsp.userName
            result.createTime = rsp.createdAt
            result.expireTime = rsp.expirationTime
            result.desc = rsp.describe
            result.myAmount = rsp.myAmount
            // The token type is always set to ETH, for the packet and for each receiver; it is not
            // read from the response.
            result.tokenType = "ETH"
            result.getNum = rsp.receivedNumber
            result.totalNum = rsp.totalNumber
            // BigDecimal throws NumberFormatException on a blank or non-numeric string. Stripping
            // zeros and printing plainly turns "100.0" into "100" and "0.2500" into "0.25".
            result.getAmount =
                BigDecimal(rsp.receivedAmount).stripTrailingZeros().toPlainString()
            result.totalAmount =
                BigDecimal(rsp.totalAmount).stripTrailingZeros().toPlainString()
            result.claimHash = rsp.transactionHash
            result.isMyReceived = rsp.available
            result.refundState = rsp.refundStatus.number
            result.refundHash = rsp.refundHash
            // The packet is over once it has expired or every share has been claimed
            val isOver =
                TimeManager.getInstance().serviceTime > rsp.expirationTime || result.getNum == result.totalNum
            for (item in rsp.claimRecordsList) {
                // Each receiver is created with an empty id and takes the isOver value computed
                // once above.
                val receive = RedReceivedPerson("")
                receive.amount = item.amount
                receive.tokenType = "ETH"
                receive.avatar = item.avatar
                receive.userName = item.userName
                receive.time = item.claimTime
                receive.isOver = isOver
                result.receives.add(receive)
            }
            // A finished packet flagged available but with a blank myAmount is shown as not
            // received by the viewer.
            if (isOver && result.isMyReceived && result.myAmount.isBlank()) {
                result.isMyReceived = false
            }
            return result
        }
    }

    /**
     * Recomputes all USD strings on each call, so it must run after convert has filled receives.
     */
    fun updateUsd(price: BigDecimal) {
        // Blank amounts become "0" so that BigDecimal does not throw.
        val myAmount = myAmount.ifBlank { "0" }
        myUsd = myAmount.let{
            BigDecimal(it).eth2Dollar(price)
        }.toString()
        for (receive in receives) {
            val amount = receive.amount.ifBlank { "0" }
            receive.usd = amount.let{
                BigDecimal(it).eth2Dollar(price)
            }.toString()
        }
    }
}
