package com.zentavik.wclib.v1.data.wallet

/**
 * Wallet side of a v1 session: the handshake URI a wallet scans, and transactions sent to it.
 */
interface WalletManager {

    /** wc: URI of the current session, or "" while there is none. */
    val hansShakeUri: String

    suspend fun performTransaction(
        toAddress: String,
        value: String,
        data: String?,
        nonce: String?,
        gasPrice: String?,
        gasLimit: String?
    ): TransactionResponse
}

/** The wallet's answer: a transaction hash in result, or an error. */
class TransactionResponse(val id: Long, val result: Any?, val error: TransactionError?)

class TransactionError(val code: Long, val message: String)
