/*
 * Implements BranebexDatabase on SQLite: it creates, drops and verifies the eight entity tables,
 * registers them for change tracking, empties them on request and hands out DAO objects.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SQLite open helper taken from Room's
 * configuration. That helper runs createAllTables for a new file and validateMigration after an
 * upgrade, which compares each table with its expected shape. A fixed identity hash written into
 * the file ties the file to this schema. Each DAO accessor passes this database instance to the
 * DAO it builds.
 */
package com.branebex.homeassure.room_db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.branebex.homeassure.room_db.dao.BrandDao;
import com.branebex.homeassure.room_db.dao.BrandDaoImpl;
import com.branebex.homeassure.room_db.dao.CategoryDao;
import com.branebex.homeassure.room_db.dao.CategoryDaoImpl;
import com.branebex.homeassure.room_db.dao.FcmPayloadDao;
import com.branebex.homeassure.room_db.dao.FcmPayloadDaoImpl;
import com.branebex.homeassure.room_db.dao.KitItemStatusDao;
import com.branebex.homeassure.room_db.dao.KitItemStatusDaoImpl;
import com.branebex.homeassure.room_db.dao.KitStatusDao;
import com.branebex.homeassure.room_db.dao.KitStatusDaoImpl;
import com.branebex.homeassure.room_db.dao.StateDao;
import com.branebex.homeassure.room_db.dao.StateDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of BranebexDatabase. Each DAO is built lazily and then cached for the life of
 * this database instance.
 */
public class BranebexDatabase_Impl extends BranebexDatabase {
  /**
   * These fields are volatile so a DAO assigned inside the synchronized block is seen fully built
   * by threads that take the unlocked fast path in the accessors.
   */
  private volatile StateDao _stateDao;

  private volatile CategoryDao _categoryDao;

  private volatile BrandDao _brandDao;

  private volatile FcmPayloadDao _fcmPayloadDao;

  private volatile KitItemStatusDao _kitItemStatusDao;

  private volatile KitStatusDao _kitStatusDao;

  /**
   * Room calls this while it initialises the database, passing the configuration built by
   * Room.databaseBuilder.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version. RoomOpenHelper checks the two hash
    // strings passed after the delegate against the hash stored in an existing file, and throws if
    // neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps each step harmless if a table is already there. UserDetail is keyed
        // on its integer id, and its other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDetail` (`firstname` TEXT, `lastname` TEXT, `roles` TEXT, `phone` TEXT, `email` TEXT, `id` INTEGER NOT NULL, `authtoken` TEXT, `userRole` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `state_table` (`id` INTEGER NOT NULL, `name` TEXT, `cities` TEXT, PRIMARY KEY(`id`))");
        // brand_table and category_table key on brand_id and category_id rather than a column
        // named id, and validateMigration expects the same names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand_table` (`name` TEXT, `brand_id` INTEGER NOT NULL, PRIMARY KEY(`brand_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_table` (`name` TEXT, `category_id` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // fcm_payload is keyed on the text column uniquekey, which is NOT NULL, so two payloads
        // with the same key cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_payload` (`reason` TEXT, `result` INTEGER NOT NULL, `msg` TEXT, `bid` INTEGER NOT NULL, `bname` TEXT, `pid` INTEGER NOT NULL, `pname` TEXT, `pprice` REAL NOT NULL, `ppremium` REAL NOT NULL, `pcoverage` REAL NOT NULL, `uniquekey` TEXT NOT NULL, `is_used` INTEGER NOT NULL, PRIMARY KEY(`uniquekey`))");
        // These three tables key on TEXT ids, unlike the integer-keyed tables above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kit_item_status` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kit_status` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roles` (`id` TEXT NOT NULL, `name` TEXT, `privileges` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps one row with a fixed id. INSERT OR REPLACE overwrites that row
        // instead of adding a second. RoomOpenHelper reads the identity hash from it on each open
        // to confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0a0ce4c6abb1c474e7e60fc77c57e3a5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the eight entity tables but leaves room_master_table. When Room falls back to a
        // destructive migration, it calls this and then createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `UserDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `state_table`");
        _db.execSQL("DROP TABLE IF EXISTS `brand_table`");
        _db.execSQL("DROP TABLE IF EXISTS `category_table`");
        _db.execSQL("DROP TABLE IF EXISTS `fcm_payload`");
        _db.execSQL("DROP TABLE IF EXISTS `kit_item_status`");
        _db.execSQL("DROP TABLE IF EXISTS `kit_status`");
        _db.execSQL("DROP TABLE IF EXISTS `roles`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs every callback registered on the builder, in list order. The loop is skipped when
        // mCallbacks is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and invalidation tracking is started before the callbacks
        // run, so a callback's onOpen sees a database that is already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each table it builds the expected columns, reads the actual
      // shape with TableInfo.read, and throws IllegalStateException showing both shapes. It stops
      // at the first table that differs, so later tables go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserDetail = new HashMap<String, TableInfo.Column>(8);
        // TableInfo.Column takes the name, type, not-null flag and primary-key position. Here
        // firstname is nullable with position 0, meaning it is not part of the key, while id below
        // is NOT NULL with position 1.
        _columnsUserDetail.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsUserDetail.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsUserDetail.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        _columnsUserDetail.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserDetail.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserDetail.put("authtoken", new TableInfo.Column("authtoken", "TEXT", false, 0));
        _columnsUserDetail.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        // No foreign keys or indices are expected, so empty sets are passed, and this pattern
        // repeats for every table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetail = new TableInfo("UserDetail", _columnsUserDetail, _foreignKeysUserDetail, _indicesUserDetail);
        final TableInfo _existingUserDetail = TableInfo.read(_db, "UserDetail");
        // Any difference from the expected shape fails the check, such as a missing column or a
        // changed type, nullability or key position.
        if (! _infoUserDetail.equals(_existingUserDetail)) {
          throw new IllegalStateException("Migration didn't properly handle UserDetail(com.branebex.homeassure.pojos.UserDetail).\n"
                  + " Expected:\n" + _infoUserDetail + "\n"
                  + " Found:\n" + _existingUserDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(3);
        _columnsState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsState.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsState.put("cities", new TableInfo.Column("cities", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("state_table", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "state_table");
        if (! _infoState.equals(_existingState)) {
          throw new IllegalStateException("Migration didn't properly handle state_table(com.branebex.homeassure.pojos.sellkitspojos.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // The brand key column is brand_id, so a migrated table that still names it id fails here.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(2);
        _columnsBrand.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBrand.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrand = new TableInfo("brand_table", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(_db, "brand_table");
        if (! _infoBrand.equals(_existingBrand)) {
          throw new IllegalStateException("Migration didn't properly handle brand_table(com.branebex.homeassure.pojos.sellkitspojos.Brand).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category_table", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category_table");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle category_table(com.branebex.homeassure.pojos.sellkitspojos.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsFcmPayload = new HashMap<String, TableInfo.Column>(12);
        _columnsFcmPayload.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        // result, bid, pid and is_used are NOT NULL INTEGER, and the three price columns are NOT
        // NULL REAL. A migration that leaves any of these nullable fails the check.
        _columnsFcmPayload.put("result", new TableInfo.Column("result", "INTEGER", true, 0));
        _columnsFcmPayload.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
        _columnsFcmPayload.put("bid", new TableInfo.Column("bid", "INTEGER", true, 0));
        _columnsFcmPayload.put("bname", new TableInfo.Column("bname", "TEXT", false, 0));
        _columnsFcmPayload.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
        _columnsFcmPayload.put("pname", new TableInfo.Column("pname", "TEXT", false, 0));
        _columnsFcmPayload.put("pprice", new TableInfo.Column("pprice", "REAL", true, 0));
        _columnsFcmPayload.put("ppremium", new TableInfo.Column("ppremium", "REAL", true, 0));
        _columnsFcmPayload.put("pcoverage", new TableInfo.Column("pcoverage", "REAL", true, 0));
        // uniquekey is TEXT, NOT NULL and at key position 1, matching the CREATE statement above.
        _columnsFcmPayload.put("uniquekey", new TableInfo.Column("uniquekey", "TEXT", true, 1));
        _columnsFcmPayload.put("is_used", new TableInfo.Column("is_used", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFcmPayload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFcmPayload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFcmPayload = new TableInfo("fcm_payload", _columnsFcmPayload, _foreignKeysFcmPayload, _indicesFcmPayload);
        final TableInfo _existingFcmPayload = TableInfo.read(_db, "fcm_payload");
        if (! _infoFcmPayload.equals(_existingFcmPayload)) {
          throw new IllegalStateException("Migration didn't properly handle fcm_payload(com.branebex.homeassure.pojos.fcm.FCMPayload).\n"
                  + " Expected:\n" + _infoFcmPayload + "\n"
                  + " Found:\n" + _existingFcmPayload);
        }
        final HashMap<String, TableInfo.Column> _columnsKitItemStatus = new HashMap<String, TableInfo.Column>(2);
        // The status tables expect a TEXT id. A table whose id column is INTEGER fails even if the
        // stored values look the same.
        _columnsKitItemStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsKitItemStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKitItemStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKitItemStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKitItemStatus = new TableInfo("kit_item_status", _columnsKitItemStatus, _foreignKeysKitItemStatus, _indicesKitItemStatus);
        final TableInfo _existingKitItemStatus = TableInfo.read(_db, "kit_item_status");
        if (! _infoKitItemStatus.equals(_existingKitItemStatus)) {
          throw new IllegalStateException("Migration didn't properly handle kit_item_status(com.branebex.homeassure.pojos.KitItemStatus).\n"
                  + " Expected:\n" + _infoKitItemStatus + "\n"
                  + " Found:\n" + _existingKitItemStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsKitStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsKitStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsKitStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKitStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKitStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKitStatus = new TableInfo("kit_status", _columnsKitStatus, _foreignKeysKitStatus, _indicesKitStatus);
        final TableInfo _existingKitStatus = TableInfo.read(_db, "kit_status");
        if (! _infoKitStatus.equals(_existingKitStatus)) {
          throw new IllegalStateException("Migration didn't properly handle kit_status(com.branebex.homeassure.pojos.KitStatus).\n"
                  + " Expected:\n" + _infoKitStatus + "\n"
                  + " Found:\n" + _existingKitStatus);
        }
        // The entity class is Role but the table is roles, and TableInfo.read looks up the table
        // name.
        final HashMap<String, TableInfo.Column> _columnsRoles = new HashMap<String, TableInfo.Column>(3);
        _columnsRoles.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoles.put("privileges", new TableInfo.Column("privileges", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoles = new TableInfo("roles", _columnsRoles, _foreignKeysRoles, _indicesRoles);
        final TableInfo _existingRoles = TableInfo.read(_db, "roles");
        if (! _infoRoles.equals(_existingRoles)) {
          throw new IllegalStateException("Migration didn't properly handle roles(com.branebex.homeassure.pojos.Role).\n"
                  + " Expected:\n" + _infoRoles + "\n"
                  + " Found:\n" + _existingRoles);
        }
      }
    }, "0a0ce4c6abb1c474e7e60fc77c57e3a5", "92f20b81aadc8c721a6283cef1c099aa");
    // The file name comes from the builder and the callback is the delegate above, so creating,
    // upgrading and opening the file all go through that delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table is listed so that a write to any of them can notify observers of queries
    // that read it.
    return new InvalidationTracker(this, "UserDetail","state_table","brand_table","category_table","fcm_payload","kit_item_status","kit_status","roles");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so the deletes and VACUUM below never run there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserDetail`");
      _db.execSQL("DELETE FROM `state_table`");
      _db.execSQL("DELETE FROM `brand_table`");
      _db.execSQL("DELETE FROM `category_table`");
      _db.execSQL("DELETE FROM `fcm_payload`");
      _db.execSQL("DELETE FROM `kit_item_status`");
      _db.execSQL("DELETE FROM `kit_status`");
      _db.execSQL("DELETE FROM `roles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and the VACUUM below run whether the deletes committed or not. FULL folds
      // the write-ahead log back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open. It then shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StateDao stateDao() {
    // Fast path without a lock. On a miss, the synchronized block checks the field again so two
    // racing callers still share one StateDaoImpl.
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDaoImpl(this);
        }
        return _stateDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Same double-checked pattern as stateDao, guarding the CategoryDaoImpl.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public BrandDao brandDao() {
    // Same double-checked pattern, so every caller gets the one BrandDaoImpl built for this
    // instance.
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDaoImpl(this);
        }
        return _brandDao;
      }
    }
  }

  @Override
  public FcmPayloadDao fcmPayloadDao() {
    // Same double-checked pattern; the lock is taken on this database, so all six accessors wait
    // on the same monitor during first builds.
    if (_fcmPayloadDao != null) {
      return _fcmPayloadDao;
    } else {
      synchronized(this) {
        if(_fcmPayloadDao == null) {
          _fcmPayloadDao = new FcmPayloadDaoImpl(this);
        }
        return _fcmPayloadDao;
      }
    }
  }

  @Override
  public KitItemStatusDao kitItemStatusDao() {
    // Same double-checked pattern for the KitItemStatusDaoImpl.
    if (_kitItemStatusDao != null) {
      return _kitItemStatusDao;
    } else {
      synchronized(this) {
        if(_kitItemStatusDao == null) {
          _kitItemStatusDao = new KitItemStatusDaoImpl(this);
        }
        return _kitItemStatusDao;
      }
    }
  }

  @Override
  public KitStatusDao kitStatusDao() {
    // Same double-checked pattern. Returning inside the synchronized block reads the field after
    // the null check, so a caller never gets null.
    if (_kitStatusDao != null) {
      return _kitStatusDao;
    } else {
      synchronized(this) {
        if(_kitStatusDao == null) {
          _kitStatusDao = new KitStatusDaoImpl(this);
        }
        return _kitStatusDao;
      }
    }
  }
}
