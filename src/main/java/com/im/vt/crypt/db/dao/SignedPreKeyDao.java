/*
 * Room DAO for the signed_prekeys table. It inserts with replace, deletes by id, and reads all
 * rows, one row or a count.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.SignedPreKeyEntity;

import java.util.List;

@Dao
public interface SignedPreKeyDao {

    @Query("DELETE FROM signed_prekeys WHERE id = :signedPreKeyId")
    void deleteById(int signedPreKeyId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SignedPreKeyEntity signedPreKeyEntity);

    @Query("SELECT * FROM signed_prekeys")
    List<SignedPreKeyEntity> queryAll();

    /**
     * Returns null when no row has this id; LocalSignedPreKeyStore turns that null into
     * InvalidKeyIdException.
     */
    @Query("SELECT * FROM signed_prekeys WHERE id = :signedPreKeyId")
    SignedPreKeyEntity queryById(int signedPreKeyId);

    /**
     * Yields 0 or 1, because id is the primary key.
     */
    @Query("SELECT COUNT(*) FROM signed_prekeys WHERE id = :signedPreKeyId")
    int queryCountById(int signedPreKeyId);
}
