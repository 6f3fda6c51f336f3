/*
 * Category follows the same pattern as Brand: a Room row keyed by category id that also serves as
 * a spinner entry, labelled by getName and valued by getValue, which return name and catid.
 */
package com.branebex.homeassure.pojos.sellkitspojos;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.branebex.homeassure.callbacks.NamedValue;

import java.util.ArrayList;

/**
 * A product category, stored in category_table and offered in the category spinner with catid as
 * its value.
 */
@Entity(tableName = "category_table")
public class Category implements NamedValue {

    String name;

    /**
     * Stored as category_id; SellKitFullStep compares and sends products' categories by this id.
     */
    @PrimaryKey
    @ColumnInfo(name = "category_id")
    int catid;

    /**
     * The only constructor; Room fills rows through it, matching parameter names to fields, since
     * there are no setters.
     */
    public Category(String name, int catid) {
        this.name = name;
        this.catid = catid;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getCatid() {
        return catid;
    }

    @Override
    public int getValue() {
        return catid;
    }

    /**
     * The same Category instances, in the same order, as spinner items. A null list gives an empty
     * result.
     */
    public static ArrayList<NamedValue> getAllSpinnerItems(ArrayList<Category> categories) {
        ArrayList<NamedValue> vals = new ArrayList<>();
        if (categories != null) {
            vals.addAll(categories);
        }
        return vals;
    }

    @Override
    public String toString() {
        return "Category{" +
                "name='" + name + '\'' +
                ", catid=" + catid +
                '}';
    }
}
