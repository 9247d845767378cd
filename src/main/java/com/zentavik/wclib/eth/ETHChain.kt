/*
 * Wraps one shared web3j HTTP client to read balances, nonces, gas prices, gas estimates and
 * receipt status from an Ethereum-style JSON-RPC node, and builds ABI call data for red-packet
 * contract functions. initClient builds the client from a given URL or from ETH_RPC_URL, client()
 * reuses it or builds it on first use, and shutdown drops it so the next query rebuilds it; these
 * three are synchronized on the singleton. Query methods switch to Dispatchers.IO, block on the
 * async request with get(), and return fallback values instead of throwing. The encoding methods
 * make no network call, and their hex output can be passed as data to either getGasLimit.
 */
package com.zentavik.wclib.eth

import com.common.component.ResultData
import com.common.util.log.LogUtil
import com.google.gson.Gson
import com.zentavik.wclib.common.calculateGas
import com.zentavik.wclib.common.toWei
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Convert

class ETHChain private constructor() {
    private var web3j: Web3j? = null

    companion object {
        val instance: ETHChain by lazy { ETHChain() }
        @JvmName("instanceOf") fun getInstance(): ETHChain = instance
        var RED_PACKET_CONTRACT: String = ""
        /**
         * Read only when initClient gets no url, which includes the implicit build in client(), so
         * it has to be set before the first query; a client already built keeps the URL it was
         * built with.
         */
        var ETH_RPC_URL: String = ""

    }

    /**
     * 初始化链配置
     */
    @Synchronized
    fun initClient(url :String? = null): ETHChain {
        // A url argument is used for this build only and leaves ETH_RPC_URL unchanged.
        web3j = Web3j.build(HttpService(url ?: ETH_RPC_URL))
        return this
    }

    /**
     * Falls back to a build from ETH_RPC_URL when no client exists yet or after shutdown; both
     * methods lock the same instance, so concurrent first calls cannot build two clients.
     */
    @Synchronized
    private fun client(): Web3j = web3j ?: initClient().web3j!!

    // ================ 链上数据查询 ================
    suspend fun getETHBalance(address: String): BigDecimal =
        withContext(Dispatchers.IO) {
            try {
                val web3j = client()
                val balance = web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST)
                    .sendAsync().get().balance
                // An empty account and any failure, such as a malformed address or a network
                // error, both return zero; for example, 1500000000000000000 wei converts to 1.5
                // ether.
                if (balance > BigInteger.ZERO) {
                    Convert.fromWei(balance.toString(), Convert.Unit.ETHER)
                } else {
                    BigDecimal.ZERO
                }
            } catch (e: Throwable) {
                BigDecimal.ZERO
            }
        }

    suspend fun getFastGasPrice(): String? {
        // Null when getGasPrice caught an error and returned an empty map.
        return getGasPrice()["fast"]
    }

    suspend fun getGasLimit(
        data: String,
        from: String,
        to: String
    ): ResultData<BigInteger> = withContext(Dispatchers.IO) {
        try {
            val web3j = client()
            val ethCall = Transaction.createFunctionCallTransaction(
                from, null, null, null,
                to,
                data
            )
            val estimate = web3j.ethEstimateGas(ethCall).sendAsync().get()
            val gas = estimate.result
            // When the node rejects the estimate, its error code and message are passed on;
            // otherwise the code is 200 and the message is the raw hex result.
            val code = estimate.error?.code ?: 200
            val message = estimate.error?.message ?: gas
            // A null or blank result falls back to a limit of 300000; otherwise amountUsed decodes
            // the hex result into a number.
            ResultData(
                code,
                message,
                if (gas.isNullOrBlank()) BigInteger("300000") else estimate.amountUsed
            )
        } catch (e: Throwable) {
            LogUtil.e("ETHChain", "----- getGasLimit error return 21000 ------")
            e.printStackTrace()
            // Code 0 marks a thrown exception, as opposed to an error reported by the node.
            ResultData(0, e.message, BigInteger("300000"))
        }
    }

    suspend fun getGasPrice(): HashMap<String, String> = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        try {
            val web3j = client()
            // The node's current gas price in wei, as a decimal string.
            val gasPrice = web3j.ethGasPrice().sendAsync().get().gasPrice.toString()
            val slow = gasPrice
            // calculateGas derives mid and fast from that same price with the factors 1.05 and
            // 1.3.
            val mid = calculateGas(gasPrice, "1.05")
            val fast = calculateGas(gasPrice, "1.3")
            map["slow"] = slow
            map["mid"] = mid
            map["fast"] = fast
        } catch (e: Throwable) {
            LogUtil.e("ETHChain", "----- getGasPrice error ------")
            e.printStackTrace()
        }
        // On failure the map is empty and has none of the three keys.
        map
    }

    suspend fun getMidGasPrice(): String? {
        return getGasPrice()["mid"]
    }

    fun getSendRedPacketData(
        count: Int,
        total: String,
        orderId: String
    ): String {
        // The argument order (count, total, orderId) gives the signature
        // createNativeRedPacket(uint256,uint256,string); total passes through toWei before being
        // encoded as uint256.
        val inputParameters: MutableList<Type<*>> = ArrayList()
        inputParameters.add(Uint256(count.toLong()))
        inputParameters.add(Uint256(toWei(total).toBigInteger()))
        inputParameters.add(Utf8String(orderId))
        LogUtil.i("ETHChain", "----- getSendRedPacketData ${ Gson().toJson(inputParameters)}")

        val outputParameters: MutableList<TypeReference<*>> = ArrayList()
        // The result is 0x followed by the 4-byte function selector and the encoded arguments; the
        // output list stays empty because only call data is built.
        return FunctionEncoder.encode(
            Function(
                "createNativeRedPacket", inputParameters, outputParameters
            )
        )
    }

    suspend fun getTransactionStatus(txHash: String): Int = withContext(Dispatchers.IO) {
        try {
            val web3j = client()
            val transactionReceipt = web3j.ethGetTransactionReceipt(txHash).sendAsync().get()
            // result is null while the transaction is pending or unknown, which is why that case
            // also reports 0.
            val status = transactionReceipt.result
            // 1 = success, 0 = failed or no receipt yet, 2 = query error
            return@withContext if (status?.status?.contains("1") == true) 1 else 0
        } catch (e: Throwable) {
            2
        }
    }

    suspend fun nonceAt(address: String): String = withContext(Dispatchers.IO) {
        try {
            val web3j = client()
            // The count is taken at the LATEST block, so transactions still pending are not
            // counted; on failure an empty string is returned.
            val count = web3j.ethGetTransactionCount(address, DefaultBlockParameterName.LATEST)
                .sendAsync()
                .get().transactionCount.toString()
            count
        } catch (e: Throwable) {
            LogUtil.e("ETHChain", "----- nonceAt error ------")
            e.printStackTrace()
            ""
        }
    }

    fun openRedPacket(
        orderId: String,
        userId: String
    ): String {
        val inputParameters = ArrayList<Type<*>>()
        val outputParameters: ArrayList<TypeReference<*>> = ArrayList()
        inputParameters.add(Utf8String(orderId))
        inputParameters.add(Utf8String(userId))
        // Encodes a call to claimRedPacket(string,string) with orderId first and userId second.
        return FunctionEncoder.encode(
            Function(
                "claimRedPacket", inputParameters, outputParameters
            )
        )
    }

    fun refundRedPacket(
        orderId: String
    ): String {
        val inputParameters = ArrayList<Type<*>>()
        val outputParameters: ArrayList<TypeReference<*>> = ArrayList()
        inputParameters.add(Utf8String(orderId))
        // Encodes a call to refund(string) carrying only the order id.
        return FunctionEncoder.encode(
            Function(
                "refund", inputParameters, outputParameters
            )
        )
    }



    @Synchronized
    fun shutdown() {
        web3j?.shutdown()
        // With the field cleared, the next client() call rebuilds the client from ETH_RPC_URL.
        web3j = null
    }
    /**
     * This overload also sends value, converted through toWei, so the estimate covers payable
     * calls that transfer native currency. It uses the same codes and the same 300000 fallback as
     * the other overload, but logs nothing.
     */
    suspend fun getGasLimit(data: String,value: String, from: String, to: String): ResultData<BigInteger> {
        return withContext(Dispatchers.IO) {
            try {
                val web3j = client()
                val ethCall = Transaction.createFunctionCallTransaction(
                    from, null, null, null,
                    to,
                    toWei(value).toBigInteger(),
                    data
                )
                val estimate = web3j.ethEstimateGas(ethCall).sendAsync().get()
                val gas = estimate.result
                val code = estimate.error?.code ?: 200
                val message = estimate.error?.message ?: gas
                ResultData(
                    code,
                    message,
                    if (gas.isNullOrBlank()) BigInteger("300000") else estimate.amountUsed
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResultData(0, e.message, BigInteger("300000"))
            }
        }
    }
}
