/*
 * Implements BiophotoDao against a RoomDatabase, mapping BiophotoEntity fields to the biophoto
 * columns id, pin, fileName, type, size, reason, isFace, createAt and updateAt. The constructor
 * builds reusable insert, delete and update adapters plus three shared prepared statements. Every
 * write method wraps its statement in a begin, mark-successful, end transaction, so a thrown
 * exception rolls the change back. Reads bind arguments into a pooled RoomSQLiteQuery, look up
 * column indexes by name once, walk the cursor building entities, and close the cursor and release
 * the query in a finally block.
 */
package com.cydavio.wit.newpad.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydavio.wit.newpad.db.entity.BiophotoEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BiophotoDao_Impl implements BiophotoDao {
  // Database that every adapter and statement here runs against; all transaction calls go through
  // it.
  private final RoomDatabase __db;

  // Insert adapter whose INSERT OR REPLACE backs both insertOrReplace and insertOrReplaceSome.
  private final EntityInsertionAdapter<BiophotoEntity> __insertionAdapterOfBiophotoEntity;

  // Delete adapter keyed only on id, so every other field of the entity passed to delete is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<BiophotoEntity> __deletionAdapterOfBiophotoEntity;

  // Update adapter that rewrites every column of the row matched by id.
  private final EntityDeletionOrUpdateAdapter<BiophotoEntity> __updateAdapterOfBiophotoEntity;

  // Shared statements are handed out by acquire and taken back by release, so each method that
  // uses one must release it even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBiophotoByPin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReasonByPin;

  // The adapters and statements only hold the database here; each supplies its SQL through
  // createQuery.
  public BiophotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiophotoEntity = new EntityInsertionAdapter<BiophotoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: an unsaved
        // entity with id 0 gets the next id, while id 7 replaces row 7. Under OR REPLACE, any
        // existing row that clashes on a unique constraint is deleted before the new row is
        // written.
        return "INSERT OR REPLACE INTO `biophoto` (`id`,`pin`,`fileName`,`type`,`size`,`reason`,`isFace`,`createAt`,`updateAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BiophotoEntity value) {
        // Placeholders are bound by position and must follow the column list above; each nullable
        // field binds NULL explicitly instead of a value.
        stmt.bindLong(1, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSize());
        }
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        // isFace comes from a primitive int getter, so it is bound without a null check.
        stmt.bindLong(7, value.getIsFace());
        if (value.getCreateAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUpdateAt());
        }
      }
    };
    this.__deletionAdapterOfBiophotoEntity = new EntityDeletionOrUpdateAdapter<BiophotoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `biophoto` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BiophotoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBiophotoEntity = new EntityDeletionOrUpdateAdapter<BiophotoEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash fail the statement, and the exception skips
        // setTransactionSuccessful in update so nothing is committed.
        return "UPDATE OR ABORT `biophoto` SET `id` = ?,`pin` = ?,`fileName` = ?,`type` = ?,`size` = ?,`reason` = ?,`isFace` = ?,`createAt` = ?,`updateAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BiophotoEntity value) {
        // The id is bound twice, here as the new value and at slot 10 as the WHERE key, so the row
        // keeps its id and an id matching no row updates nothing.
        stmt.bindLong(1, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSize());
        }
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        stmt.bindLong(7, value.getIsFace());
        if (value.getCreateAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateAt());
        }
        if (value.getUpdateAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUpdateAt());
        }
        // WHERE key; the count returned by handle is 0 when no row has this id.
        stmt.bindLong(10, value.getId());
      }
    };
    // A NULL pin produces "pin = NULL", which SQL never treats as true, so deleting by a null pin
    // removes no rows.
    this.__preparedStmtOfDeleteBiophotoByPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM biophoto WHERE pin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from biophoto";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReasonByPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reason comes first in the SQL, so it takes slot 1 and pin slot 2, the reverse of the
        // method's parameter order.
        final String _query = "UPDATE biophoto SET reason = ? WHERE pin = ?;";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(BiophotoEntity biophoto) {
    // Room's guard against running this blocking call inside a suspending transaction; it runs
    // before beginTransaction, so no transaction is left open if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row now holding this entity's data.
      final long _result = __insertionAdapterOfBiophotoEntity.insertAndReturnId(biophoto);
      // Without this mark endTransaction rolls the insert back; an exception from the insert skips
      // it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(BiophotoEntity... biophoto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure on any of them leaves none
      // written.
      __insertionAdapterOfBiophotoEntity.insert(biophoto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(BiophotoEntity biophoto) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE affected, 0 or 1 since it matches on id.
      _total +=__deletionAdapterOfBiophotoEntity.handle(biophoto);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BiophotoEntity biophoto) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBiophotoEntity.handle(biophoto);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBiophotoByPin(String pin) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before beginTransaction, and the statement is released after
    // endTransaction in the finally block, so it goes back to the shared slot even when the delete
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBiophotoByPin.acquire();
    int _argIndex = 1;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBiophotoByPin.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateReasonByPin(String pin, String reason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReasonByPin.acquire();
    int _argIndex = 1;
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reason);
    }
    // For example updateReasonByPin("42", "expired") binds "expired" to slot 1 and "42" to slot 2,
    // changing reason on rows whose pin is "42".
    _argIndex = 2;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    __db.beginTransaction();
    try {
      // Returns the rows changed, 0 when no row has this pin.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReasonByPin.release(_stmt);
    }
  }

  @Override
  public List<BiophotoEntity> getAllBiophoto() {
    final String _sql = "SELECT * FROM biophoto";
    // Acquires a pooled query with zero arguments; the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor itself rather than a copy, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop, and a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfIsFace = CursorUtil.getColumnIndexOrThrow(_cursor, "isFace");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // Capacity is the row count; an empty table yields an empty list, never null.
      final List<BiophotoEntity> _result = new ArrayList<BiophotoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BiophotoEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final int _tmpIsFace;
        _tmpIsFace = _cursor.getInt(_cursorIndexOfIsFace);
        final Long _tmpCreateAt;
        // isNull is checked first so a NULL timestamp stays null in the Long field instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Long _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        // The constructor takes every column but id, so id is read separately and set afterwards.
        _item = new BiophotoEntity(_tmpPin,_tmpFileName,_tmpType,_tmpSize,_tmpReason,_tmpIsFace,_tmpCreateAt,_tmpUpdateAt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BiophotoEntity> getBiophotos(int start, int size) {
    // LIMIT ?,? takes offset then count: start 20 and size 10 skip the 20 highest ids and return
    // the next 10, highest first. SQLite treats a negative count as no limit.
    final String _sql = "SELECT * FROM biophoto order by id desc limit ?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both int arguments are bound with bindLong, which widens them without loss.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfIsFace = CursorUtil.getColumnIndexOrThrow(_cursor, "isFace");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<BiophotoEntity> _result = new ArrayList<BiophotoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BiophotoEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final int _tmpIsFace;
        _tmpIsFace = _cursor.getInt(_cursorIndexOfIsFace);
        final Long _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Long _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _item = new BiophotoEntity(_tmpPin,_tmpFileName,_tmpType,_tmpSize,_tmpReason,_tmpIsFace,_tmpCreateAt,_tmpUpdateAt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBiophotoCount() {
    final String _sql = "SELECT COUNT(1) from biophoto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields one row even on an empty table, so the 0 branch only covers a cursor that
      // cannot move to its first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BiophotoEntity queryByPin(String pin) {
    // LIMIT 1 means at most one row is read even if several share the pin.
    final String _sql = "SELECT * FROM biophoto WHERE pin = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pin binds NULL, which no row matches, so the method then returns null.
    if (pin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfIsFace = CursorUtil.getColumnIndexOrThrow(_cursor, "isFace");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final BiophotoEntity _result;
      // moveToFirst is false when nothing matched, which gives the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final int _tmpIsFace;
        _tmpIsFace = _cursor.getInt(_cursorIndexOfIsFace);
        final Long _tmpCreateAt;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmpCreateAt = null;
        } else {
          _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Long _tmpUpdateAt;
        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
          _tmpUpdateAt = null;
        } else {
          _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        }
        _result = new BiophotoEntity(_tmpPin,_tmpFileName,_tmpType,_tmpSize,_tmpReason,_tmpIsFace,_tmpCreateAt,_tmpUpdateAt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same construct-then-set-id order as in the list reads, since the constructor has no id
        // parameter.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
