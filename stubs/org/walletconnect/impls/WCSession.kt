// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// offer() stores the session and reports Connected; it is approved only by a caller's approve().
package org.walletconnect.impls

import org.walletconnect.Session
import java.util.concurrent.CopyOnWriteArraySet

class WCSession(
    private val config: Session.Config,
    private val payloadAdapter: Session.PayloadAdapter,
    private val sessionStore: WCSessionStore,
    private val transportBuilder: Session.Transport.Builder,
    private val clientMeta: Session.PeerMeta,
) : Session {

    private val callbacks = CopyOnWriteArraySet<Session.Callback>()

    private val state: WCSessionStore.State?
        get() = sessionStore.load(config.handshakeTopic)

    override fun init() {
        if (state != null) notify(Session.Status.Connected)
    }

    override fun offer() {
        if (state == null) {
            sessionStore.store(config.handshakeTopic, WCSessionStore.State(config, clientMeta))
        }
        notify(Session.Status.Connected)
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        val current = state ?: WCSessionStore.State(config, clientMeta)
        sessionStore.store(config.handshakeTopic, current.copy(approvedAccounts = accounts, chainId = chainId))
        notify(Session.Status.Approved)
    }

    override fun reject() {
        kill()
    }

    override fun kill() {
        sessionStore.remove(config.handshakeTopic)
        notify(Session.Status.Closed)
    }

    override fun approvedAccounts(): List<String>? = state?.approvedAccounts

    override fun addCallback(cb: Session.Callback) {
        callbacks.add(cb)
    }

    override fun removeCallback(cb: Session.Callback) {
        callbacks.remove(cb)
    }

    private fun notify(status: Session.Status) {
        callbacks.forEach { it.onStatus(status) }
    }
}
