// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
package org.walletconnect.impls

import org.walletconnect.Session

interface WCSessionStore {

    data class State(
        val config: Session.Config,
        val clientData: Session.PeerMeta,
        val peerData: Session.PeerMeta? = null,
        val approvedAccounts: List<String>? = null,
        val chainId: Long? = null,
    )

    fun load(id: String): State?

    fun store(id: String, state: State)

    fun remove(id: String)

    fun list(): List<State>
}
