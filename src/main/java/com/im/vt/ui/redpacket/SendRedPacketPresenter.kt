package com.im.vt.ui.redpacket

import androidx.lifecycle.lifecycleScope
import com.common.util.Utils
import com.framework.mvp.expansion.BasePresenter
import com.framework.mvp.model.AbsModel
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.model.RedPacketModel
import com.im.vt.model.UserModel
import com.im.vt.model.entity.ChatInfo
import com.im.vt.model.helper.VTUIHelper
import com.im.vt.model.helper.WCHelper
import com.im.vt.model.helper.Web3jHelper
import com.im.vt.network.BaseCallback
import com.im.vt.ui.redpaper.RedpaperType
import com.vt.common.proto.BlockchainLuckMoney.LuckMoneyTypeEnum
import com.vt.common.proto.User
import com.zentavik.wclib.eth.ETHChain
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.utils.Convert

class SendRedPacketPresenter : BasePresenter<SendRedPacketActivity>() {

    private var redPacketCount = 0
    private var amountText = ""
    private var gasJob: Job? = null

    /** The amount as typed, "0" while empty. */
    val redPacketAmount: String
        get() = amountText.ifBlank { "0" }

    /** Lowest and highest miner fee of a red packet transaction, in ETH or, when tiny, in GWEI. */
    var minGas: BigDecimal? = null
        private set
    var maxGas: BigDecimal? = null
        private set

    private var gwei = false

    fun setRedPacketCount(count: Int) {
        redPacketCount = count
    }

    fun setRedPacketAmount(amount: String) {
        amountText = amount
    }

    /** Whether minGas and maxGas are in GWEI, which they are when the fee is under 0.0001 ETH. */
    fun isGWEI(): Boolean = gwei

    fun getEthPrice() {
        val activity = view ?: return
        activity.lifecycleScope.launch {
            val price = withContext(Dispatchers.IO) { Web3jHelper.price() }
            view?.ethPriceResult(price)
        }
    }

    fun getBalance(address: String) {
        val activity = view ?: return
        activity.lifecycleScope.launch {
            val balance = ETHChain.instance.getETHBalance(address)
            view?.balanceResult(balance)
        }
    }

    /**
     * Reads the gas prices and the bound wallet's balance, then counts down from 10 once a second
     * and reads them again, for as long as the screen lives.
     */
    fun countDown2RefreshGas() {
        val activity = view ?: return
        gasJob?.cancel()
        gasJob = activity.lifecycleScope.launch {
            while (isActive) {
                refreshGas()
                VtUserCache.getInstance().wcAddress?.takeIf { it.isNotBlank() }?.let {
                    val balance = ETHChain.instance.getETHBalance(it)
                    view?.balanceResult(balance)
                }
                for (downTime in GAS_REFRESH_SECONDS downTo 0) {
                    view?.gasPriceResult(minGas, maxGas, downTime)
                    if (downTime > 0) delay(1000)
                }
            }
        }
    }

    private suspend fun refreshGas() {
        val prices = ETHChain.instance.getGasPrice()
        val mid = prices["mid"] ?: return
        val fast = prices["fast"] ?: return
        val minFee = BigDecimal(mid).multiply(GAS_LIMIT)
        val maxFee = BigDecimal(fast).multiply(GAS_LIMIT)
        val maxEth = Convert.fromWei(maxFee, Convert.Unit.ETHER)
        gwei = maxEth < BigDecimal("0.0001")
        val unit = if (gwei) Convert.Unit.GWEI else Convert.Unit.ETHER
        minGas = Convert.fromWei(minFee, unit).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros()
        maxGas = Convert.fromWei(maxFee, unit).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros()
    }

    /** Binds the connected wallet to the account, then shows its balance. */
    fun phoneBindWallet(address: String) {
        AbsModel.getInstance(UserModel::class.java)
            .phoneUserBindWallet(address, object : BaseCallback<User.SetWalletAddressRsp>() {
                override fun onCodeFailed(code: Int, msg: String?) {
                    super.onCodeFailed(code, msg)
                    WCHelper.removeSession(address)
                }

                override fun onSucc(rsp: User.SetWalletAddressRsp) {
                    Utils.toastLong(R.string.str_bind_success)
                    VtUserCache.getInstance().addWcAddress(address)
                    VTUIHelper.getInstance().myInfoChangeObservable.notifyMyInfoChangeToObserver(true)
                    view?.walletAddress = address
                    view?.checkWalletShow(true)
                }
            })
    }

    /**
     * Orders the red packet on the server, then has the view pay it from [walletAddress] with the
     * order id.
     */
    fun createRedPacket(chatInfo: ChatInfo, remark: String, walletAddress: String) {
        val activity = view ?: return
        activity.getExpansion()?.showProgressDialog("")
        activity.lifecycleScope.launch {
            val result = RedPacketModel.getInstance().createRedPacket(
                chatInfo.conversionId,
                chatInfo.type,
                LuckMoneyTypeEnum.forNumber(RedpaperType.TO_GROUP.value),
                redPacketCount,
                redPacketAmount,
                remark
            )
            val rsp = result.data
            if (result.isFailed || rsp == null) {
                view?.getExpansion()?.dismissProgressDialog()
                Utils.toast(result.desc ?: view?.getString(R.string.str_trade_failed))
                return@launch
            }
            view?.doSendRedPacket(walletAddress, rsp.orderId)
        }
    }

    companion object {
        private const val GAS_REFRESH_SECONDS = 10

        /** Gas a red packet transaction is given when the node gives no estimate. */
        private val GAS_LIMIT = BigDecimal(BigInteger("300000"))
    }
}
