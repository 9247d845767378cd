/*
 * Exposes one facade that implements SessionManager and WalletManager by delegating each member to
 * the repositories a WalletConnectModule builds; callers get instances only through Builder.
 */
package com.zentavik.wclib.v1.api

import com.zentavik.wclib.v1.WalletV1Config
import com.zentavik.wclib.v1.data.session.SessionManager
import com.zentavik.wclib.v1.data.wallet.WalletManager

class WalletConnectManager private constructor(
    private val sessionManager: SessionManager,
    private val walletManager: WalletManager
) : SessionManager by sessionManager, WalletManager by walletManager {

    /**
     * Each Builder creates its own module, so managers from separate builders get separate
     * repository instances.
     */
    class Builder(config: WalletV1Config) {
        private val walletConnectModule = WalletConnectModule(
            config.context,
            config
        )

        fun build() = WalletConnectManager(
            walletConnectModule.sessionRepository,
            walletConnectModule.walletRepository
        )
    }
}
