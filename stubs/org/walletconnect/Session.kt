// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// No bridge is reached: offering a session reports Connected and waits for an approval that only
// a caller's own approve() gives.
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

    fun addCallback(cb: Callback)

    fun removeCallback(cb: Callback)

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
    }

    data class Config(
        val handshakeTopic: String,
        val bridge: String,
        val key: String,
        val protocol: String = "wc",
        val version: Int = 1,
    ) {
        fun toWCUri(): String = "wc:$handshakeTopic@$version?bridge=${java.net.URLEncoder.encode(bridge, "UTF-8")}&key=$key"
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
