package com.zentavik.wclib.v1.data.wallet

import com.zentavik.wclib.common.toWei
import com.zentavik.wclib.v1.WalletV1Config
import com.zentavik.wclib.v1.data.session.SessionRepository
import java.math.BigInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.walletconnect.Session

/**
 * Sends transactions through the session of [sessionRepository]: the wallet that approved it is
 * asked to sign and send each one, and its answer is the transaction hash or an error.
 */
class WalletRepository(
    private val config: WalletV1Config,
    private val sessionRepository: SessionRepository
) : WalletManager {

    override val hansShakeUri: String
        get() = sessionRepository.sessionConfig?.toWCUri() ?: ""

    /**
     * [value] is in ETH; [nonce], [gasPrice] (wei) and [gasLimit] are decimal text, blank when
     * unknown (the wallet then fills them in).
     */
    override suspend fun performTransaction(
        toAddress: String,
        value: String,
        data: String?,
        nonce: String?,
        gasPrice: String?,
        gasLimit: String?
    ): TransactionResponse {
        val id = System.currentTimeMillis()
        val session = sessionRepository.session
        val from = sessionRepository.address
        if (session == null || from == null) {
            return TransactionResponse(id, null, TransactionError(NOT_APPROVED, "Session not approved"))
        }
        val call = Session.MethodCall.SendTransaction(
            id, from, toAddress, hex(nonce), hex(gasPrice), hex(gasLimit),
            "0x" + toWei(value).toBigInteger().toString(16), data ?: "0x"
        )
        return suspendCancellableCoroutine { cont ->
            session.performMethodCall(call) { answer ->
                val error = answer.error?.let { TransactionError(it.code, it.message) }
                if (cont.isActive) cont.resume(TransactionResponse(answer.id, answer.result, error))
            }
        }
    }

    private fun hex(decimal: String?): String? =
        decimal?.takeIf { it.isNotBlank() }?.let { "0x" + BigInteger(it).toString(16) }

    companion object {
        const val NOT_APPROVED = -32000L
    }
}
