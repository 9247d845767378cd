/*
 * Holds at most one live WalletConnect v1 session with its config, and finds stored sessions in
 * the file store by the wallet address that approved them. createSession and loadSession both go
 * through open. open detaches the previous session's callbacks and builds a new WCSession over the
 * shared store and transport. createSession then offers a new handshake, while loadSession
 * re-inits a stored one.
 */
package com.zentavik.wclib.v1.data.session

import com.zentavik.wclib.v1.WalletV1Config
import org.walletconnect.Session
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.MoshiPayloadAdapter
import org.walletconnect.impls.OkHttpTransport
import org.walletconnect.impls.WCSession
import org.walletconnect.impls.WCSessionStore
import java.security.SecureRandom
import java.util.UUID

/**
 * Keeps v1 sessions in [storage], keyed by handshake topic, and finds them again by the wallet
 * address that approved them.
 */
class SessionRepository(
    private val payloadAdapter: MoshiPayloadAdapter,
    private val storage: FileWCSessionStore,
    private val transporter: OkHttpTransport.Builder,
    private val config: WalletV1Config
) : SessionManager {

    override var session: Session? = null

    /** Config of [session]; its handshake URI is what a wallet scans. */
    var sessionConfig: Session.Config? = null
        private set

    override val address: String?
        get() = session?.approvedAccounts()?.firstOrNull()

    /**
     * Matches approved accounts regardless of case, and a null or blank address matches nothing.
     */
    private fun statesOf(address: String?): List<WCSessionStore.State> {
        if (address.isNullOrBlank()) return emptyList()
        return storage.list().filter { state ->
            state.approvedAccounts?.any { it.equals(address, ignoreCase = true) } == true
        }
    }

    private fun open(sessionConfig: Session.Config, callback: Session.Callback?): Session {
        session?.let { previous ->
            previous.clearCallbacks()
            // The previous session is killed only when the topic changes. Reopening the same topic
            // leaves it alive but without callbacks.
            if (this.sessionConfig?.handshakeTopic != sessionConfig.handshakeTopic) previous.kill()
        }
        val meta = Session.PeerMeta(config.appUrl, config.appName, config.appDescription, config.appIcons)
        val wcSession = WCSession(sessionConfig, payloadAdapter, storage, transporter, meta)
        callback?.let { wcSession.addCallback(it) }
        session = wcSession
        this.sessionConfig = sessionConfig
        return wcSession
    }

    override fun isSessionStored(address: String?): Boolean = statesOf(address).isNotEmpty()

    override fun loadSession(address: String?, callback: Session.Callback?) {
        // Only the first stored match is reopened. With no match, nothing happens and any current
        // session stays.
        val state = statesOf(address).firstOrNull() ?: return
        open(state.config, callback).init()
    }

    override fun removeSession(address: String?) {
        statesOf(address).forEach { state ->
            if (state.config.handshakeTopic == sessionConfig?.handshakeTopic) {
                session?.kill()
                session = null
                sessionConfig = null
            }
            storage.remove(state.config.handshakeTopic)
        }
    }

    override fun removeAllSession() {
        session?.kill()
        session = null
        sessionConfig = null
        storage.list().forEach { storage.remove(it.config.handshakeTopic) }
    }

    override fun createSession(callback: Session.Callback) {
        // 32 random bytes give a 64-character hex key, and the handshake topic is a random UUID.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }
        open(Session.Config(UUID.randomUUID().toString(), config.bridgeUrl, key), callback).offer()
    }
}
