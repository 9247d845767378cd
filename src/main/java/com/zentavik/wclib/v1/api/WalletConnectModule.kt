/*
 * Wires WalletConnect v1 dependencies lazily: one shared Moshi feeds the payload adapter, file
 * session store and OkHttp transport builder, which form the session repository, and the wallet
 * repository wraps that. Nothing is built until a repository is first read.
 */
package com.zentavik.wclib.v1.api

import android.content.Context
import com.zentavik.wclib.v1.WalletV1Config
import com.zentavik.wclib.v1.data.session.SessionRepository
import com.zentavik.wclib.v1.data.wallet.WalletRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.MoshiPayloadAdapter
import org.walletconnect.impls.OkHttpTransport
import java.io.File

class WalletConnectModule(
    context: Context,
    config: WalletV1Config
) {
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    private val payloadAdapter: MoshiPayloadAdapter by lazy {
        MoshiPayloadAdapter(moshi)
    }

    /**
     * Uses the internal cache file, moving any earlier external-cache copy: it copies only when no
     * internal file exists yet, then deletes the external one either way.
     */
    private val file: File by lazy {
        File(context.cacheDir, "session_store.json").also { target ->
            val previous = context.externalCacheDir?.let { File(it, "session_store.json") }
            if (previous != null && previous.exists()) {
                if (!target.exists()) {
                    previous.copyTo(target)
                }
                previous.delete()
            }
        }
    }

    private val storage: FileWCSessionStore by lazy {
        // Makes sure the file exists before the store uses it; does nothing when it already
        // exists.
        file.createNewFile()
        FileWCSessionStore(file, moshi)
    }

    private val transporter: OkHttpTransport.Builder by lazy {
        val client = OkHttpClient.Builder().build()
        OkHttpTransport.Builder(client, moshi)
    }

    val sessionRepository: SessionRepository by lazy {
        SessionRepository(payloadAdapter, storage, transporter, config)
    }

    val walletRepository: WalletRepository by lazy {
        WalletRepository(config, sessionRepository)
    }
}
