/*
 * Loads sent and received red packet records for RedPacketRecordActivity through RedPacketModel
 * and turns each protobuf response into two lists: totals per amount entry and one RedPacketRecord
 * per packet. Each query runs in a coroutine launched on the attached view, so nothing starts when
 * no view is attached. A failed result ends the query without calling the callback. The view is
 * checked again after the network call and just before the callback, and every amount is labelled
 * "ETH".
 */
package com.im.vt.ui.redpacket

import com.framework.mvp.expansion.BasePresenter
import com.im.vt.R
import com.im.vt.ext.launch
import com.im.vt.ext.stripTrailingZeros
import com.im.vt.ext.subMaxLen
import com.im.vt.model.RedPacketModel
import com.im.vt.model.entity.RedPacketAmount
import com.im.vt.model.entity.RedPacketRecord
import com.vt.common.proto.BlockchainLuckMoney

class RedPacketRecordPresenter : BasePresenter<RedPacketRecordActivity>() {

    /**
     * Sent records take their name from a string resource and fill received and total counts,
     * unlike the received query below.
     */
    fun querySentRedPacket(callback: (List<RedPacketAmount>, List<RedPacketRecord>) -> Unit) =
        view?.launch {
            val result =
                RedPacketModel.instance.getLuckMoneyRecord(BlockchainLuckMoney.GenerateLuckMoneyType.SEND)
            // On failure the method returns without invoking callback, so the caller receives
            // nothing for that query.
            if (result.isFailed) return@launch
            // The suspend call can outlast the activity; the view!! lookup below depends on this
            // check.
            getView() ?: return@launch

            // The cast assumes a successful result always carries a GetLuckMoneyRecordRsp.
            val response = result.data!! as BlockchainLuckMoney.GetLuckMoneyRecordRsp
            val amountList = response.amountInfoList.map {
                RedPacketAmount(it.totalAmount.stripTrailingZeros().subMaxLen(10), "ETH")
            }

            val packets = mutableListOf<RedPacketRecord>()
            response.sendLuckMoneyRecordList.map {
                val packet = RedPacketRecord(it.luckMoneyId)
                packet.name = view!!.getString(R.string.second_packets)
                packet.amount = it.amount.stripTrailingZeros().subMaxLen(10)
                packet.getNum = it.receivedNumber
                packet.totalNum = it.totalNum
                packet.tokenType = "ETH"
                packet.time = it.createdAt
                packets.add(packet)
            }

            // Checked again so results are handed over only while the activity is still attached.
            if (getView() == null) return@launch

            callback(amountList, packets)

        }

    /**
     * Same flow as querySentRedPacket, but with the RECEIVER type, reading
     * receiveLuckMoneyRecordList instead.
     */
    fun queryReceivedRedPacket(callback: (List<RedPacketAmount>, List<RedPacketRecord>) -> Unit) =
        view?.launch {
            val result =
                RedPacketModel.instance.getLuckMoneyRecord(BlockchainLuckMoney.GenerateLuckMoneyType.RECEIVER)
            if (result.isFailed) return@launch
            getView() ?: return@launch

            val response = result.data!! as BlockchainLuckMoney.GetLuckMoneyRecordRsp
            val amountList = response.amountInfoList.map {
                RedPacketAmount(it.totalAmount.stripTrailingZeros().subMaxLen(10), "ETH")
            }

            val packets = mutableListOf<RedPacketRecord>()
            response.receiveLuckMoneyRecordList.map {
                val packet = RedPacketRecord(it.luckMoneyId)
                // Received records use the server's describe text as their name and leave getNum
                // and totalNum unset.
                packet.name = it.describe
                packet.amount = it.amount.stripTrailingZeros().subMaxLen(10)
                packet.tokenType = "ETH"
                packet.time = it.createdAt
                packets.add(packet)
            }

            if (getView() == null) return@launch

            callback(amountList, packets)

        }

}
