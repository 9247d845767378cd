// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
// No relay server is reached: pairings are made and kept in memory only.
package com.walletconnect.android

import android.app.Application
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.android.relay.NetworkClientTimeout
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object CoreClient {

    private const val PAIRING_TTL_SECONDS = 5 * 60L

    @Volatile
    var metaData: Core.Model.AppMetaData? = null
        private set

    @Volatile
    var relayServerUrl: String? = null
        private set

    val isInitialized: Boolean get() = metaData != null

    /**
     * connectionType, application and networkClientTimeout are ignored here; the real CoreClient
     * uses the Application to set up its storage and hands the timeout to its network client.
     */
    fun initialize(
        metaData: Core.Model.AppMetaData,
        relayServerUrl: String,
        connectionType: ConnectionType = ConnectionType.AUTOMATIC,
        application: Application,
        networkClientTimeout: NetworkClientTimeout? = null,
        onError: (Core.Model.Error) -> Unit,
    ) {
        if (relayServerUrl.isBlank()) {
            onError(Core.Model.Error(IllegalArgumentException("relay server url is empty")))
            return
        }
        this.metaData = metaData
        this.relayServerUrl = relayServerUrl
    }

    val pairing: Pairing = Pairing()

    class Pairing internal constructor() {
        private val list = CopyOnWriteArrayList<Core.Model.Pairing>()

        val pairings: List<Core.Model.Pairing> get() = list.toList()

        fun create(onError: (Core.Model.Error) -> Unit): Core.Model.Pairing? {
            if (!isInitialized) {
                onError(Core.Model.Error(IllegalStateException("CoreClient is not initialized")))
                return null
            }
            // The topic and the symKey here are two unrelated random values, while in
            // WalletConnect v2 the pairing topic is the SHA-256 hash of the symKey.
            val topic = randomHex()
            val pairing = Core.Model.Pairing(
                topic = topic,
                expiry = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + PAIRING_TTL_SECONDS,
                relayProtocol = "irn",
                uri = "wc:$topic@2?relay-protocol=irn&symKey=${randomHex()}",
                isActive = false,
            )
            list.add(pairing)
            return pairing
        }

        fun disconnect(disconnect: Core.Params.Disconnect, onError: (Core.Model.Error) -> Unit = {}) {
            if (!list.removeAll { it.topic == disconnect.topic }) {
                onError(Core.Model.Error(IllegalArgumentException("no pairing with topic ${disconnect.topic}")))
            }
        }
    }

    private fun randomHex(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
