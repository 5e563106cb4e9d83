/*
 * Maps UserAuthorizeEntity objects to and from rows of the userAuthorize table in a Room database.
 * The constructor builds reusable insert, delete and update adapters and two shared delete
 * statements. Each write method runs inside a transaction that commits only when
 * setTransactionSuccessful is reached before endTransaction, so a thrown exception rolls the work
 * back. Each read runs a query, finds column indexes by name, builds entities with the
 * four-argument constructor and then sets the id, and closes the cursor and releases the query in
 * finally.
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

import com.cydavio.wit.newpad.db.entity.UserAuthorizeEntity;

import java.util.ArrayList;
import java.util.List;

public final class UserAuthorizeDao_Impl implements UserAuthorizeDao {
  /**
   * The database that every adapter and statement below is bound to; the write methods also open
   * and close their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserAuthorizeEntity> __insertionAdapterOfUserAuthorizeEntity;

  private final EntityDeletionOrUpdateAdapter<UserAuthorizeEntity> __deletionAdapterOfUserAuthorizeEntity;

  private final EntityDeletionOrUpdateAdapter<UserAuthorizeEntity> __updateAdapterOfUserAuthorizeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAuthorizeByPin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserAuthorizeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAuthorizeEntity = new EntityInsertionAdapter<UserAuthorizeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so SQLite assigns a fresh rowid: an entity with id 0
        // gets a new row, while id 5 replaces any existing row 5. OR REPLACE removes a conflicting
        // row before it inserts the new one.
        return "INSERT OR REPLACE INTO `userAuthorize` (`id`,`pin`,`authorizeTimezoneId`,`authorizeDoorId`,`updateAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAuthorizeEntity value) {
        // Parameter positions must follow the column order in createQuery; each nullable string
        // goes through bindNull instead of bindString when it is null.
        stmt.bindLong(1, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getAuthorizeTimezoneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthorizeTimezoneId());
        }
        if (value.getAuthorizeDoorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorizeDoorId());
        }
        stmt.bindLong(5, value.getUpdateAt());
      }
    };
    this.__deletionAdapterOfUserAuthorizeEntity = new EntityDeletionOrUpdateAdapter<UserAuthorizeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the entity's other fields have no effect on which row
        // is removed.
        return "DELETE FROM `userAuthorize` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAuthorizeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserAuthorizeEntity = new EntityDeletionOrUpdateAdapter<UserAuthorizeEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both a SET value and the WHERE key, and both come from the entity, so the key
        // stays the same. An id with no row leaves the table unchanged and yields 0. OR ABORT
        // stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `userAuthorize` SET `id` = ?,`pin` = ?,`authorizeTimezoneId` = ?,`authorizeDoorId` = ?,`updateAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAuthorizeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getAuthorizeTimezoneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthorizeTimezoneId());
        }
        if (value.getAuthorizeDoorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorizeDoorId());
        }
        stmt.bindLong(5, value.getUpdateAt());
        // The sixth parameter is the WHERE key and must be the same id as parameter 1.
        stmt.bindLong(6, value.getId());
      }
    };
    // A shared statement is compiled once and handed out by acquire; every use must release it so
    // later calls can reuse it.
    this.__preparedStmtOfDeleteAuthorizeByPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM userAuthorize WHERE pin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from userAuthorize";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(UserAuthorizeEntity entity) {
    // This is Room's check that a blocking call is not made inside a suspending transaction, and
    // it runs before any statement work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gave the inserted row, which is newly assigned when the entity's
      // id was 0.
      long _result = __insertionAdapterOfUserAuthorizeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(UserAuthorizeEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is written in one transaction, so if any insert throws, none of the rows
      // is kept.
      __insertionAdapterOfUserAuthorizeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(UserAuthorizeEntity userAuthorize) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows removed, which is 0 when no row has that id.
      _total += __deletionAdapterOfUserAuthorizeEntity.handle(userAuthorize);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(UserAuthorizeEntity authorize) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfUserAuthorizeEntity.handle(authorize);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAuthorizeByPin(String pin) {
    __db.assertNotSuspendingTransaction();
    // The pin is bound before the transaction begins. A null pin becomes pin = NULL, which matches
    // no row, so the call returns 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAuthorizeByPin.acquire();
    int _argIndex = 1;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it goes back for reuse only once the
      // transaction is closed, even on failure.
      __preparedStmtOfDeleteAuthorizeByPin.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UserAuthorizeEntity> getAllAuthorize() {
    final String _sql = "SELECT * FROM userAuthorize";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found once by column name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfAuthorizeTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizeTimezoneId");
      final int _cursorIndexOfAuthorizeDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizeDoorId");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<UserAuthorizeEntity> _result = new ArrayList<UserAuthorizeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserAuthorizeEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpAuthorizeTimezoneId;
        _tmpAuthorizeTimezoneId = _cursor.getString(_cursorIndexOfAuthorizeTimezoneId);
        final String _tmpAuthorizeDoorId;
        _tmpAuthorizeDoorId = _cursor.getString(_cursorIndexOfAuthorizeDoorId);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        // The constructor takes no id, so the id is read and set on the entity after it is built.
        _item = new UserAuthorizeEntity(_tmpPin,_tmpAuthorizeTimezoneId,_tmpAuthorizeDoorId,_tmpUpdateAt);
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
  public int getCount() {
    final String _sql = "SELECT COUNT(1) from userAuthorize";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always returns one row; the else branch falls back to 0 if the cursor is empty.
      if (_cursor.moveToFirst()) {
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
  public UserAuthorizeEntity queryByPin(String pin) {
    // A null pin never matches.
    final String _sql = "SELECT * FROM userAuthorize WHERE pin = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfAuthorizeTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizeTimezoneId");
      final int _cursorIndexOfAuthorizeDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizeDoorId");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final UserAuthorizeEntity _result;
      // When no row matches, the method returns null instead of throwing. If several rows share a
      // pin, the query has no ORDER BY, so which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpAuthorizeTimezoneId;
        _tmpAuthorizeTimezoneId = _cursor.getString(_cursorIndexOfAuthorizeTimezoneId);
        final String _tmpAuthorizeDoorId;
        _tmpAuthorizeDoorId = _cursor.getString(_cursorIndexOfAuthorizeDoorId);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result = new UserAuthorizeEntity(_tmpPin,_tmpAuthorizeTimezoneId,_tmpAuthorizeDoorId,_tmpUpdateAt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
