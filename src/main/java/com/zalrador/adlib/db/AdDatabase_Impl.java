/*
 * Room's concrete AdDatabase. createOpenHelper builds the open helper, whose callback creates the
 * AdConfig table and Room's master table. The same callback checks an existing table's columns
 * against the expected schema and notifies registered callbacks on create, open and destructive
 * migration. createInvalidationTracker watches AdConfig, clearAllTables empties it off the main
 * thread, and adInfoDao hands out one AdConfigDao per database.
 */
package com.zalrador.adlib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ad.config.service.AdConfigDao;
import ad.config.service.AdConfigDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdDatabase_Impl extends AdDatabase {
  // Created on first use by adInfoDao; volatile for its double-checked lock.
  private volatile AdConfigDao _adConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, matching the version in AdDatabase's @Database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns and types here must agree with onValidateSchema below; `index` is quoted because
        // INDEX is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `source` INTEGER NOT NULL, `type` INTEGER NOT NULL, `posId` TEXT, `limitCount` INTEGER NOT NULL, `showCount` INTEGER NOT NULL, `isOutside` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash is the first hash passed to RoomOpenHelper below, and Room
        // compares the two when opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f1c07d5e9b24c8d6e0f1a2b3c4d5e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only AdConfig, then lets each callback react to the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `AdConfig`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for RoomDatabase and starts invalidation tracking before the
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns.
        final HashMap<String, TableInfo.Column> _columnsAdConfig = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, type, not-null, primary-key position, default value and source; only
        // id has position 1, and posId is the only nullable column.
        _columnsAdConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("posId", new TableInfo.Column("posId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("limitCount", new TableInfo.Column("limitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("showCount", new TableInfo.Column("showCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdConfig.put("isOutside", new TableInfo.Column("isOutside", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdConfig = new TableInfo("AdConfig", _columnsAdConfig, _foreignKeysAdConfig, _indicesAdConfig);
        final TableInfo _existingAdConfig = TableInfo.read(_db, "AdConfig");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows both table descriptions.
        if (! _infoAdConfig.equals(_existingAdConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "AdConfig(ads.model.AdConfig).\n"
                  + " Expected:\n" + _infoAdConfig + "\n"
                  + " Found:\n" + _existingAdConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3f1c07d5e9b24c8d6e0f1a2b3c4d5e6", "b7e2d4f6a8c0e1f3a5b7c9d1e3f5a7b9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables, so observers hear only of changes to AdConfig.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdConfig");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, even though AdDatabase allows main-thread queries elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a Room transaction, so it happens all at once or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AdConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM then reclaims the freed space, but it is skipped while a transaction is still open,
      // since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdConfigDao adInfoDao() {
    // Fast path with no lock once the DAO exists; the lock only guards its first creation.
    if (_adConfigDao != null) {
      return _adConfigDao;
    } else {
      synchronized(this) {
        if(_adConfigDao == null) {
          _adConfigDao = new AdConfigDao_Impl(this);
        }
        return _adConfigDao;
      }
    }
  }
}
