/*
 * SQLDelight query set on StoreValues rows, addressed by storeId and key. Each read returns a
 * Query, in a mapper overload and a row-class overload. Writes are plain calls, and Transacter
 * lets callers group them in transactions.
 */
package com.walletconnect.android.sdk.storage.data.dao.sync

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Queries on the StoreValues table: values of a sync store, by store id and key.
 */
interface StoreValuesQueries : Transacter {

    /**
     * The mapper gets the columns in the order key, value_, timestamp.
     */
    fun <T : Any> getStoreValueByStoreIdAndKey(
        storeId: Long,
        key: String,
        mapper: (key: String, value_: String, timestamp: Long) -> T
    ): Query<T>

    fun getStoreValueByStoreIdAndKey(storeId: Long, key: String): Query<GetStoreValueByStoreIdAndKey>

    fun <T : Any> getStoreValuesByStoreId(
        storeId: Long,
        mapper: (key: String, value_: String, timestamp: Long) -> T
    ): Query<T>

    fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId>

    fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean>

    fun insertOrAbortStoreValue(storeId: Long, key: String, value_: String, timestamp: Long)

    /**
     * Argument order differs from the other writes: new value and timestamp first, then storeId
     * and key, so positional calls must follow it.
     */
    fun updateStoreValue(value_: String, timestamp: Long, storeId: Long, key: String)

    fun deleteStoreValue(storeId: Long, key: String)
}
