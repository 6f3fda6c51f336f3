/*
 * Declares the Room contract for state_table: read all rows as State objects, delete all rows and
 * return the count, and insert one State that replaces any conflicting row.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.sellkitspojos.State;

import java.util.List;

@Dao
public interface StateDao {
    @Query("SELECT * FROM state_table")
    List<State> getAll();

    @Query("DELETE FROM state_table")
    int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(State state);
}
