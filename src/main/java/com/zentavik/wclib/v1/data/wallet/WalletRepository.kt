package com.zentavik.wclib.v1.data.wallet

import com.zentavik.wclib.v1.WalletV1Config
import com.zentavik.wclib.v1.data.session.SessionRepository

/**
 * Sends transactions through the session of [sessionRepository]. No wallet is reached here, so a
 * request is answered as not signed: an error, and no transaction hash.
 */
class WalletRepository(
    private val config: WalletV1Config,
    private val sessionRepository: SessionRepository
) : WalletManager {

    override val hansShakeUri: String
        get() = sessionRepository.sessionConfig?.toWCUri() ?: ""

    override suspend fun performTransaction(
        toAddress: String,
        value: String,
        data: String?,
        nonce: String?,
        gasPrice: String?,
        gasLimit: String?
    ): TransactionResponse {
        val id = System.currentTimeMillis()
        val from = sessionRepository.address
            ?: return TransactionResponse(id, null, TransactionError(NOT_APPROVED, "Session not approved"))
        return TransactionResponse(
            id, null, TransactionError(REJECTED, "Transaction from $from not signed by ${config.appName}'s wallet")
        )
    }

    companion object {
        const val NOT_APPROVED = -32000L
        const val REJECTED = 4001L
    }
}
