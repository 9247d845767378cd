package com.walletconnect.android.sdk.storage.data.dao.sync

/** A row of getStoreValuesByStoreId. */
data class GetStoreValuesByStoreId(
    val key: String,
    val value_: String,
    val timestamp: Long,
)
