package com.walletconnect.android.sdk.storage.data.dao.sync

/** A row of getStoreValueByStoreIdAndKey. */
data class GetStoreValueByStoreIdAndKey(
    val key: String,
    val value_: String,
    val timestamp: Long,
)
