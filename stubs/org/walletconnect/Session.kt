// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// No bridge server is reached: the sessions of one handshake topic in this process (the dapp's, and a
// wallet's made from the wc: uri) are joined in memory. Offering a session reports Connected and
// waits for an approval that only a caller's own approve() gives; a request waits for the wallet's
// approveRequest() or rejectRequest().
package org.walletconnect

interface Session {

    fun init()

    /** Offers the session to a wallet (the dapp side). */
    fun offer()

    /** Approves the session with the given accounts (the wallet side). */
    fun approve(accounts: List<String>, chainId: Long)

    fun reject()

    fun kill()

    fun approvedAccounts(): List<String>?

    /** Sends a request to the wallet; callback gets its answer. */
    fun performMethodCall(call: MethodCall, callback: ((MethodCall.Response) -> Unit)?)

    /** The wallet side answers the request [id] with a result... */
    fun approveRequest(id: Long, response: Any)

    /** ...or refuses it. */
    fun rejectRequest(id: Long, errorCode: Long, errorMsg: String)

    fun addCallback(cb: Callback)

    fun removeCallback(cb: Callback)

    fun clearCallbacks()

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    sealed class Status {
        object Connected : Status()
        object Disconnected : Status()
        object Approved : Status()
        object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    sealed class MethodCall {
        abstract val id: Long

        data class Custom(override val id: Long, val method: String, val params: List<*>?) : MethodCall()

        /** eth_sendTransaction; the numbers are hex quantities. */
        data class SendTransaction(
            override val id: Long, val from: String, val to: String, val nonce: String?, val gasPrice: String?,
            val gasLimit: String?, val value: String, val data: String,
        ) : MethodCall()

        data class Response(override val id: Long, val result: Any?, val error: Error? = null) : MethodCall()
    }

    data class Error(val code: Long, val message: String)

    data class Config(
        val handshakeTopic: String,
        val bridge: String,
        val key: String,
        val protocol: String = "wc",
        val version: Int = 1,
    ) {
        fun toWCUri(): String = "wc:$handshakeTopic@$version?bridge=${java.net.URLEncoder.encode(bridge, "UTF-8")}&key=$key"

        companion object {
            /** The config a wallet reads from a wc: uri (the one [toWCUri] writes). */
            fun fromWCUri(uri: String): Config {
                val topic = uri.substringAfter("wc:").substringBefore("@")
                val version = uri.substringAfter("@").substringBefore("?").toInt()
                val query = uri.substringAfter("?").split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
                return Config(topic, java.net.URLDecoder.decode(query["bridge"] ?: "", "UTF-8"), query["key"] ?: "", version = version)
            }
        }
    }

    data class PeerMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null,
    )

    interface PayloadAdapter

    interface Transport {
        interface Builder
    }
}
