/*
 * Brand is both a Room row and a spinner entry: getName gives the label and getValue gives the
 * brand id, which is also the primary key, so a spinner selection maps straight back to the stored
 * row.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

/**
 * A product brand, stored in brand_table and offered in the brand spinner with brandid as its
 * value.
 */
@Entity(tableName = "brand_table")
public class Brand implements NamedValue {

    /**
     * Stored in a column named name, since it has no ColumnInfo.
     */
    String name;

    @PrimaryKey
    @ColumnInfo(name = "brand_id")
    int brandid;

    /**
     * Room can build rows through this constructor because its parameter names match the fields.
     */
    public Brand(String name, int brandid) {
        this.name = name;
        this.brandid = brandid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    @Override
    public int getValue() {
        return brandid;
    }

    /**
     * The same Brand instances, in the same order, as spinner items. A null list gives an empty
     * result.
     */
    public static ArrayList<NamedValue> getAllSpinnerItems(ArrayList<Brand> brands) {
        // A new list is built each time, so adding to the result leaves the caller's list
        // untouched.
        ArrayList<NamedValue> vals = new ArrayList<>();
        if (brands != null) {
            vals.addAll(brands);
        }
        return vals;
    }

    @Override
    public String toString() {
        return "Brand{" +
                "name='" + name + '\'' +
                ", brandid=" + brandid +
                '}';
    }
}
