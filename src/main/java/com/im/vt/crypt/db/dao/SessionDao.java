/*
 * Declares the Room queries for session rows keyed by address name and device id. An invalid flag
 * lets a device be marked without its row being deleted, and deletes by one device or by whole
 * address are both available.
 */
package com.im.vt.crypt.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.im.vt.crypt.db.SessionEntity;

import java.util.List;

@Dao
public interface SessionDao {

    @Query("SELECT * FROM sessions WHERE address_name = :name AND device_id = :deviceId")
    SessionEntity queryByNameAndDeviceId(String name, int deviceId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SessionEntity sessionEntity);

    /**
     * Returns every device of the address, including those flagged invalid; queryValidDeviceIds
     * keeps only rows where invalid = 0.
     */
    @Query("SELECT device_id FROM sessions WHERE address_name = :name")
    List<Integer> queryDeviceIds(String name);

    @Query("SELECT device_id FROM sessions WHERE address_name = :name AND invalid = 0")
    List<Integer> queryValidDeviceIds(String name);

    /**
     * UPDATE creates no row, so flagging a device that has no session changes nothing.
     */
    @Query("UPDATE sessions SET invalid = 1 WHERE address_name = :name AND device_id = :deviceId")
    void setInvalid(String name, int deviceId);

    @Query("DELETE FROM sessions WHERE address_name = :name AND device_id = :deviceId")
    void deleteByNameAndDeviceId(String name, int deviceId);

    @Query("DELETE FROM sessions WHERE address_name = :name")
    void deleteByName(String name);
}
