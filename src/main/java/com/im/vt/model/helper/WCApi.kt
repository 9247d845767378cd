package com.im.vt.model.helper

import android.app.Application
import com.common.component.ResultData

/**
 * A WalletConnect client as WCHelper uses it (WalletV1Impl for the v1 bridge).
 */
interface WCApi {
    fun init(app: Application)

    fun isSessionStored(): Boolean

    fun loadSession()

    /**
     * onConnected gets the wallet address once the wallet approved; onConnecting gets the
     * handshake uri to open in the wallet app.
     */
    fun startConnect(
        onConnected: (String) -> Unit,
        onStartConnect: (() -> Unit)?,
        onConnecting: ((String) -> Unit)?,
        onDisconnected: (() -> Unit)?
    )

    fun startSocket(callback: ((Boolean) -> Unit)?)

    fun removeSession(address: String?)

    fun removeAllSession()

    /**
     * Asks the wallet to send a transaction; data of the result is the transaction hash.
     */
    suspend fun performTransaction(
        toAddress: String, value: String,
        data: String?, nonce: String?, gasPrice: String?, gasLimit: String?
    ): ResultData<Any?>
}
