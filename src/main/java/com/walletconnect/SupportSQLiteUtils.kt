/*
 * execSql throws UnsupportedOperationException for any input. isWriteAheadEnabled reports false
 * without querying the database.
 */
package com.walletconnect

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

fun SupportSQLiteDatabase.execSql(
    sql: String,
    @SuppressLint("ArrayReturn") args: Array<Any?>?,
): Unit {
    throw UnsupportedOperationException()
}

val SupportSQLiteDatabase.isWriteAheadEnabled: Boolean
    get() = false
