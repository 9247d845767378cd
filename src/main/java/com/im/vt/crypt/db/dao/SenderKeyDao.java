/*
 * Room DAO for the senderkey table. It reads and deletes a record only by the full composite key
 * of group id, address name and device id.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.SenderKeyEntity;

@Dao
public interface SenderKeyDao {

    @Query("SELECT * FROM senderkey WHERE group_id = :groupId AND address_name = :addressName AND device_id = :deviceId")
    SenderKeyEntity queryByGroupIdAndAddress(String groupId, String addressName, int deviceId);

    /**
     * REPLACE overwrites the record stored under the same three key values; the returned long is
     * the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SenderKeyEntity senderKeyEntity);

    @Query("DELETE FROM senderkey WHERE group_id = :groupId AND address_name = :addressName AND device_id = :deviceId")
    void deleteById(String groupId, String addressName, int deviceId);
}
