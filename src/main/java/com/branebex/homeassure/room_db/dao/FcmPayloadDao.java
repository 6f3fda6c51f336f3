/*
 * Declares the Room contract for fcm_payload: look up unused rows whose uniquekey appears in a
 * given list, insert a payload that replaces any conflicting row and returns its row id, and
 * delete every row.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.fcm.FCMPayload;

import java.util.List;

@Dao
public interface FcmPayloadDao {
    @Query("SELECT * FROM fcm_payload WHERE uniquekey IN (:ids) AND is_used=0")
    List<FCMPayload> findByUniqueKeys(List<String> ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(FCMPayload payload);

    @Query("DELETE FROM fcm_payload")
    int deleteAll();
}
