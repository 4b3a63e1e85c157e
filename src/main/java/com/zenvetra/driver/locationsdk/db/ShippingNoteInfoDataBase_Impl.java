/*
 * Defines the SQLite schema for a single table, shippingNatoInfoTable, keyed by shippingNoteNumber
 * plus serialNumber, and wires it into Room. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, validates and opens that schema, then hands it to the configured
 * open-helper factory. The same table name is registered with the invalidation tracker, emptied by
 * clearAllTables and used by the DAO's SQL, so renaming it means changing every one of those
 * strings. shippingNoteInfoDao lazily builds one DAO bound to this database and returns that same
 * instance afterwards.
 */
package com.zenvetra.driver.locationsdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvetra.driver.locationsdk.db.dao.ShippingNoteInfoDao;
import com.zenvetra.driver.locationsdk.db.dao.ShippingNoteInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShippingNoteInfoDataBase_Impl extends ShippingNoteInfoDataBase {
  /**
   * Volatile so that a DAO published by one thread inside shippingNoteInfoDao is seen fully built
   * by threads that read it without taking the lock.
   */
  private volatile ShippingNoteInfoDao _shippingNoteInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1 goes to the delegate, and the first hash string passed at the end equals
    // the one createAllTables writes into room_master_table, so the two must be changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key lists shippingNoteNumber before serialNumber, matching the key positions
        // 1 and 2 that onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shippingNatoInfoTable` (`driverPhone` TEXT, `driverName` TEXT, `interval` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `shippingNoteNumber` TEXT NOT NULL, `vehicleNumber` TEXT, PRIMARY KEY(`shippingNoteNumber`, `serialNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55927697c731b35d9136243abfb4c512')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; each registered callback is then told that the migration
        // destroyed data.
        _db.execSQL("DROP TABLE IF EXISTS `shippingNatoInfoTable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is initialised and before callbacks
        // run, so they all see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description and compares it with what SQLite reports for the
        // live table; any difference in type, nullability or key position fails validation with
        // both descriptions in the message.
        final HashMap<String, TableInfo.Column> _columnsShippingNatoInfoTable = new HashMap<String, TableInfo.Column>(6);
        _columnsShippingNatoInfoTable.put("driverPhone", new TableInfo.Column("driverPhone", "TEXT", false, 0, null, 1));
        _columnsShippingNatoInfoTable.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0, null, 1));
        _columnsShippingNatoInfoTable.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        // The fourth argument is the primary key position: shippingNoteNumber is 1, serialNumber
        // is 2 and every other column is 0.
        _columnsShippingNatoInfoTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 2, null, 1));
        _columnsShippingNatoInfoTable.put("shippingNoteNumber", new TableInfo.Column("shippingNoteNumber", "TEXT", true, 1, null, 1));
        _columnsShippingNatoInfoTable.put("vehicleNumber", new TableInfo.Column("vehicleNumber", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingNatoInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingNatoInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingNatoInfoTable = new TableInfo("shippingNatoInfoTable", _columnsShippingNatoInfoTable, _foreignKeysShippingNatoInfoTable, _indicesShippingNatoInfoTable);
        final TableInfo _existingShippingNatoInfoTable = TableInfo.read(_db, "shippingNatoInfoTable");
        if (! _infoShippingNatoInfoTable.equals(_existingShippingNatoInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "shippingNatoInfoTable(com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO).\n"
                  + " Expected:\n" + _infoShippingNatoInfoTable + "\n"
                  + " Found:\n" + _existingShippingNatoInfoTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55927697c731b35d9136243abfb4c512", "29fd784a34f2b83a00374b2dd56796e4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, observers are notified only for changes to the one named
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shippingNatoInfoTable");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so a call from the main thread is rejected
    // before anything runs.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shippingNatoInfoTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction; if a
      // caller's transaction is still active, the delete is done but the file is not compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShippingNoteInfoDao shippingNoteInfoDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a DAO.
    if (_shippingNoteInfoDao != null) {
      return _shippingNoteInfoDao;
    } else {
      synchronized(this) {
        if(_shippingNoteInfoDao == null) {
          _shippingNoteInfoDao = new ShippingNoteInfoDao_Impl(this);
        }
        return _shippingNoteInfoDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it needs; that list is empty, so no type
    // converter has to be supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShippingNoteInfoDao.class, ShippingNoteInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
