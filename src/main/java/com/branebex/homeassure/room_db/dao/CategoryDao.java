/*
 * Declares the Room contract for category_table: fetch all rows as Category objects, clear the
 * table and return the count removed, and insert one Category, replacing a row it conflicts with.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.branebex.homeassure.pojos.sellkitspojos.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM category_table")
    List<Category> getAll();

    @Query("DELETE FROM category_table")
    int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Category category);
}
