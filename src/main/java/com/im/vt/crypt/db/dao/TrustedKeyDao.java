/*
 * Room DAO for trusted identity keys that counts, deletes, inserts and looks up rows by address
 * name and device id.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.TrustedKeyEntity;

@Dao
public interface TrustedKeyDao {

    /**
     * Yields 0 or 1, because the name and device pair is the table's key, so it works as an
     * existence check.
     */
    @Query("SELECT COUNT(*) FROM trusted_identities WHERE address_name = :name AND device_id = :deviceId")
    int countByNameAndDeviceId(String name, int deviceId);

    @Query("DELETE FROM trusted_identities WHERE address_name = :name AND device_id = :deviceId")
    void deleteByNameAndDeviceId(String name, int deviceId);

    /**
     * Keeps an existing row: a changed key is stored by deleting the old row first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(TrustedKeyEntity entity);

    /**
     * Returns null when no key is stored for that address and device.
     */
    @Query("SELECT * FROM trusted_identities WHERE address_name = :name AND device_id = :deviceId")
    TrustedKeyEntity queryByNameAndDeviceId(String name, int deviceId);
}
