package com.im.vt.model.helper

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.common.component.ResultData
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.framework.mvp.expansion.BaseActivity
import com.im.vt.R

/**
 * Wallet connection for login, binding, red packets and token checks (WalletConnect v1). The
 * wallet approves in its own app, opened with the handshake uri; until it does, nothing is
 * connected and no transaction is sent.
 */
object WCHelper {
    private const val TAG = "WCHelper"

    private val api: WCApi = WalletV1Impl()

    @Volatile
    private var initialized = false

    fun init(app: Application) {
        try {
            api.init(app)
            initialized = true
        } catch (e: Exception) {
            LogUtil.e(TAG, "wallet connect init failed: ${e.message}")
        }
    }

    /**
     * Restores the session of the cached wallet address.
     */
    fun loadSession() {
        if (initialized) {
            runCatching { api.loadSession() }.onFailure { LogUtil.e(TAG, "loadSession: ${it.message}") }
        }
    }

    fun isSessionStored(): Boolean =
        initialized && runCatching { api.isSessionStored() }.getOrDefault(false)

    /**
     * Connects a wallet (or reuses the stored session) and calls onConnected with its address.
     */
    fun startConnect(activity: BaseActivity<*>, onConnected: (String) -> Unit) {
        if (!initialized) {
            Utils.toast(R.string.str_wallet_not_connect_tip)
            return
        }
        api.startConnect(
            onConnected = { address ->
                if (!activity.isFinishing) onConnected(address)
            },
            onStartConnect = null,
            onConnecting = { uri -> openWallet(activity, uri) },
            onDisconnected = { LogUtil.d(TAG, "wallet disconnected") }
        )
    }

    /** The wallet's signature over a sign request. */
    class SignResult(val signed: String)

    fun interface SignCallback {
        fun onSigned(result: SignResult?)
    }

    fun interface VerifyCallback {
        fun onVerified(verified: Boolean)
    }

    /**
     * Asks the connected wallet to sign. No wallet signs in this build, so the result is null.
     */
    fun startSign(activity: BaseActivity<*>, callback: SignCallback) {
        callback.onSigned(null)
    }

    /**
     * Checks a signature of preKey at dlHostUrl. Without a wallet nothing is verified.
     */
    fun verifyWalletAds(signed: String, preKey: String, dlHostUrl: String, callback: VerifyCallback) {
        callback.onVerified(false)
    }

    fun removeSession(address: String?) {
        api.removeSession(address)
    }

    fun removeAllSession() {
        if (initialized) api.removeAllSession()
    }

    /**
     * Sends a transaction from the connected wallet; data of the result is the transaction hash
     * ("0x..."), otherwise msg tells why it failed.
     */
    suspend fun performTransaction(
        toAddress: String, value: String?,
        data: String?, nonce: String?, gasPrice: String?, gasLimit: String?
    ): ResultData<Any> {
        if (!initialized) return ResultData(-1, "wallet not connected", null)
        val result = api.performTransaction(toAddress, value ?: "0", data, nonce, gasPrice, gasLimit)
        return ResultData(result.code, result.msg, result.data)
    }

    private fun openWallet(activity: BaseActivity<*>, uri: String?) {
        if (uri.isNullOrEmpty() || activity.isFinishing) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Utils.toast(R.string.str_no_wallet_app_tip)
        }
    }
}
