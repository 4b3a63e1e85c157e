package com.zenvetra.driver.locationsdk.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.d1;
import androidx.room.j3.b;
import androidx.room.j3.c;
import androidx.room.n1;
import androidx.room.o1;
import androidx.room.t2;
import androidx.room.y2;

import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO;

import e.v.a.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every write runs in its own transaction, which is marked successful only after the statement
 * completes. If the statement throws, endTransaction in finally rolls the write back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShippingNoteInfoDao_Impl implements ShippingNoteInfoDao {
  private final RoomDatabase __db;

  private final o1<ShippingNoteInfoDTO> __insertionAdapterOfShippingNoteInfoDTO;

  private final n1<ShippingNoteInfoDTO> __deletionAdapterOfShippingNoteInfoDTO;

  private final n1<ShippingNoteInfoDTO> __updateAdapterOfShippingNoteInfoDTO;

  private final y2 __preparedStmtOfDeleteByNumberStatement;

  public ShippingNoteInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShippingNoteInfoDTO = new o1<ShippingNoteInfoDTO>(__db) {
      @Override
      public String d() {
        // Because of OR REPLACE, inserting a DTO whose (shippingNoteNumber, serialNumber) already
        // exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `shippingNatoInfoTable` (`driverPhone`,`driverName`,`interval`,`serialNumber`,`shippingNoteNumber`,`vehicleNumber`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, ShippingNoteInfoDTO value) {
        // Placeholder numbers follow the column order in the INSERT text. Reordering either side
        // shifts values into the wrong columns.
        if (value.getDriverPhone() == null) {
          statement.W0(1);
        } else {
          statement.l(1, value.getDriverPhone());
        }
        if (value.getDriverName() == null) {
          statement.W0(2);
        } else {
          statement.l(2, value.getDriverName());
        }
        // interval has no null check, which matches its NOT NULL column.
        statement.h0(3, value.getInterval());
        if (value.getSerialNumber() == null) {
          statement.W0(4);
        } else {
          statement.l(4, value.getSerialNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.W0(5);
        } else {
          statement.l(5, value.getShippingNoteNumber());
        }
        if (value.getVehicleNumber() == null) {
          statement.W0(6);
        } else {
          statement.l(6, value.getVehicleNumber());
        }
      }
    };
    this.__deletionAdapterOfShippingNoteInfoDTO = new n1<ShippingNoteInfoDTO>(__db) {
      @Override
      public String d() {
        // Only the two key fields are used, and every other DTO field is ignored. Since this uses
        // `=`, a null key binds NULL and matches no row.
        return "DELETE FROM `shippingNatoInfoTable` WHERE `shippingNoteNumber` = ? AND `serialNumber` = ?";
      }

      @Override
      public void g(h_2 statement, ShippingNoteInfoDTO value) {
        if (value.getShippingNoteNumber() == null) {
          statement.W0(1);
        } else {
          statement.l(1, value.getShippingNoteNumber());
        }
        if (value.getSerialNumber() == null) {
          statement.W0(2);
        } else {
          statement.l(2, value.getSerialNumber());
        }
      }
    };
    this.__updateAdapterOfShippingNoteInfoDTO = new n1<ShippingNoteInfoDTO>(__db) {
      @Override
      public String d() {
        // Placeholders 7 and 8 get the same key values as 4 and 5. The key columns are therefore
        // written back unchanged, so an update only touches the row the DTO already names. A DTO
        // with no matching row changes nothing.
        return "UPDATE OR ABORT `shippingNatoInfoTable` SET `driverPhone` = ?,`driverName` = ?,`interval` = ?,`serialNumber` = ?,`shippingNoteNumber` = ?,`vehicleNumber` = ? WHERE `shippingNoteNumber` = ? AND `serialNumber` = ?";
      }

      @Override
      public void g(h_2 statement, ShippingNoteInfoDTO value) {
        if (value.getDriverPhone() == null) {
          statement.W0(1);
        } else {
          statement.l(1, value.getDriverPhone());
        }
        if (value.getDriverName() == null) {
          statement.W0(2);
        } else {
          statement.l(2, value.getDriverName());
        }
        statement.h0(3, value.getInterval());
        if (value.getSerialNumber() == null) {
          statement.W0(4);
        } else {
          statement.l(4, value.getSerialNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.W0(5);
        } else {
          statement.l(5, value.getShippingNoteNumber());
        }
        if (value.getVehicleNumber() == null) {
          statement.W0(6);
        } else {
          statement.l(6, value.getVehicleNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.W0(7);
        } else {
          statement.l(7, value.getShippingNoteNumber());
        }
        if (value.getSerialNumber() == null) {
          statement.W0(8);
        } else {
          statement.l(8, value.getSerialNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteByNumberStatement = new y2(__db) {
      @Override
      public String d() {
        // Using IS rather than `=` lets a null argument match a NULL column. All five columns must
        // match, not just shippingNoteNumber.
        final String _query = "delete from shippingNatoInfoTable where driverPhone is ? and driverName is ? and vehicleNumber is ? and shippingNoteNumber is ? and serialNumber is ?";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final ShippingNoteInfoDTO shippingNoteInfoDTO,
      Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShippingNoteInfoDTO.h(shippingNoteInfoDTO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByShippingNoteNumber(final String driverPhone, final String driverName,
      final String vehicleNumber, final String shippingNoteNumber, final String serialNumber,
      Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final h_2 _stmt = __preparedStmtOfDeleteByNumberStatement.a();
        if (driverPhone == null) {
          _stmt.W0(1);
        } else {
          _stmt.l(1, driverPhone);
        }
        if (driverName == null) {
          _stmt.W0(2);
        } else {
          _stmt.l(2, driverName);
        }
        if (vehicleNumber == null) {
          _stmt.W0(3);
        } else {
          _stmt.l(3, vehicleNumber);
        }
        if (shippingNoteNumber == null) {
          _stmt.W0(4);
        } else {
          _stmt.l(4, shippingNoteNumber);
        }
        if (serialNumber == null) {
          _stmt.W0(5);
        } else {
          _stmt.l(5, serialNumber);
        }
        __db.beginTransaction();
        try {
          _stmt.E();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // This call sits in finally so it runs even when E() throws.
          __preparedStmtOfDeleteByNumberStatement.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(Continuation<? super List<ShippingNoteInfoDTO>> __continuation) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "select * from shippingNatoInfoTable";
    final t2 _statement = t2.d(_sql, 0);
    final CancellationSignal _cancellationSignal = c.a();
    return d1.b(__db, false, _cancellationSignal, new Callable<List<ShippingNoteInfoDTO>>() {
      @Override
      public List<ShippingNoteInfoDTO> call() throws Exception {
        final Cursor _cursor = c.d(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop, so the column order of SELECT *
          // does not matter.
          final int _cursorIndexOfDriverPhone = b.e(_cursor, "driverPhone");
          final int _cursorIndexOfDriverName = b.e(_cursor, "driverName");
          final int _cursorIndexOfInterval = b.e(_cursor, "interval");
          final int _cursorIndexOfSerialNumber = b.e(_cursor, "serialNumber");
          final int _cursorIndexOfShippingNoteNumber = b.e(_cursor, "shippingNoteNumber");
          final int _cursorIndexOfVehicleNumber = b.e(_cursor, "vehicleNumber");
          // An empty table gives an empty list, not null.
          final List<ShippingNoteInfoDTO> _result = new ArrayList<ShippingNoteInfoDTO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShippingNoteInfoDTO _item;
            _item = new ShippingNoteInfoDTO();
            final String _tmpDriverPhone;
            if (_cursor.isNull(_cursorIndexOfDriverPhone)) {
              _tmpDriverPhone = null;
            } else {
              _tmpDriverPhone = _cursor.getString(_cursorIndexOfDriverPhone);
            }
            _item.setDriverPhone(_tmpDriverPhone);
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            _item.setDriverName(_tmpDriverName);
            final long _tmpInterval;
            _tmpInterval = _cursor.getLong(_cursorIndexOfInterval);
            _item.setInterval(_tmpInterval);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpShippingNoteNumber;
            if (_cursor.isNull(_cursorIndexOfShippingNoteNumber)) {
              _tmpShippingNoteNumber = null;
            } else {
              _tmpShippingNoteNumber = _cursor.getString(_cursorIndexOfShippingNoteNumber);
            }
            _item.setShippingNoteNumber(_tmpShippingNoteNumber);
            final String _tmpVehicleNumber;
            if (_cursor.isNull(_cursorIndexOfVehicleNumber)) {
              _tmpVehicleNumber = null;
            } else {
              _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
            }
            _item.setVehicleNumber(_tmpVehicleNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.J();
        }
      }
    }, __continuation);
  }

  @Override
  public List<String> findAllShippingNoteNumber() {
    // This is a blocking call on the caller's thread, unlike the methods that take a Continuation.
    // A note number appears once per serialNumber, so the list can contain duplicates.
    final String _sql = "select shippingNoteNumber from shippingNatoInfoTable";
    final t2 _statement = t2.d(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.d(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.J();
    }
  }

  @Override
  public Object findCount(Continuation<? super Integer> __continuation) {
    // count(*) returns one row even for an empty table, so an empty table gives 0.
    final String _sql = "select count(*) from shippingNatoInfoTable";
    final t2 _statement = t2.d(_sql, 0);
    final CancellationSignal _cancellationSignal = c.a();
    return d1.b(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c.d(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.J();
        }
      }
    }, __continuation);
  }

  @Override
  public Object insert(final ShippingNoteInfoDTO shippingNoteInfoDTO,
      Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShippingNoteInfoDTO.i(shippingNoteInfoDTO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<ShippingNoteInfoDTO> list, Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes through one transaction, so a row that throws rolls back the rows
          // already written in this call. Duplicate keys within the list do not throw; the later
          // entry replaces the earlier one.
          __insertionAdapterOfShippingNoteInfoDTO.h(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<ShippingNoteInfoDTO> list, Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All updates in the list share one transaction, so an abort on any row undoes the whole
          // batch.
          __updateAdapterOfShippingNoteInfoDTO.i(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<ShippingNoteInfoDTO> list, Continuation<? super Unit> continuation) {
    return d1.c(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes in the list share one transaction. An entry with no matching row deletes
          // nothing and does not stop the rest.
          __deletionAdapterOfShippingNoteInfoDTO.i(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
