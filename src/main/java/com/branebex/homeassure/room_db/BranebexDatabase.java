/*
 * Declares the app's Room database over eight entity tables and exposes DAO accessors for six of
 * them, with Room supplying the concrete subclass. getInstance builds the database on first use
 * and returns the same object on every later call. It checks the field again inside a class-level
 * lock, so two threads racing on the first call build only one. The schema is version 1 and no
 * schema file is exported.
 */
package com.branebex.homeassure.room_db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.branebex.homeassure.pojos.KitItemStatus;
import com.branebex.homeassure.pojos.KitStatus;
import com.branebex.homeassure.pojos.Role;
import com.branebex.homeassure.pojos.UserDetail;
import com.branebex.homeassure.pojos.fcm.FCMPayload;
import com.branebex.homeassure.pojos.sellkitspojos.Brand;
import com.branebex.homeassure.pojos.sellkitspojos.Category;
import com.branebex.homeassure.pojos.sellkitspojos.State;
import com.branebex.homeassure.room_db.dao.BrandDao;
import com.branebex.homeassure.room_db.dao.CategoryDao;
import com.branebex.homeassure.room_db.dao.FcmPayloadDao;
import com.branebex.homeassure.room_db.dao.KitItemStatusDao;
import com.branebex.homeassure.room_db.dao.KitStatusDao;
import com.branebex.homeassure.room_db.dao.StateDao;

/**
 * Room stores a hash of this entity set in the database file and compares it on open. Changing an
 * entity or its columns therefore needs a higher version and a migration, or opening an existing
 * file fails.
 */
@Database(entities = {UserDetail.class, State.class,
        Brand.class, Category.class, FCMPayload.class, KitItemStatus.class, KitStatus.class, Role.class}, version = 1, exportSchema = false)
public abstract class BranebexDatabase extends RoomDatabase {

    private static BranebexDatabase instance;

    public static BranebexDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BranebexDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep the caller's
                    // Activity alive. The file name is fixed, and changing it would open a new,
                    // empty database instead of the existing one.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            BranebexDatabase.class, "com.branebex.homeassure.zopperdb").build();
                }
            }
        }
        return instance;
    }


    public abstract StateDao stateDao();

    public abstract CategoryDao categoryDao();

    public abstract BrandDao brandDao();

    public abstract FcmPayloadDao fcmPayloadDao();

    public abstract KitItemStatusDao kitItemStatusDao();

    public abstract KitStatusDao kitStatusDao();


}
