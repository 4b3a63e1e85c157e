/*
 * Implements the DAO for shippingNatoInfoTable, mapping ShippingNoteInfoDTO objects to and from
 * SQL rows. The constructor prepares three entity adapters and one shared delete statement, all
 * bound to the same database. Each write method hands a callable to CoroutinesRoom.execute, opens
 * a transaction inside it, runs an adapter or statement and marks the transaction successful only
 * if that step returned normally. Reads acquire a pooled query, map cursor columns into DTOs or
 * scalars and release both cursor and query in finally. findAllShippingNoteNumber is the only
 * blocking query; the other operations take a Continuation and are suspending calls.
 */
package com.zenvetra.driver.locationsdk.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenvetra.driver.locationsdk.db.entity.ShippingNoteInfoDTO;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShippingNoteInfoDao_Impl implements ShippingNoteInfoDao {
  // Shared by every adapter and statement below, so all of them join the transactions that the
  // methods open on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a second row with the same shippingNoteNumber and serialNumber
  // overwrites the first instead of failing.
  private final EntityInsertionAdapter<ShippingNoteInfoDTO> __insertionAdapterOfShippingNoteInfoDTO;

  private final EntityDeletionOrUpdateAdapter<ShippingNoteInfoDTO> __deletionAdapterOfShippingNoteInfoDTO;

  // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<ShippingNoteInfoDTO> __updateAdapterOfShippingNoteInfoDTO;

  // One compiled statement reused across calls; each use must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumberStatement;

  public ShippingNoteInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShippingNoteInfoDTO = new EntityInsertionAdapter<ShippingNoteInfoDTO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shippingNatoInfoTable` (`driverPhone`,`driverName`,`interval`,`serialNumber`,`shippingNoteNumber`,`vehicleNumber`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShippingNoteInfoDTO value) {
        // Parameter indexes follow the column list in createQuery, and a null field binds SQL
        // NULL; serialNumber and shippingNoteNumber are declared NOT NULL, so a DTO with either
        // one null cannot be stored.
        if (value.getDriverPhone() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDriverPhone());
        }
        if (value.getDriverName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDriverName());
        }
        // interval is a primitive long, so it is always bound and never NULL.
        statement.bindLong(3, value.getInterval());
        if (value.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSerialNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getShippingNoteNumber());
        }
        if (value.getVehicleNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getVehicleNumber());
        }
      }
    };
    this.__deletionAdapterOfShippingNoteInfoDTO = new EntityDeletionOrUpdateAdapter<ShippingNoteInfoDTO>(__db) {
      @Override
      public String createQuery() {
        // Matches on the composite key with =, so a DTO whose key field is null binds NULL,
        // matches no row and deletes nothing.
        return "DELETE FROM `shippingNatoInfoTable` WHERE `shippingNoteNumber` = ? AND `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShippingNoteInfoDTO value) {
        if (value.getShippingNoteNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getShippingNoteNumber());
        }
        if (value.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSerialNumber());
        }
      }
    };
    this.__updateAdapterOfShippingNoteInfoDTO = new EntityDeletionOrUpdateAdapter<ShippingNoteInfoDTO>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `shippingNatoInfoTable` SET `driverPhone` = ?,`driverName` = ?,`interval` = ?,`serialNumber` = ?,`shippingNoteNumber` = ?,`vehicleNumber` = ? WHERE `shippingNoteNumber` = ? AND `serialNumber` = ?";
      }

      // Binds eight parameters: six SET values, then the same two key values for WHERE; because
      // SET and WHERE take the key from the same object, a row's key never changes, and editing a
      // key in the DTO targets a different row, which may not exist.
      @Override
      public void bind(SupportSQLiteStatement statement, ShippingNoteInfoDTO value) {
        if (value.getDriverPhone() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDriverPhone());
        }
        if (value.getDriverName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDriverName());
        }
        statement.bindLong(3, value.getInterval());
        if (value.getSerialNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSerialNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getShippingNoteNumber());
        }
        if (value.getVehicleNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getVehicleNumber());
        }
        if (value.getShippingNoteNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getShippingNoteNumber());
        }
        if (value.getSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSerialNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteByNumberStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS, unlike =, treats two NULLs as equal, so passing null for driverPhone matches rows
        // whose driverPhone is NULL; a row is deleted only when all five values match.
        final String _query = "delete from shippingNatoInfoTable where driverPhone is ? and driverName is ? and vehicleNumber is ? and shippingNoteNumber is ? and serialNumber is ?";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final ShippingNoteInfoDTO shippingNoteInfoDTO,
      Continuation<? super Unit> continuation) {
    // The true flag marks this as write work; the callable opens its own transaction, and handle
    // deletes the one row matching the DTO's key.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfShippingNoteInfoDTO.handle(shippingNoteInfoDTO);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction starts; because the statement is shared, it
        // must go back through release once execution ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumberStatement.acquire();
        if (driverPhone == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, driverPhone);
        }
        if (driverName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, driverName);
        }
        if (vehicleNumber == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, vehicleNumber);
        }
        if (shippingNoteNumber == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, shippingNoteNumber);
        }
        if (serialNumber == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, serialNumber);
        }
        __db.beginTransaction();
        try {
          // The number of rows deleted is discarded, so no match and several matches both finish
          // the same way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // This call sits in finally so it runs even when executeUpdateDelete() throws.
          __preparedStmtOfDeleteByNumberStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(Continuation<List<ShippingNoteInfoDTO>> __continuation) {
    final String _sql = "select * from shippingNatoInfoTable";
    // The query is taken from a pool with zero bound arguments and must be released, which the
    // finally block inside the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets the read be abandoned if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShippingNoteInfoDTO>>() {
      @Override
      public List<ShippingNoteInfoDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order returned by select * does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfShippingNoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingNoteNumber");
          final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
          // Capacity is set from the row count; an empty table gives an empty list, not null.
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
            // interval is NOT NULL in the schema, so it is read directly without a null check.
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
          _statement.release();
        }
      }
    }, __continuation);
  }

  @Override
  public List<String> findAllShippingNoteNumber() {
    final String _sql = "select shippingNoteNumber from shippingNatoInfoTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read is refused when the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column; the null check still runs even though the schema
        // forbids NULL here.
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
      _statement.release();
    }
  }

  @Override
  public Object findCount(Continuation<? super Integer> __continuation) {
    final String _sql = "select count(*) from shippingNatoInfoTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, so the null branches are reached only if no
          // row comes back; with three stored rows the result is 3.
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
          _statement.release();
        }
      }
    }, __continuation);
  }

  @Override
  public Object insert(final ShippingNoteInfoDTO shippingNoteInfoDTO,
      Continuation<? super Unit> continuation) {
    // Same pattern as delete: a single insert inside one transaction, committed only if it does
    // not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of INSERT OR REPLACE, inserting two DTOs with equal shippingNoteNumber and
          // serialNumber leaves one row holding the second DTO's values.
          __insertionAdapterOfShippingNoteInfoDTO.insert(shippingNoteInfoDTO);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction; if any insert throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back every row from this call. An empty list
          // commits with no change.
          __insertionAdapterOfShippingNoteInfoDTO.insert(list);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each DTO updates the row with its key; DTOs with no matching row change nothing, and a
          // constraint conflict aborts and rolls back the whole batch.
          __updateAdapterOfShippingNoteInfoDTO.handleMultiple(list);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each DTO by its composite key in one transaction, so either all matched rows
          // are removed or, on an exception, none are.
          __deletionAdapterOfShippingNoteInfoDTO.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The list is empty because this DAO needs no type converters; the database's
  // getRequiredTypeConverters reports it under the DAO class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
