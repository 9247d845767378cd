/*
 * Holds a static hook that takes a Room auto-migration spec and a database; its body is empty, so
 * a call leaves the database unchanged.
 */
package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationRunner
{
    public static void runAutoMigration(final AutoMigrationSpec value, @NonNull final SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
