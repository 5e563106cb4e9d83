/*
 * Each method runs one fixed SQL statement against the user table of the RoomDatabase passed in.
 * Three adapters bind a whole UserEntity for insert, delete and update, and three shared
 * statements cover the pin-keyed writes and the bulk delete. The reads turn cursor rows into
 * UserEntity objects by looking columns up by name. Every method first asserts that no suspending
 * transaction is open. Lookups by one key give null, and list queries an empty list, when no row
 * matches.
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

import com.cydavio.wit.newpad.db.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the user table. Every write runs in its own transaction, and every read frees
 * its cursor and query in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The single database that all adapters, statements and queries use; the transactions begun here
  // run on it.
  private final RoomDatabase __db;

  // Shared by insertOrReplace and insertOrReplaceSome, and both bind all ten columns through it.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Binds only id, so the other fields of the entity passed in play no part in which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Writes every column of the entity, nulls included, so a partly filled entity clears the fields
  // it leaves null.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Acquired and released around each call of updateFaceIdByPin; release hands the compiled
  // statement back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFaceIdByPin;

  // Used only by deleteFaceByPin, with the pin as its single argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFaceByPin;

  // Used only by deleteAll; it binds no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements. Their SQL is compiled when a statement is first
  // acquired, not here.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns a new id. REPLACE first removes every row
        // that clashes on id, pin or cardNo.
        return "INSERT OR REPLACE INTO `user` (`id`,`pin`,`cardNo`,`name`,`password`,`privilege`,`group`,`faceId`,`faceMethod`,`updateAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // id is bound even when it is 0. Example: an entity with id 7 replaces row 7 entirely, so
        // any column it leaves null becomes NULL, while an entity with id 0 is written under a new
        // id.
        stmt.bindLong(1, value.getId());
        // Each String field is tested for null and bound with bindNull instead, so a missing value
        // is stored as SQL NULL.
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getCardNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getPrivilege() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrivilege());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroup());
        }
        if (value.getFaceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceId());
        }
        if (value.getFaceMethod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFaceMethod());
        }
        stmt.bindLong(10, value.getUpdateAt());
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. An entity with id 0, or one whose row is gone, deletes nothing, and
        // handle counts 0.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Position 11 is the WHERE key. OR ABORT makes an update that would give a second row the
        // same pin or cardNo fail instead of replacing that row.
        return "UPDATE OR ABORT `user` SET `id` = ?,`pin` = ?,`cardNo` = ?,`name` = ?,`password` = ?,`privilege` = ?,`group` = ?,`faceId` = ?,`faceMethod` = ?,`updateAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Position 1 gives id the same value it is matched on at position 11, so this update never
        // moves a row to another id.
        stmt.bindLong(1, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getCardNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardNo());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getPrivilege() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrivilege());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroup());
        }
        if (value.getFaceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceId());
        }
        if (value.getFaceMethod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFaceMethod());
        }
        stmt.bindLong(10, value.getUpdateAt());
        // An id with no row changes nothing, and handle counts 0 rather than throwing.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFaceIdByPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row with this pin, and only faceId; the other columns, updateAt included,
        // stay as they are.
        final String _query = "UPDATE user SET faceId = ? WHERE pin = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFaceByPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes whole rows, every one that has this pin; no single column is cleared.
        final String _query = "DELETE FROM user WHERE pin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, and the number of rows removed is returned.
        final String _query = "DELETE from user";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(final UserEntity user) {
    // Room throws here when the thread is inside a suspending transaction, which this blocking
    // call must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row: a newly assigned id when the
      // entity's id was 0, otherwise that id.
      final long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
      // Only a call of setTransactionSuccessful before endTransaction commits. An exception skips
      // it, and endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(final UserEntity... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go into one transaction, so a failure on any one of them rolls back the whole
      // batch; an empty array writes nothing.
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final UserEntity user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the delete removed.
      _total +=__deletionAdapterOfUserEntity.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateUser(final UserEntity user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. A conflict under OR ABORT throws out of here, and the
      // transaction rolls back.
      _total +=__updateAdapterOfUserEntity.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateFaceIdByPin(final String faceId, final String pin) {
    __db.assertNotSuspendingTransaction();
    // The statement is held from acquire until the release in finally, which frees it for the next
    // caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFaceIdByPin.acquire();
    int _argIndex = 1;
    // A null faceId binds NULL and so clears faceId on the matching rows.
    if (faceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, faceId);
    }
    _argIndex = 2;
    // A null pin matches no row, because pin = NULL is never true in SQL, so the result is 0.
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    // Arguments are bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // release runs after endTransaction in finally, so the statement is returned even when the
      // update throws.
      __preparedStmtOfUpdateFaceIdByPin.release(_stmt);
    }
  }

  @Override
  public int deleteFaceByPin(final String pin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaceByPin.acquire();
    int _argIndex = 1;
    // As in updateFaceIdByPin, a null pin deletes nothing and 0 is returned.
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
      __preparedStmtOfDeleteFaceByPin.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getUserCount() {
    final String _sql = "SELECT COUNT(1) from user";
    // acquire takes a query object from Room's pool with no argument slots; release in finally
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is rather than a copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row; the else branch that gives 0 only guards against an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query selects, the count itself.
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
  public List<UserEntity> getAllUser() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, so a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfFaceMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "faceMethod");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // getCount sizes the list to the row count up front.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpPin;
        // getString returns null for a NULL column, so absent values come back as null fields.
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivilege;
        _tmpPrivilege = _cursor.getString(_cursorIndexOfPrivilege);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpFaceId;
        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
        final String _tmpFaceMethod;
        _tmpFaceMethod = _cursor.getString(_cursorIndexOfFaceMethod);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        // The constructor takes every column but id, which is set afterwards so that each entity
        // carries its stored id.
        _item = new UserEntity(_tmpPin,_tmpCardNo,_tmpName,_tmpPassword,_tmpPrivilege,_tmpGroup,_tmpFaceId,_tmpFaceMethod,_tmpUpdateAt);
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
  public UserEntity queryByCardNo(final String cardNo) {
    // A null cardNo never matches, so the result is null.
    final String _sql = "SELECT * FROM user WHERE cardNo = ? limit 1";
    // One argument slot, filled below with cardNo or with NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfFaceMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "faceMethod");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final UserEntity _result;
      // limit 1 leaves at most one row; with none, the result is null, never an empty entity.
      if(_cursor.moveToFirst()) {
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivilege;
        _tmpPrivilege = _cursor.getString(_cursorIndexOfPrivilege);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpFaceId;
        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
        final String _tmpFaceMethod;
        _tmpFaceMethod = _cursor.getString(_cursorIndexOfFaceMethod);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result = new UserEntity(_tmpPin,_tmpCardNo,_tmpName,_tmpPassword,_tmpPrivilege,_tmpGroup,_tmpFaceId,_tmpFaceMethod,_tmpUpdateAt);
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

  @Override
  public UserEntity queryByPin(final String pin) {
    // Without an order by, this query does not fix which row answers when several share a pin. A
    // null pin binds NULL and returns null.
    final String _sql = "SELECT * FROM user WHERE pin = ? limit 1";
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
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfFaceMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "faceMethod");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final UserEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivilege;
        _tmpPrivilege = _cursor.getString(_cursorIndexOfPrivilege);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpFaceId;
        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
        final String _tmpFaceMethod;
        _tmpFaceMethod = _cursor.getString(_cursorIndexOfFaceMethod);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result = new UserEntity(_tmpPin,_tmpCardNo,_tmpName,_tmpPassword,_tmpPrivilege,_tmpGroup,_tmpFaceId,_tmpFaceMethod,_tmpUpdateAt);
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

  @Override
  public UserEntity queryByFaceId(final String faceId) {
    // Binding null finds no user, not even those whose faceId is NULL, so such rows cannot be
    // reached through this lookup.
    final String _sql = "SELECT * FROM user WHERE faceId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (faceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfFaceMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "faceMethod");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final UserEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivilege;
        _tmpPrivilege = _cursor.getString(_cursorIndexOfPrivilege);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpFaceId;
        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
        final String _tmpFaceMethod;
        _tmpFaceMethod = _cursor.getString(_cursorIndexOfFaceMethod);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result = new UserEntity(_tmpPin,_tmpCardNo,_tmpName,_tmpPassword,_tmpPrivilege,_tmpGroup,_tmpFaceId,_tmpFaceMethod,_tmpUpdateAt);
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

  @Override
  public List<UserEntity> getUsers(final int start, final int size) {
    // Offset first, then count: start 20 and size 10 skip the 20 highest ids.
    final String _sql = "SELECT * FROM user order by id desc limit ?,? ";
    // The offset binds at slot 1 and the count at slot 2. A negative size means no upper bound in
    // SQLite, so size -1 returns every row from start on.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPrivilege = CursorUtil.getColumnIndexOrThrow(_cursor, "privilege");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfFaceMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "faceMethod");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // Example: with 25 users, start 20 and size 10 yield the 5 lowest ids, the highest of them
      // first; start 30 yields an empty list.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpPrivilege;
        _tmpPrivilege = _cursor.getString(_cursorIndexOfPrivilege);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpFaceId;
        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
        final String _tmpFaceMethod;
        _tmpFaceMethod = _cursor.getString(_cursorIndexOfFaceMethod);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item = new UserEntity(_tmpPin,_tmpCardNo,_tmpName,_tmpPassword,_tmpPrivilege,_tmpGroup,_tmpFaceId,_tmpFaceMethod,_tmpUpdateAt);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // id is set after construction, as in getAllUser, so each paged entity keeps its stored
        // id.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
