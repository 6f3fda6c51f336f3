/*
 * Declares the Room data-access contract for brand_table: read every row as Brand objects, delete
 * all rows and report how many went, and insert one Brand that replaces any conflicting row.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.sellkitspojos.Brand;

import java.util.List;

@Dao
public interface BrandDao {
    @Query("SELECT * FROM brand_table")
    List<Brand> getAll();

    @Query("DELETE FROM brand_table")
    int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Brand brand);
}
