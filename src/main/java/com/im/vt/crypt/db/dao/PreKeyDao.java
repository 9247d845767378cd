/*
 * Room DAO for one-time pre-keys in the prekeys table. It inserts with replace, deletes or looks
 * up by id, lists every row and counts rows.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.PreKeyEntity;

import java.util.List;

@Dao
public interface PreKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPreKey(PreKeyEntity preKeyEntity);

    @Query("DELETE FROM prekeys WHERE prekey_id = :preKeyId")
    void deleteByPreKeyId(int preKeyId);

    /**
     * Because prekey_id is the primary key, this yields 0 or 1 and works as an existence check.
     */
    @Query("SELECT COUNT(prekey_id) FROM prekeys WHERE prekey_id = :preKeyId")
    int countByPreKeyId(int preKeyId);

    @Query("SELECT * FROM prekeys WHERE prekey_id = :preKeyId")
    PreKeyEntity queryByPreKeyId(int preKeyId);

    /**
     * Every row is loaded into memory at once, including its record bytes.
     */
    @Query("SELECT * FROM prekeys")
    List<PreKeyEntity> queryAll();

    /**
     * How many one-time pre-keys are stored.
     */
    @Query("SELECT COUNT(prekey_id) FROM prekeys")
    int countByPreKeyId();
}
