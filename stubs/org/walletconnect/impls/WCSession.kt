// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// offer() stores the session and reports Connected; it is approved only by a caller's approve().
// The sessions of one handshake topic in this process stand for the two ends of a bridge: a wallet's
// approve() and its answers to requests reach the dapp's session.
package org.walletconnect.impls

import org.walletconnect.Session
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class WCSession(
    private val config: Session.Config,
    private val payloadAdapter: Session.PayloadAdapter,
    private val sessionStore: WCSessionStore,
    private val transportBuilder: Session.Transport.Builder,
    private val clientMeta: Session.PeerMeta,
) : Session {

    private val callbacks = CopyOnWriteArraySet<Session.Callback>()
    private val pending = ConcurrentHashMap<Long, (Session.MethodCall.Response) -> Unit>()

    /** This end approved the session, so it is the wallet's. */
    @Volatile
    private var wallet = false

    private fun join() {
        bridge.computeIfAbsent(config.handshakeTopic) { CopyOnWriteArraySet() }.add(this)
    }

    private fun peers(): List<WCSession> = bridge[config.handshakeTopic].orEmpty().filter { it !== this }

    private val state: WCSessionStore.State?
        get() = sessionStore.load(config.handshakeTopic)

    override fun init() {
        join()
        if (state != null) notify(Session.Status.Connected)
    }

    override fun offer() {
        join()
        if (state == null) {
            sessionStore.store(config.handshakeTopic, WCSessionStore.State(config, clientMeta))
        }
        notify(Session.Status.Connected)
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        wallet = true
        join()
        (peers() + this).forEach { it.approved(accounts, chainId) }
    }

    private fun approved(accounts: List<String>, chainId: Long) {
        val current = state ?: WCSessionStore.State(config, clientMeta)
        sessionStore.store(config.handshakeTopic, current.copy(approvedAccounts = accounts, chainId = chainId))
        notify(Session.Status.Approved)
    }

    override fun reject() {
        kill()
    }

    override fun kill() {
        bridge[config.handshakeTopic]?.remove(this)
        sessionStore.remove(config.handshakeTopic)
        notify(Session.Status.Closed)
    }

    override fun approvedAccounts(): List<String>? = state?.approvedAccounts

    override fun performMethodCall(call: Session.MethodCall, callback: ((Session.MethodCall.Response) -> Unit)?) {
        val wallets = peers().filter { it.wallet }
        if (wallets.isEmpty()) {
            callback?.invoke(Session.MethodCall.Response(call.id, null, Session.Error(-32000, "no wallet on the bridge")))
            return
        }
        callback?.let { pending[call.id] = it }
        wallets.forEach { w -> w.callbacks.forEach { it.onMethodCall(call) } }
    }

    override fun approveRequest(id: Long, response: Any) {
        peers().forEach { it.pending.remove(id)?.invoke(Session.MethodCall.Response(id, response)) }
    }

    override fun rejectRequest(id: Long, errorCode: Long, errorMsg: String) {
        peers().forEach { it.pending.remove(id)?.invoke(Session.MethodCall.Response(id, null, Session.Error(errorCode, errorMsg))) }
    }

    override fun addCallback(cb: Session.Callback) {
        callbacks.add(cb)
    }

    override fun removeCallback(cb: Session.Callback) {
        callbacks.remove(cb)
    }

    override fun clearCallbacks() {
        callbacks.clear()
    }

    private fun notify(status: Session.Status) {
        callbacks.forEach { it.onStatus(status) }
    }

    private companion object {
        /** Stands in for the bridge server: the sessions of each handshake topic. */
        val bridge = ConcurrentHashMap<String, MutableSet<WCSession>>()
    }
}
