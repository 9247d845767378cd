// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
package com.walletconnect.android

object Core {

    sealed class Model {
        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?,
        ) : Model()

        data class Error(val throwable: Throwable) : Model()

        data class Pairing(
            val topic: String,
            val expiry: Long,
            val peerAppMetaData: AppMetaData? = null,
            val relayProtocol: String,
            val relayData: String? = null,
            val uri: String,
            val isActive: Boolean,
        ) : Model()
    }

    sealed class Params {
        data class Disconnect(val topic: String) : Params()
    }
}
