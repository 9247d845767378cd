/*
 * Adapts a WalletConnect v1 manager to the app's WCApi interface and relays session events to
 * callbacks supplied by the caller. init must run first because it sets the ETHChain contract and
 * RPC globals and builds the config and the manager, which most other methods use directly.
 * startConnect stores four callbacks and then either reuses the session stored for the cached
 * wcAddress or creates a new one with this object as the session callback. onStatus then maps each
 * later status onto isConnected and those callbacks. Transactions pass through getWC, and their
 * results come back wrapped in ResultData.
 */
package com.im.vt.model.helper

import android.app.Application
import android.content.Context

import com.common.component.ResultData
import com.common.util.UIHandler
import com.zentavik.wclib.eth.ETHChain
import com.zentavik.wclib.v1.WalletV1Config
import com.zentavik.wclib.v1.api.WalletConnectManager
import com.im.vt.AppManager
import com.im.vt.db.VtUserCache

import org.walletconnect.Session

class WalletV1Impl : WCApi, Session.Callback {
    private lateinit var walletConnect: WalletConnectManager

    // Builds the manager from the current config on first use.
    private fun getWC(): WalletConnectManager {
        // The manager is built only once, so a second init replaces walletConfig but keeps the
        // existing manager.
        if (!::walletConnect.isInitialized) {
            walletConnect = WalletConnectManager.Builder(walletConfig).build()
        }
        return walletConnect
    }

    override fun isSessionStored(): Boolean {
        return walletConnect.isSessionStored(VtUserCache.getInstance().wcAddress)
    }

    override fun loadSession() {
        VtUserCache.getInstance().wcAddress?.let {
            walletConnect.loadSession(it, this)
        }
    }

    private lateinit var walletConfig: WalletV1Config

    private fun initConfig(context: Context): WalletV1Config {
        return WalletV1Config(
            context,
            "wss://bridge.walletconnect.org",
            "https://app.example",
            "SampleDapp",
            "SampleDapp",
            listOf("https://imagedelivery.net/ACCOUNT_HASH/IMAGE_ID/lg"),
        )
    }

    @JvmOverloads
    override fun init(app: Application) {

        // The chain globals are set before the config and the manager are built.
        ETHChain.RED_PACKET_CONTRACT = AppManager.getRedPacketContract()
        ETHChain.ETH_RPC_URL = AppManager.getEthUrl()
        walletConfig = initConfig(app)
        getWC()
    }

    override suspend fun performTransaction(
        toAddress: String, value: String,
        data: String?, nonce: String?, gasPrice: String?, gasLimit: String?
    ): ResultData<Any?> {
        val result = getWC().performTransaction(toAddress, value, data, nonce, gasPrice, gasLimit)
        // With no error, the code becomes 0 and the message null, and the raw result passes
        // through.
        return ResultData<Any?>(result.error?.code?.toInt() ?: 0, result.error?.message, result.result)
    }

    override fun onMethodCall(call: Session.MethodCall) {

    }

    override fun onStatus(status: Session.Status) {
        // Every status callback is dispatched through UIHandler.
        UIHandler.run {
            if (status is Session.Status.Approved) {
                // isConnected becomes true only if an onConnected callback is registered, and the
                // callback is skipped if the manager has no address.
                onConnected?.let { connectedCallback ->
                    isConnected = true
                    walletConnect.address?.let { address ->
                        connectedCallback.invoke(address)
                    }
                }
            } else {
                if (status is Session.Status.Connected) {
                    isConnected = false
                    onConnecting?.invoke(walletConnect.hansShakeUri)
                } else {
                    if (status is Session.Status.Closed) {
                        isConnected = false
                        onDisconnected?.invoke()
                    } else {
                        // Any status other than Approved, Connected or Closed is handled the same
                        // way as Closed.
                        isConnected = false
                        onDisconnected?.invoke()
                    }
                }
            }
        }
    }

    override fun removeAllSession() {
        // Any exception thrown while removing sessions is discarded.
        runCatching {
            walletConnect.removeAllSession()
        }
    }

    private var onConnected: ((String) -> Unit)? = null
    private var onStartConnect: (() -> Unit)? = null
    private var onConnecting: ((String) -> Unit)? = null
    private var onDisconnected: (() -> Unit)? = null
    var isConnected = false
        private set

    @JvmOverloads
    override fun startConnect(
        onConnected: (String) -> Unit,
        onStartConnect: (() -> Unit)?,
        onConnecting: ((String) -> Unit)?,
        onDisconnected: (() -> Unit)?
    ) {
        // The cached wcAddress decides whether a stored session can be resumed.
        var checkWCAddress = VtUserCache.getInstance().wcAddress
        this.onDisconnected = onDisconnected
        this.onStartConnect = onStartConnect
        this.onConnecting = onConnecting
        this.onConnected = onConnected
        // isConnected is cleared before any callback fires, so a retry starts from a disconnected
        // state.
        isConnected = false
        onStartConnect?.invoke()
        if (walletConnect.isSessionStored(checkWCAddress)) {
            walletConnect.loadSession(checkWCAddress, this)
            val address: String? = walletConnect.address
            // A loaded session without a usable address (null or empty) is removed, and a fresh
            // session is created.
            if (address == null || address.isEmpty()) {
                walletConnect.removeSession(checkWCAddress)
                walletConnect.createSession(this@WalletV1Impl)
            } else {
                // A resumed session reports the handshake URI and then connects immediately,
                // without waiting for an Approved status.
                onConnecting?.invoke(walletConnect.hansShakeUri)
                isConnected = true
                this.onConnected?.invoke(walletConnect.address!!)
            }
        } else {
            walletConnect.createSession(this@WalletV1Impl)
        }
    }

    override fun startSocket(callback: ((Boolean) -> Unit)?) {
        // Always reports true and opens nothing.
        callback?.invoke(true)
    }

    override fun removeSession(address: String?) {
        // This guard lets removeSession be called before init without touching the uninitialized
        // manager.
        if (::walletConnect.isInitialized) {
            walletConnect.removeSession(address)
        }
    }
}
