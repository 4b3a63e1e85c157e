package com.zenvetra.driver.locationsdk.db;

import androidx.room.h1;
import androidx.room.j3.h_2;
import androidx.room.s2;
import androidx.room.z1;

import com.zenvetra.driver.locationsdk.db.dao.ShippingNoteInfoDao;
import com.zenvetra.driver.locationsdk.db.dao.ShippingNoteInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one table, shippingNatoInfoTable, keyed on the pair (shippingNoteNumber, serialNumber).
 * The CREATE TABLE text, the expected column list in g and the hash strings have to be changed
 * together.
 */
public final class ShippingNoteInfoDataBase_Impl extends ShippingNoteInfoDataBase {
  /**
   * This field is volatile so that the double-checked lazy creation in shippingNoteInfoDao hands
   * other threads a fully built DAO.
   */
  private volatile ShippingNoteInfoDao _shippingNoteInfoDao;

  @Override
  protected e.v.a.d_2 createOpenHelper(h1 config) {
    final s2 _openCallback = new s2(config, new s2.a_2(1) {
      @Override
      public void a(e.v.a.c _db) {
        // With a composite key, two rows may share a shippingNoteNumber as long as their
        // serialNumber differs.
        _db.y("CREATE TABLE IF NOT EXISTS `shippingNatoInfoTable` (`driverPhone` TEXT, `driverName` TEXT, `interval` INTEGER NOT NULL, `serialNumber` TEXT NOT NULL, `shippingNoteNumber` TEXT NOT NULL, `vehicleNumber` TEXT, PRIMARY KEY(`shippingNoteNumber`, `serialNumber`))");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string is the same one passed as the first string argument at the end of the
        // constructor call. The two must stay identical.
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55927697c731b35d9136243abfb4c512')");
      }

      @Override
      public void b(e.v.a.c _db) {
        _db.y("DROP TABLE IF EXISTS `shippingNatoInfoTable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(e.v.a.c _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(e.v.a.c _db) {
        // mDatabase is set before the tracker and the callbacks run, so both see the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(e.v.a.c _db) {
      }

      @Override
      public void f(e.v.a.c _db) {
        androidx.room.j3.c.b(_db);
      }

      @Override
      protected s2.b g(e.v.a.c _db) {
        // This expected description must match the CREATE TABLE above column for column. Any
        // difference makes the equals check fail, and the method then returns false along with the
        // expected and found layouts.
        final HashMap<String, h_2.a_2> _columnsShippingNatoInfoTable = new HashMap<String, h_2.a_2>(6);
        _columnsShippingNatoInfoTable.put("driverPhone", new h_2.a_2("driverPhone", "TEXT", false, 0, null, 1));
        _columnsShippingNatoInfoTable.put("driverName", new h_2.a_2("driverName", "TEXT", false, 0, null, 1));
        _columnsShippingNatoInfoTable.put("interval", new h_2.a_2("interval", "INTEGER", true, 0, null, 1));
        _columnsShippingNatoInfoTable.put("serialNumber", new h_2.a_2("serialNumber", "TEXT", true, 2, null, 1));
        _columnsShippingNatoInfoTable.put("shippingNoteNumber", new h_2.a_2("shippingNoteNumber", "TEXT", true, 1, null, 1));
        _columnsShippingNatoInfoTable.put("vehicleNumber", new h_2.a_2("vehicleNumber", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysShippingNatoInfoTable = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesShippingNatoInfoTable = new HashSet<h_2.d_2>(0);
        final h_2 _infoShippingNatoInfoTable = new h_2("shippingNatoInfoTable", _columnsShippingNatoInfoTable, _foreignKeysShippingNatoInfoTable, _indicesShippingNatoInfoTable);
        final h_2 _existingShippingNatoInfoTable = h_2.a(_db, "shippingNatoInfoTable");
        if (! _infoShippingNatoInfoTable.equals(_existingShippingNatoInfoTable)) {
          return new s2.b(false, "shippingNatoInfoTable(com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO).\n"
                  + " Expected:\n" + _infoShippingNatoInfoTable + "\n"
                  + " Found:\n" + _existingShippingNatoInfoTable);
        }
        return new s2.b(true, null);
      }
    }, "55927697c731b35d9136243abfb4c512", "29fd784a34f2b83a00374b2dd56796e4");
    final e.v.a.d_2.b _sqliteConfig = e.v.a.d_2.b.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final e.v.a.d_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected z1 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only shippingNatoInfoTable is passed here. A new table would need its name added here as
    // well.
    return new z1(this, _shadowTablesMap, _viewTables, "shippingNatoInfoTable");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final e.v.a.c _db = super.getOpenHelper().w0();
    try {
      super.beginTransaction();
      _db.y("DELETE FROM `shippingNatoInfoTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction because SQLite rejects VACUUM inside an open transaction.
      // The cursor is closed at once, since only the checkpoint's side effect is needed.
      _db.y0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.g1()) {
        _db.y("VACUUM");
      }
    }
  }

  @Override
  public ShippingNoteInfoDao shippingNoteInfoDao() {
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
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShippingNoteInfoDao.class, ShippingNoteInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
