// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
package com.walletconnect.android

class CoreProtocol private constructor() {

    val relay: Relay = Relay()

    /** No relay server can be reached here, so connect always reports an error. */
    class Relay internal constructor() {
        fun connect(onErrorModel: (Core.Model.Error) -> Unit, onSuccess: (String) -> Unit) {
            onErrorModel(Core.Model.Error(IllegalStateException("relay server ${CoreClient.relayServerUrl} is not reachable")))
        }
    }

    companion object {
        private val instance = CoreProtocol()

        @JvmStatic
        fun getInstance(): CoreProtocol = instance
    }
}
