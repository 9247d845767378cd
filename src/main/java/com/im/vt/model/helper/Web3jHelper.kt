/*
 * Builds and sends red-packet contract transactions from the cached wallet address, and fetches
 * token prices over HTTP. performTransaction collects the nonce, the "fast" gas price and an
 * estimated gas limit from ETHChain, then passes them to WCHelper with the red-packet contract as
 * the target. openRedPacket and refundRedPacket encode call data through ETHChain, run
 * performTransaction in the activity's coroutine scope and pass the outcome to the callback. Both
 * price functions make blocking HTTP calls and return null on any failure.
 */
package com.im.vt.model.helper

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.common.component.ResultData
import com.common.util.SimpleCallback
import com.common.util.log.LogUtil
import com.zentavik.wclib.eth.ETHChain
import com.im.vt.AppManager
import com.im.vt.db.VtUserCache
import com.im.vt.ext.launch
import com.im.vt.model.entity.BlockPriceStatsData
import com.im.vt.network.HttpControl
import java.math.BigDecimal
import java.math.BigInteger

object Web3jHelper {
    private fun getMyAddress(): String {
        return VtUserCache.getInstance().getWcAddress()
    }

    suspend fun performTransaction(data: String, value: String?): ResultData<Any> {
        val contract = AppManager.getRedPacketContract()
        // The nonce and gas price are fetched before the gas limit, so both requests are made even
        // when the gas-limit check below returns early.
        val nonce = nonceAt()
        val ethGasPrice = ethGasPrice()
        val bigIntegerResultData: ResultData<BigInteger> = ethGasLimit(data)
        // Any gas-limit result other than 200 stops here, before a transaction is sent, and is
        // returned with its own code and message.
        if (bigIntegerResultData.code != 200) {
            return ResultData(bigIntegerResultData.code, bigIntegerResultData.msg, bigIntegerResultData.data)
        }

        val gasLimit = bigIntegerResultData.data
        return WCHelper.performTransaction(contract, value, data, nonce, ethGasPrice, gasLimit.toString());
    }

    suspend fun ethGasLimit(data: String): ResultData<BigInteger> {
        return ETHChain.getInstance()
            .getGasLimit(data, Web3jHelper.getMyAddress(), AppManager.getRedPacketContract())
    }

    suspend fun ethGasPrice(): String {
        val properties: HashMap<*, *> = ETHChain.getInstance().getGasPrice()
        // A missing or null "fast" entry yields "0.0" instead of throwing.
        return properties["fast"] as String? ?: "0.0"
    }

    suspend fun nonceAt(): String {
        return ETHChain.getInstance().nonceAt(Web3jHelper.getMyAddress())
    }

    /**
     * 打开红包
     */
    fun openRedPacket(activity: AppCompatActivity?, orderId: String, callback: SimpleCallback<String>) {
        // With a null activity nothing runs, and the callback is never called.
        activity?.launch {
            val userId = VtUserCache.getInstance().identifier
            val message = ETHChain.getInstance()
                .openRedPacket(orderId, userId)
            val resultData: ResultData<Any> =
                performTransaction(message, "0.0")
            // Only string data that starts with "0x" counts as success; any other result,
            // including non-string data, goes to onError, which reports msg and falls back to the
            // data string.
            val dataOrDefault = resultData.data as? String ?: ""
            if (dataOrDefault.startsWith("0x")) {
                callback.onSuccess(dataOrDefault)
            } else {
                callback.onError(resultData.code, resultData.msg ?: dataOrDefault)
            }
        }
    }

    fun price(token: TokenEnum): BigDecimal? {
        // The symbol comes from the enum name, so ETH queries ETHUSDT.
        var req = HttpControl.getInstance().walletService.queryPrice("https://api1.binance.com/api/v3/ticker/price?symbol=${token.name}USDT")
        try {
            // execute blocks the calling thread until the response arrives, so this function
            // cannot run on the main thread.
            req.execute().body()?.also {
                val price = it.price
                if (!TextUtils.isEmpty(price)) {
                    // For example, "2500.10000000" becomes 2500.1.
                    return BigDecimal(price).stripTrailingZeros()
                }
            }
        } catch (e: Exception) {
            LogUtil.e(e)
        }
        return null
    }

    /**
     * 回退红包金额
     */
    fun refundRedPacket(
        activity: AppCompatActivity?,
        orderId: String,
        callback: SimpleCallback<String>
    ) {
        activity?.launch {
            val message = ETHChain.getInstance().refundRedPacket(orderId)
            val resultData = performTransaction(message, "0.0")
            val dataOrDefault = resultData.data as? String ?: ""
            if (dataOrDefault.startsWith("0x")) {
                callback.onSuccess(dataOrDefault)
            } else {
                callback.onError(resultData.code, resultData.msg ?: dataOrDefault)
            }
        }
    }

    enum class TokenEnum {
        BTC, ETH
    }

    /**
     * Reads the USD market price from the Ethereum stats response, giving null when data or
     * market_price_usd is missing or empty, or when the request throws.
     */
    fun price(): BigDecimal? {
        val req =
            HttpControl.getInstance().walletService.queryBlocStats("https://api.blockchair.com/ethereum/stats")
        try {
            val resultData: BlockPriceStatsData? = req.execute().body()
            if (resultData?.data != null && !TextUtils.isEmpty(resultData.data!!.market_price_usd)) {
                return BigDecimal(resultData.data!!.market_price_usd).stripTrailingZeros()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e)
        }
        return null
    }
}
