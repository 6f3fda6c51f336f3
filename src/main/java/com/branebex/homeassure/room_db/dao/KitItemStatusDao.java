/*
 * Declares the Room contract for kit_item_status: fetch every row as KitItemStatus, delete all
 * rows and return the count, and insert a status that replaces any conflicting row.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.KitItemStatus;

import java.util.List;

@Dao
public interface KitItemStatusDao {
    @Query("SELECT * FROM kit_item_status")
    List<KitItemStatus> getAll();

    @Query("DELETE FROM kit_item_status")
    int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KitItemStatus status);
}
