/*
 * Declares the Room contract for kit_status: return all rows as KitStatus objects, delete every
 * row and report the count, and insert one status that replaces a conflicting row.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.KitStatus;

import java.util.List;

@Dao
public interface KitStatusDao {
    @Query("SELECT * FROM kit_status")
    List<KitStatus> getAll();

    @Query("DELETE FROM kit_status")
    int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KitStatus status);
}
