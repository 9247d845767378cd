/*
 * Presenter for the red packet detail screen. queryRedPacket loads the claim list, converts it to
 * RedPacketData and hands it to the caller, then fetches an ETH price so it can push USD-updated
 * data to the view through onUpdateUsd. refund submits an on-chain refund, and only once that
 * returns a transaction hash does it report the refund to the server and call back. The data and
 * refund callbacks first check that the view is still attached.
 */
package com.im.vt.ui.redpacket

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.common.util.SimpleCallback
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.im.vt.ext.launch
import com.im.vt.model.RedPacketModel
import com.im.vt.model.entity.RedPacketData
import com.im.vt.model.helper.WCHelper
import com.im.vt.model.helper.Web3jHelper
import com.im.vt.network.BaseCallback
import com.vt.common.proto.BlockchainLuckMoney
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedPacketDetailPresenter : BasePresenter<RedPacketDetailActivity>() {

    fun queryEthToUsd(callback: (BigDecimal) -> Unit) =
        view?.launch {
            val bigDecimal = withContext(Dispatchers.IO) {
                Web3jHelper.price()
            } ?: BigDecimal(0)
            callback.invoke(bigDecimal)
        }

    /**
     * 查询红包详情
     */
    fun queryRedPacket(redPacketId: String, callback: (data: RedPacketData) -> Unit): Job? {
        return view?.lifecycleScope?.launch {
            val result = RedPacketModel.instance.getLuckMoneyClaimList(redPacketId)
            if (result.isFailed) {
                // On failure the coroutine simply ends, so neither the callback nor the USD lookup
                // runs.
                return@launch
            }
            val rsp = result.data!! as BlockchainLuckMoney.GetLuckMoneyClaimListRsp
            val data = RedPacketData.convert(redPacketId, rsp)
            if (view != null) {
                callback.invoke(data)
            }
            //USD
            queryEthToUsd {
                // The price arrives after the first callback, so the view first gets the data
                // without USD and is then refreshed through onUpdateUsd.
                data.updateUsd(it)
                view?.onUpdateUsd(data)
            }
        }
    }

    fun refund(redPacket: RedPacketData, callback: (txHash: String) -> Unit) {
        val redPacketId = redPacket.redPacketId
        //申请退款，上链
        WCHelper.startConnect(view as BaseActivity<*>) {
            Web3jHelper.refundRedPacket(activity as AppCompatActivity, redPacketId, object : SimpleCallback<String>() {
                override fun onError(code: Int, desc: String?) {
                    // Errors are only shown as a toast and the caller's callback is never invoked;
                    // a null description shows nothing.
                    desc?.let { Utils.toastLong(it) }
                }

                override fun onSuccess(txHash: String) {
                    // The server is told about the refund only after the chain returns a hash; no
                    // failure override is given here, so the callback fires only on success.
                    RedPacketModel.instance.applyRefund(redPacketId, txHash, object : BaseCallback<BlockchainLuckMoney.ApplyRefundRsp>() {
                        override fun onSucc(rsp: BlockchainLuckMoney.ApplyRefundRsp) {
                            if (view != null) {
                                callback.invoke(txHash)
                            }
                        }
                    })
                }
            })
        }
    }
}
