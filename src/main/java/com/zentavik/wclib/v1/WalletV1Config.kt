package com.zentavik.wclib.v1

import android.content.Context

/**
 * Settings of a WalletConnect v1 dapp session: the bridge server and the metadata shown to the
 * wallet. appIcons defaults to an empty list.
 */
class WalletV1Config(
    val context: Context,
    val bridgeUrl: String,
    val appUrl: String,
    val appName: String,
    val appDescription: String,
    val appIcons: List<String> = emptyList(),
)
