package com.walletconnect.android.sdk.core.sdk

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValueByStoreIdAndKey
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValuesByStoreId
import com.walletconnect.android.sdk.storage.data.dao.sync.StoreValuesQueries

/**
 * This class implements the [StoreValuesQueries] interface.
 * It provides the necessary queries and operations to interact with the _StoreValues_ table in the database.
 *
 * @property driver SqlDriver to execute SQL queries
 * @property database The AndroidCoreDatabaseImpl instance for handling database operations
 */
internal class StoreValuesQueriesImpl(
    private val database: AndroidCoreDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), StoreValuesQueries {
    /**
     * List of queries to get store values by store ID.
     */
    internal val getStoreValuesByStoreId: MutableList<Query<*>> = copyOnWriteList()

    /**
     * List of queries to get store value by store ID and key.
     */
    internal val getStoreValueByStoreIdAndKey: MutableList<Query<*>> = copyOnWriteList()

    /**
     * List of queries to check if store value does not exist by store ID and key.
     */
    internal val doesStoreValueNotExists: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Retrieves the store value by store ID and key.
     *
     * @param storeId The store ID
     * @param key The key
     * @param mapper A function that takes a String, String, and Long and returns a value of type T
     * @return A Query of type T associated with the specified storeId and key
     */
    override fun <T : Any> getStoreValueByStoreIdAndKey(
        storeId: Long,
        key: String,
        mapper: (key: String, value_: String, timestamp: Long) -> T
    ): Query<T> = GetStoreValueByStoreIdAndKeyQuery(storeId, key) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!
        )
    }

    /**
     * Retrieves the store value by store ID and key.
     *
     * @param storeId The store ID
     * @param key The key
     * @return A Query of GetStoreValueByStoreIdAndKey associated with the specified storeId and key
     */
    override fun getStoreValueByStoreIdAndKey(storeId: Long, key: String): Query<GetStoreValueByStoreIdAndKey> =
        getStoreValueByStoreIdAndKey(storeId, key) { key_, value_, timestamp ->
            GetStoreValueByStoreIdAndKey(key_, value_, timestamp)
        }


    /**
     * Gets store values by store ID.
     *
     * @param storeId The store ID
     * @param mapper A function that takes a String, String, and Long and returns a value of type T
     * @return A Query of type T associated with the specified storeId
     */
    override fun <T : Any> getStoreValuesByStoreId(
        storeId: Long,
        mapper: (key: String, value_: String, timestamp: Long) -> T
    ): Query<T> = GetStoreValuesByStoreIdQuery(storeId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!
        )
    }

    /**
     * Gets store values by store ID.
     *
     * @param storeId The store ID
     * @return A Query of GetStoreValuesByStoreId associated with the specified storeId
     */
    override fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId> = getStoreValuesByStoreId(storeId) { key_, value_, timestamp ->
        GetStoreValuesByStoreId(key_, value_, timestamp)
    }

    /**
     * Deletes a store value by store ID and key.
     *
     * @param storeId The store ID
     * @param key The key
     */
    override fun deleteStoreValue(storeId: Long, key: String) {
        // The integer identifier keys the driver's prepared-statement cache and is reused in
        // notifyQueries, so each distinct SQL text needs its own value.
        driver.execute(845266269, """
      |DELETE FROM StoreValues
      |WHERE storeId = ? AND key = ?
      """.trimMargin(), 2) {
            // Bind positions are 1-based and must follow the order of the placeholders above.
            bindLong(1, storeId)
            bindString(2, key)
        }
        // Every query object in these three lists is told its results may have changed, so live
        // readers re-run even when no row matched the delete.
        notifyQueries(845266269) {
            database.storeValuesQueries.getStoreValueByStoreIdAndKey +
                    database.storeValuesQueries.doesStoreValueNotExists +
                    database.storeValuesQueries.getStoreValuesByStoreId
        }
    }

    /**
     * Check if the store value does not exist.
     *
     * @param storeId Long The ID of the store.
     * @param key String The key of the store value.
     * @return Query<Boolean> A query result indicating whether the store value does not exist.
     */
    override fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean> = DoesStoreValueNotExistsQuery(storeId, key) { cursor ->
        cursor.getLong(0)!! == 1L
    }

    /**
     * Inserts a store value, aborting on conflict.
     *
     * @param storeId Long The ID of the store.
     * @param key String The key of the store value.
     * @param value_ String The value to be stored.
     * @param timestamp Long The timestamp of the store value.
     */
    override fun insertOrAbortStoreValue(
        storeId: Long,
        key: String,
        value_: String,
        timestamp: Long
    ) {
        // OR ABORT makes a constraint conflict (for example, an existing row for the same store
        // and key, if the table forbids duplicates) fail this statement and throw instead of
        // replacing the row.
        driver.execute(-1005312062, """
      |INSERT OR ABORT INTO StoreValues(storeId, key, value, timestamp)
      |VALUES (?, ?, ?, ?)
      """.trimMargin(), 4) {
            // Positions 1 to 4 match the column list storeId, key, value, timestamp.
            bindLong(1, storeId)
            bindString(2, key)
            bindString(3, value_)
            bindLong(4, timestamp)
        }
        // Only reached after a successful insert: an ABORT conflict throws out of execute, so
        // listeners are not notified of a write that never happened.
        notifyQueries(-1005312062) {
            database.storeValuesQueries.getStoreValueByStoreIdAndKey +
                database.storeValuesQueries.doesStoreValueNotExists +
                database.storeValuesQueries.getStoreValuesByStoreId
        }
    }

    /**
     * Updates a store value by store ID and key, aborting on conflict.
     *
     * @param value_ String The new value of the store value.
     * @param timestamp Long The new timestamp of the store value.
     * @param storeId Long The ID of the store.
     * @param key String The key of the store value.
     */
    override fun updateStoreValue(
        value_: String,
        timestamp: Long,
        storeId: Long,
        key: String
    ) {
        // An update that matches no row is not an error; it changes nothing, and this method does
        // not insert a missing value.
        driver.execute(1082434299, """
        |UPDATE OR ABORT StoreValues
        |SET value = ?, timestamp = ?
        |WHERE storeId = ? AND key = ?
      """.trimMargin(), 4) {
            // Bind positions are 1-based and follow the placeholder order, which is why the
            // parameters are value, timestamp, storeId, key rather than keys first.
            bindString(1, value_)
            bindLong(2, timestamp)
            bindLong(3, storeId)
            bindString(4, key)
        }
        // Listeners are notified even when no row matched and nothing was updated.
        notifyQueries(1082434299) {
            database.storeValuesQueries.getStoreValueByStoreIdAndKey +
                database.storeValuesQueries.doesStoreValueNotExists +
                database.storeValuesQueries.getStoreValuesByStoreId
        }
    }

    /**
     * This private class represents a query to get store values by store ID and a specific key from the StoreValues table in the database.
     * It is a subclass of [com.squareup.sqldelight.Query] and is used to execute the query.
     *
     * @param storeId
     * @param key The key to be used in the query.
     * @param mapper A function that takes a [com.squareup.sqldelight.db.SqlCursor] as input and returns a value of type T.
     */
    private inner class GetStoreValueByStoreIdAndKeyQuery<out T : Any>(
        val storeId: Long,
        val key: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getStoreValueByStoreIdAndKey, mapper) {
        /**
         * Column order key, value, timestamp must match the cursor indices 0, 1, 2 read by the
         * mapper; a NULL in any of them makes the `!!` throw.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-1930579383, """
        |SELECT key, value, timestamp
        |FROM StoreValues
        |WHERE storeId = ? AND key = ?
      """.trimMargin(), 2) {
            // Same binding order as in deleteStoreValue: storeId first, then key.
            bindLong(1, storeId)
            bindString(2, key)
        }

        /**
         * The label only identifies the query in logs and debugging; it does not affect execution.
         */
        override fun toString(): String = "StoreValues.sq:getStoreValueByStoreIdAndKey"
    }

    /**
     * This private class represents a query to get store values by store ID from the StoreValues table in the database.
     * It is a subclass of [com.squareup.sqldelight.Query] and is used to execute the query.
     *
     * @param storeId
     * @param mapper A function that takes a [com.squareup.sqldelight.db.SqlCursor] as input and returns a value of type T.
     */
    private inner class GetStoreValuesByStoreIdQuery<out T : Any>(
        val storeId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(getStoreValuesByStoreId, mapper) {
        /**
         * No ORDER BY, so row order is whatever the database returns; a store with no values
         * yields an empty result.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-192632490, """
        |SELECT key, value, timestamp
        |FROM StoreValues
        |WHERE storeId = ?
      """.trimMargin(), 1) {
            bindLong(1, storeId)
        }

        override fun toString(): String = "StoreValues.sq:getStoreValuesByStoreId"
    }

    /**
     * This private class represents a query to check if store values do not exist by store ID and a specific key from the StoreValues table in the database.
     * It is a subclass of [com.squareup.sqldelight.Query] and is used to execute the query.
     *
     * @param storeId
     * @param key The key to be used in the query.
     * @param mapper A function that takes a [com.squareup.sqldelight.db.SqlCursor] as input and returns a value of type T.
     */
    private inner class DoesStoreValueNotExistsQuery<out T : Any>(
        val storeId: Long,
        val key: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(doesStoreValueNotExists, mapper) {
        /**
         * NOT EXISTS yields 1 when no row matches and 0 otherwise; the mapper turns 1 into true,
         * so true means the key is absent. LIMIT 1 lets the inner scan stop at the first match.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-942421980, """
          |SELECT NOT EXISTS (
          |    SELECT 1
          |    FROM StoreValues
          |    WHERE storeId = ? AND key = ?
          |    LIMIT 1
          |)
        """.trimMargin(), 2) {
            bindLong(1, storeId)
            bindString(2, key)
        }

        override fun toString(): String = "StoreValues.sq:doesStoreValueNotExists"
    }
}
