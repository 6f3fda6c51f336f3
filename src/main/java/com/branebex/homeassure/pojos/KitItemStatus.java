/*
 * A Room entity for one kit item status. The text id is the primary key, and name is the text
 * shown for that id.
 */
package com.branebex.homeassure.pojos;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A row of table kit_item_status: a status id, kept as text, and its display name.
 */
@Entity(tableName = "kit_item_status")
public class KitItemStatus {

    /**
     * Annotated non-null because Room rejects a nullable String primary key.
     */
    @PrimaryKey
    @NonNull
    String id;

    String name;

    /**
     * Room builds rows read from the table through this constructor, because its parameter names
     * match the fields.
     */
    public KitItemStatus(@NonNull String id, String name) {
        this.id = id;
        this.name = name;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "KitItemStatus{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
