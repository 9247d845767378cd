/*
 * Wraps the WalletConnect Core and Sign clients for the dapp side of a wallet connection, as one
 * shared object. init must run first to set up CoreClient with the app metadata and a manually
 * connected relay. startSocket then initialises SignClient, registers DappDelegate, forwards its
 * wcEventModels to the caller and opens the relay. connectToWallet proposes a session over the
 * newest or a new pairing and returns the pairing URI, which openWalletHandshake can launch.
 * Session and account views are rebuilt from SignClient's active sessions on each read, and
 * requestMethod sends a request on DappDelegate's session topic and then opens the wallet through
 * the session redirect.
 */
package com.zentavik.wclib.v2

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.net.toUri
import com.common.util.UIHandler
import com.common.util.log.LogUtil
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.CoreProtocol
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.android.relay.NetworkClientTimeout
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object DappManager {

    private const val TAG = "WalletConnect"

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The event collector started
     * in startSocket runs here on the IO dispatcher for as long as the object lives.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(
        app: Application,
        config: WalletV2Config
    ) {
        val metadata = Core.Model.AppMetaData(
            name = config.appName,
            description = config.appDescription,
            url = config.appUrl,
            icons = config.appIcons,
            redirect = config.redirect
        )
        // ConnectionType.MANUAL means this call does not open the relay socket; startSocket opens
        // it with relay.connect. Network calls time out after 20000 ms. Init errors are only
        // logged, so the caller gets no failure signal from init.
        CoreClient.initialize(
            metaData = metadata,
            relayServerUrl = config.serverUrl,
            connectionType = ConnectionType.MANUAL,
            application = app,
            networkClientTimeout = NetworkClientTimeout(20000, TimeUnit.MILLISECONDS),
            onError = { error ->
                LogUtil.e(TAG, "CoreClient initialize", error.throwable)
            }

        )
    }

    fun startSocket(
        onResult: (isSuccess: Boolean) -> Unit,
        onEvent: (event: Sign.Model) -> Unit
    ) {
        LogUtil.d(TAG, "startSocket")
        // SignClient is built on the CoreClient set up in init, so init must already have run.
        val init = Sign.Params.Init(core = CoreClient)
        // The delegate is registered and its event flow collected only in onSuccess. Each
        // successful call launches another collector in scope.
        SignClient.initialize(
            init = init,
            onSuccess = {
                LogUtil.d(TAG, "SignClient initialize --> onSuccess")

                SignClient.setDappDelegate(DappDelegate)
                LogUtil.d(TAG, "注册Dapp事件")
                DappDelegate.wcEventModels
                    .onEach { onEvent.invoke(it) }
                    .launchIn(scope) // 这里只用来接收钱包返回的消息
                onResult.invoke(true)
            },
            onError = { error ->
                LogUtil.e(TAG, "SignClient initialize", error.throwable)
                onResult.invoke(false)
            }
        )

        val connectionErrorHandler: (Core.Model.Error) -> Unit = { error ->
            LogUtil.e(TAG, "Relay connect", error.throwable)
        }
        val connectionSuccessHandler: (String) -> Unit = { relayUrl ->
            LogUtil.e(TAG, "Relay connect" + relayUrl)
        }
        // This does not wait for onResult. Both handlers only log, and the success handler logs at
        // error level with the relay URL appended.
        CoreProtocol.getInstance().relay.connect(connectionErrorHandler, connectionSuccessHandler)
    }

    fun connectRelayServer() {

    }

    fun connectToWallet(callback: (data: String) -> Unit) {
        // Reuses the last entry of pairList when any pairing exists, and otherwise asks Core for a
        // new one. If createPairing returns null, the call ends without invoking callback.
        val pairing = if (isExistPairings()) {
            pairList.last()
        } else {
            createPairing()
        } ?: return

        connectToWallet(pairing, callback)
    }


    fun connectToWallet(pairing: Core.Model.Pairing, callback: (data: String) -> Unit) {

        // The proposal always covers only Chains.ETHEREUM_MAIN, keyed by its chainNamespace, with
        // that chain's methods and events.
        val chain = Chains.ETHEREUM_MAIN

        val namespaces = chain.let {
            mapOf(
                it.chainNamespace to Sign.Model.Namespace.Proposal(
                    listOf(it.chainId),
                    it.methods,
                    it.events
                )
            )
        }

        val connect = Sign.Params.Connect(
            namespaces = namespaces,
            pairing = pairing
        )

        SignClient.connect(
            connect = connect,
            onSuccess = {
                LogUtil.d(TAG, "连接钱包")
                val data = pairing.uri.replace("wc:","wc://")
                UIHandler.run {
                    (callback.invoke(data))
                }
            },
            onError = { error ->
                DappDelegate.emit(Sign.Model.Error(error.throwable))
            }
        )
    }

    fun isExistPairings(): Boolean {
        return pairList.isNotEmpty()
    }

    fun createPairing(): Core.Model.Pairing? {
        // The error handler forwards Core's failure to DappDelegate. The nullable result lets
        // connectToWallet stop when no pairing comes back.
        return CoreClient.pairing.create {
            DappDelegate.emit(Sign.Model.Error(it.throwable))
        }
    }

    fun disconnectPairings() {

        // The outer runCatching guards reading and looping over pairList, and the inner one guards
        // each disconnect. A pairing that throws does not stop the rest, and every caught
        // exception is dropped.
        runCatching {
            pairList.forEach {
                val disconnect = Core.Params.Disconnect(it.topic)
                runCatching {
                    CoreClient.pairing.disconnect(disconnect) { error ->
                        DappDelegate.emit(Sign.Model.Error(error.throwable))
                    }
                }
            }
        }
    }

    fun disconnectWallet() {
        // Uses the same two levels of runCatching as disconnectPairings, over active session
        // topics instead of pairing topics.
        runCatching {

            val map = SignClient.listOfActiveSessions
            map.forEach {
                runCatching {
                    val params = Sign.Params.Disconnect(sessionTopic = it.topic)
                    SignClient.disconnect(params) { error ->
                        DappDelegate.emit(Sign.Model.Error(error.throwable))
                    }
                }
            }
        }
        // This is a separate block, so deselectAccountDetails still runs if the session loop
        // threw.
        runCatching {
            DappDelegate.deselectAccountDetails()
        }
    }


    /**
     * Read fresh from Core on each access. Any Exception from the pairing API yields an empty list
     * instead.
     */
    val pairList: List<Core.Model.Pairing>
        get() {
            return try {
                CoreClient.pairing.pairings
            } catch (e: Exception) {
                listOf()
            }
        }

    val sessions: List<SessionUI>
        get() {
            val listOfSettledSessions: List<Sign.Model.Session> =
                SignClient.listOfActiveSessions

            // Flattens the accounts of every namespace of every active session into one list of
            // account strings.
            val sessions: List<String> = listOfSettledSessions
                .map { session -> session.namespaces.map { it.value.accounts } }
                .flatten()
                .flatten()

            // Each account is split on ":" as namespace, reference and address. For example,
            // "eip155:1:0xabc" gives "eip155", "1" and "0xabc". Accounts whose namespace and
            // reference match no Chains entry are dropped.
            return sessions.mapNotNull { session ->
                val split = session.split(":")
                val namespace = split[0]
                val reference = split[1]
                val address = split[2]

                val find =
                    Chains.values()
                        .find { it.chainNamespace == namespace && it.chainReference == reference }
                        ?: return@mapNotNull null

                SessionUI(find.icon, find.name, address, find.chainNamespace, find.chainReference)
            }
        }

    fun getSession(address: String): SessionUI? {
        // Addresses are compared ignoring case, so a mixed-case and a lowercase hex address match.
        // The first matching session wins.
        return sessions.find { address.equals(it.address, true) }
    }

    fun isSessionStored(address: String): Boolean {
        return sessions.any { address.equals(it.address, true) }
    }

    fun getAccount(address: String): AccountUI? {
        val session = getSession(address) ?: return null
        return getAccountDetails(
            session.chainNamespace,
            session.chainReference,
            session.address
        )
    }

    fun getAccountDetails(
        chainNamespace: String,
        chainReference: String,
        account: String
    ): AccountUI {
        // first throws NoSuchElementException when no Chains entry has this namespace and
        // reference.
        val chain = Chains.values().first {
            it.chainNamespace == chainNamespace && it.chainReference == chainReference
        }

        // Keeps only the session whose topic equals DappDelegate.sessionTopic and collects the
        // methods of its chainNamespace entries. When no session matches, the method list is
        // empty.
        val namespaces = SignClient.listOfActiveSessions
            .filter {
                it.topic == DappDelegate.sessionTopic
            }
            .map { session -> session.namespaces }
            .flatMap {
                it.filter { (id, _) ->
                    id == chainNamespace
                }
                    .values
                    .map { ns -> ns.methods }
                    .flatten()
            }

        return AccountUI(
            chain.icon,
            chain.chainName,
            chainNamespace,
            account,
            namespaces,
            chainReference
        )
    }

    fun loadSession(callback: (data: String) -> Unit) {
        val pairing = pairList.last()
        callback.invoke(pairing.uri.replace("wc:","wc://"))
        val session = SignClient.listOfActiveSessions.last()
        val accounts: List<String> = session.namespaces
            .map { it.value.accounts }
            .flatten()
        val approvedSession = Sign.Model.ApprovedSession(
            topic = session.topic,
            metaData = session.metaData,
            namespaces = session.namespaces,
            accounts = accounts
        )
        DappDelegate.onSessionApproved(approvedSession)
    }

    fun openWalletHandshake(
        context: Context,
        pairingUri: String
    ) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the Application. If no installed app handles the URI, a short toast is shown instead.
        try {
            val uri = pairingUri.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "\u6ca1\u6709\u53ef\u7528\u7684\u94b1\u5305\u5e94\u7528\u7a0b\u5e8f", Toast.LENGTH_SHORT).show()
        }
    }

    fun ping(callback: (result: Sign.Model.Ping) -> Unit) {
        // Does nothing, and never calls callback, when DappDelegate has no session topic. Ping
        // success and ping error both arrive through the same callback.
        DappDelegate.sessionTopic?.let {
            val pingParams = Sign.Params.Ping(sessionTopic = it)
            SignClient.ping(pingParams, object : Sign.Listeners.SessionPing {
                override fun onSuccess(pingSuccess: Sign.Model.Ping.Success) {
                    callback.invoke(pingSuccess)
                }

                override fun onError(pingError: Sign.Model.Ping.Error) {
                    callback.invoke(pingError)
                }
            })
        }
    }

    fun requestMethod(
        context: Context,
        accountUI: AccountUI,
        method: String,
        methodData: MethodData,
        callback: (isSuccess: Boolean) -> Unit
    ) {

        val chainNamespace = accountUI.chainNamespace
        val chainReference = accountUI.chainReference
        val account = accountUI.account

        // Picks the params JSON by method name, ignoring case. The signing methods use bodies
        // built from the account, eth_sendTransaction uses methodData, and any other method sends
        // an empty JSON array "[]".
        val json = when {
            method.equals("personal_sign", true) -> getPersonalSignBody(account)
            method.equals("eth_sign", true)      -> getEthSignBody(account)
            method.equals("eth_sendTransaction", true) ->  methodData.toJson()
            method.equals("eth_signTypedData", true) -> getEthSignTypedData(account)
            else                                 -> "[]"
        }

        // Throws IllegalArgumentException before anything is sent when no session topic is set.
        val sessionTopic = requireNotNull(DappDelegate.sessionTopic)
        // Joins namespace and reference into the chain id, so "eip155" and "1" give "eip155:1".
        val chainId = "${chainNamespace}:${chainReference}"
        val params = Sign.Params.Request(
            sessionTopic = sessionTopic,
            method = method,
            params = json,
            chainId = chainId
        )

        SignClient.request(
            params,
            onSuccess = {
                callback.invoke(true)
            },
            onError = { error ->
                Log.w(TAG, error.throwable)
                callback.invoke(false)
            }
        )
        // The deep link is launched right after request is issued, without waiting for onSuccess
        // or onError, so the wallet comes forward to handle the pending request.
        val activeSession = SignClient.getActiveSessionByTopic(params.sessionTopic)
        sendRequestDeepLink(context, activeSession)
    }

    // 通过会话的 redirect 跳转到钱包
    private fun sendRequestDeepLink(context: Context, session: Sign.Model.Session?) {
        // Returns without doing anything when the topic has no active session or the session has
        // no redirect.
        session ?: return
        val redirectPrefix = session.redirect ?: return
        val uri = redirectPrefix.toUri() ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "\u6ca1\u6709\u53ef\u7528\u7684\u94b1\u5305\u5e94\u7528\u7a0b\u5e8f", Toast.LENGTH_SHORT).show()
        }
    }
}
