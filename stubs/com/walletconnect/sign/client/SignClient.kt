// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
// No wallet can answer here: a connect only records the proposal and no session is ever approved,
// so there are no active sessions, and requests, pings and disconnects for a session fail.
package com.walletconnect.sign.client

import java.util.concurrent.CopyOnWriteArrayList

object SignClient {

    /** Events from the wallet side; none arrive here. */
    interface DappDelegate {
        fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession) {}
        fun onSessionDelete(deletedTopic: String) {}
        fun onError(error: Sign.Model.Error) {}
    }

    @Volatile
    private var initialized = false

    @Volatile
    var dappDelegate: DappDelegate? = null
        private set

    private val proposals = CopyOnWriteArrayList<Sign.Params.Connect>()

    val pendingProposals: List<Sign.Params.Connect> get() = proposals.toList()

    val listOfActiveSessions: List<Sign.Model.Session> get() = emptyList()

    fun initialize(init: Sign.Params.Init, onSuccess: () -> Unit = {}, onError: (Sign.Model.Error) -> Unit) {
        if (!init.core.isInitialized) {
            onError(Sign.Model.Error(IllegalStateException("CoreClient is not initialized")))
            return
        }
        initialized = true
        onSuccess()
    }

    fun setDappDelegate(delegate: DappDelegate) {
        dappDelegate = delegate
    }

    fun connect(connect: Sign.Params.Connect, onSuccess: () -> Unit, onError: (Sign.Model.Error) -> Unit) {
        if (!initialized) {
            onError(Sign.Model.Error(IllegalStateException("SignClient is not initialized")))
            return
        }
        proposals.add(connect)
        onSuccess()
    }

    fun disconnect(disconnect: Sign.Params.Disconnect, onError: (Sign.Model.Error) -> Unit) {
        onError(Sign.Model.Error(noSession(disconnect.sessionTopic)))
    }

    fun ping(ping: Sign.Params.Ping, sessionPing: Sign.Listeners.SessionPing? = null) {
        sessionPing?.onError(Sign.Model.Ping.Error(noSession(ping.sessionTopic)))
    }

    fun request(request: Sign.Params.Request, onSuccess: () -> Unit = {}, onError: (Sign.Model.Error) -> Unit) {
        onError(Sign.Model.Error(noSession(request.sessionTopic)))
    }

    fun getActiveSessionByTopic(topic: String): Sign.Model.Session? = null

    private fun noSession(topic: String) = IllegalStateException("no approved session with topic $topic")
}
