// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
package com.walletconnect.sign.client

import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient

object Sign {

    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        sealed class Namespace : Model() {
            data class Proposal(
                val chains: List<String>? = null,
                val methods: List<String>,
                val events: List<String>,
            ) : Namespace()

            data class Session(
                val chains: List<String>? = null,
                val accounts: List<String>,
                val methods: List<String>,
                val events: List<String>,
            ) : Namespace()
        }

        data class Session(
            val pairingTopic: String?,
            val topic: String,
            val expiry: Long,
            val namespaces: Map<String, Namespace.Session>,
            val metaData: Core.Model.AppMetaData?,
        ) : Model() {
            val redirect: String? get() = metaData?.redirect
        }

        data class ApprovedSession(
            val topic: String,
            val metaData: Core.Model.AppMetaData?,
            val namespaces: Map<String, Namespace.Session>,
            val accounts: List<String>,
        ) : Model()

        sealed class Ping : Model() {
            data class Success(val topic: String) : Ping()
            data class Error(val error: Throwable) : Ping()
        }
    }

    sealed class Params {
        data class Init(val core: CoreClient) : Params()

        data class Connect(
            val namespaces: Map<String, Model.Namespace.Proposal>? = null,
            val pairing: Core.Model.Pairing,
        ) : Params()

        data class Disconnect(val sessionTopic: String) : Params()

        data class Ping(val sessionTopic: String) : Params()

        data class Request(
            val sessionTopic: String,
            val method: String,
            val params: String,
            val chainId: String,
        ) : Params()
    }

    object Listeners {
        interface SessionPing {
            fun onSuccess(pingSuccess: Model.Ping.Success)
            fun onError(pingError: Model.Ping.Error)
        }
    }
}
