/*
 * A Room entity for a user role. The nested TempRoleItem is the Gson shape of one role in the
 * server's lookup map, and it carries only a name.
 */
package com.branebex.homeassure.pojos;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A row of table roles. The roles lookup arrives as TempRoleItem values keyed by the role id as
 * text.
 */
@Entity(tableName = "roles")
public class Role {

    /**
     * Kept as text, so it matches both the lookup map's keys and the role ids in UserDetail.roles
     * without conversion.
     */
    @PrimaryKey
    @NonNull
    String id;

    String name;

    /**
     * Held as a single string. TempRoleItem has no privileges field, so a Role built from one gets
     * privileges from another source or leaves them null.
     */
    String privileges;

    /**
     * Room builds rows through this constructor, because its parameter names match the fields.
     */
    public Role(@NonNull String id, String name, String privileges) {
        this.id = id;
        this.name = name;
        this.privileges = privileges;
    }

    /**
     * One role as sent by the server; its key in the lookup map is the role id.
     */
    public static class TempRoleItem implements Serializable {

        /**
         * The role's id is not a field here; it exists only as this item's key in the map.
         */
        @SerializedName("name")
        @Expose
        String name;

        public TempRoleItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "TempRoleItem{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
