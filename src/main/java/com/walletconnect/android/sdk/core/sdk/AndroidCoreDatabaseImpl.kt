package com.walletconnect.android.sdk.core.sdk

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * The core database over [driver]; holds the query sets, which notify each other's listeners.
 */
internal class AndroidCoreDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver) {

    val storeValuesQueries: StoreValuesQueriesImpl = StoreValuesQueriesImpl(this, driver)
}
