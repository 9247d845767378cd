/*
 * Room DAO for the local_identity table: an insert that replaces on conflict, a read of the whole
 * row and a read of reg_id alone.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.LocalIdentityEntity;

@Dao
public interface LocalIdentityDao {

    /**
     * REPLACE deletes any row that conflicts on the table's key before inserting, so repeated
     * calls leave the latest identity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setLocalIdentity(LocalIdentityEntity identity);

    /**
     * Null until an identity was stored.
     */
    @Query("SELECT * FROM local_identity")
    LocalIdentityEntity query();

    /**
     * 0 until an identity was stored.
     */
    @Query("SELECT reg_id FROM local_identity")
    int queryRegistrationId();
}
