/*
 * Implements CmdDataDao with Room, turning each call into SQL on the cmddata table. Writes use
 * insert, delete and update adapters and two shared statements, all built once in the constructor.
 * Each write runs in its own transaction that commits only if setTransactionSuccessful is reached,
 * and it always ends in a finally block. Reads acquire a RoomSQLiteQuery, find column positions by
 * name, copy each row into a new CmdDataEntity, then close the cursor and release the query. Every
 * method first asserts it is not inside a suspending transaction.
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

import com.cydavio.wit.newpad.db.entity.CmdDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CmdDataDao_Impl implements CmdDataDao {
  // Database that every adapter and shared statement is bound to; it also supplies the begin,
  // success and end calls that wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CmdDataEntity> __insertionAdapterOfCmdDataEntity;

  private final EntityDeletionOrUpdateAdapter<CmdDataEntity> __deletionAdapterOfCmdDataEntity;

  private final EntityDeletionOrUpdateAdapter<CmdDataEntity> __updateAdapterOfCmdDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CmdDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCmdDataEntity = new EntityInsertionAdapter<CmdDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity is inserted without an
        // explicit id. Any other id is written as given, and OR REPLACE then overwrites a
        // conflicting row instead of failing. Example: an entity with id 0 is added as a new row,
        // while an entity with id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `cmddata` (`id`,`cmd`,`status`,`executeIndex`,`executeNum`,`updateAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CmdDataEntity value) {
        // Bind indexes follow the placeholder order in createQuery, so a change to the column list
        // must be matched here.
        stmt.bindLong(1, value.getId());
        // A null cmd or status is stored as SQL NULL, which the 'status is null' test in
        // getCmdData() treats as not yet processed.
        if (value.getCmd() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCmd());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        // The int and long fields are primitives, so they have no null case and are bound
        // directly.
        stmt.bindLong(4, value.getExecuteIndex());
        stmt.bindLong(5, value.getExecuteNum());
        stmt.bindLong(6, value.getUpdateAt());
      }
    };
    this.__deletionAdapterOfCmdDataEntity = new EntityDeletionOrUpdateAdapter<CmdDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so the other fields of the passed entity have no effect on which row
        // is removed.
        return "DELETE FROM `cmddata` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CmdDataEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCmdDataEntity = new EntityDeletionOrUpdateAdapter<CmdDataEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws and aborts the statement instead of
        // replacing a row. Because SET and WHERE use the same id, the row's id is never changed by
        // this statement.
        return "UPDATE OR ABORT `cmddata` SET `id` = ?,`cmd` = ?,`status` = ?,`executeIndex` = ?,`executeNum` = ?,`updateAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CmdDataEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCmd() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCmd());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getExecuteIndex());
        stmt.bindLong(5, value.getExecuteNum());
        stmt.bindLong(6, value.getUpdateAt());
        // Placeholder 7 is the WHERE id and gets the same value as placeholder 1.
        stmt.bindLong(7, value.getId());
      }
    };
    // A compiled statement reused across calls. Each use pairs acquire with release and rebinds
    // its arguments, because an earlier call's bindings may still be attached.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but keyed by a bare id, so callers need no entity.
        final String _query = "DELETE FROM cmddata WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of cmddata is removed.
        final String _query = "DELETE from cmddata";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(final CmdDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id of the written row. For an entity with id 0, this is the id the database
      // assigned.
      long _result = __insertionAdapterOfCmdDataEntity.insertAndReturnId(entity);
      // Without this mark, endTransaction in the finally block rolls back the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(final CmdDataEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so if any insert throws, none of them is
      // kept. An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfCmdDataEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CmdDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has the entity's id.
      _total +=__deletionAdapterOfCmdDataEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CmdDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; when no row has the entity's id it returns 0 and
      // inserts nothing.
      _total +=__updateAdapterOfCmdDataEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound after acquire because the statement is shared and may carry the
    // previous caller's id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 if the id is absent.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs after endTransaction and also on failure, so the shared statement is always handed
      // back for reuse.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The result is the count of rows cleared, and 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CmdDataEntity> getAllCmdData() {
    final String _sql = "SELECT * FROM cmddata";
    // The second argument is the number of bind arguments, which is 0 here because the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExecuteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "executeIndex");
      final int _cursorIndexOfExecuteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "executeNum");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      // The list is sized from the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<CmdDataEntity> _result = new ArrayList<CmdDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CmdDataEntity _item;
        _item = new CmdDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCmd;
        // getString yields null for a NULL column, which keeps the null that the insert adapter
        // stored for a missing cmd.
        _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        _item.setCmd(_tmpCmd);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpExecuteIndex;
        _tmpExecuteIndex = _cursor.getInt(_cursorIndexOfExecuteIndex);
        _item.setExecuteIndex(_tmpExecuteIndex);
        final int _tmpExecuteNum;
        _tmpExecuteNum = _cursor.getInt(_cursorIndexOfExecuteNum);
        _item.setExecuteNum(_tmpExecuteNum);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdateAt(_tmpUpdateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both run even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CmdDataEntity> getCmdData() {
    // Selects pending rows, meaning status NULL or '0', oldest updateAt first, and at most 9 of
    // them. Example: with 12 pending rows and 3 rows of status '1', it returns the 9 pending rows
    // with the smallest updateAt.
    final String _sql = "SELECT * FROM cmddata where status is null or status='0' order by updateAt asc limit 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExecuteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "executeIndex");
      final int _cursorIndexOfExecuteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "executeNum");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<CmdDataEntity> _result = new ArrayList<CmdDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CmdDataEntity _item;
        _item = new CmdDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCmd;
        _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        _item.setCmd(_tmpCmd);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpExecuteIndex;
        _tmpExecuteIndex = _cursor.getInt(_cursorIndexOfExecuteIndex);
        _item.setExecuteIndex(_tmpExecuteIndex);
        final int _tmpExecuteNum;
        _tmpExecuteNum = _cursor.getInt(_cursorIndexOfExecuteNum);
        _item.setExecuteNum(_tmpExecuteNum);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdateAt(_tmpUpdateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CmdDataEntity> getAllProcessedCmdData() {
    // Selects only rows with status '1', oldest updateAt first, with no row limit.
    final String _sql = "SELECT * FROM cmddata where status='1' order by updateAt asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExecuteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "executeIndex");
      final int _cursorIndexOfExecuteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "executeNum");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<CmdDataEntity> _result = new ArrayList<CmdDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CmdDataEntity _item;
        _item = new CmdDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCmd;
        _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        _item.setCmd(_tmpCmd);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpExecuteIndex;
        _tmpExecuteIndex = _cursor.getInt(_cursorIndexOfExecuteIndex);
        _item.setExecuteIndex(_tmpExecuteIndex);
        final int _tmpExecuteNum;
        _tmpExecuteNum = _cursor.getInt(_cursorIndexOfExecuteNum);
        _item.setExecuteNum(_tmpExecuteNum);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdateAt(_tmpUpdateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CmdDataEntity> getCmdData(final int start, final int count) {
    // In SQLite, "limit ?,?" takes the offset first and the row count second, applied after
    // sorting by id from newest to oldest. Example: start 20 and count 10 return the 21st to 30th
    // highest ids.
    final String _sql = "SELECT * FROM cmddata order by id desc limit ?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 is the offset (start) and index 2 is the row count, matching the placeholder order.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExecuteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "executeIndex");
      final int _cursorIndexOfExecuteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "executeNum");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final List<CmdDataEntity> _result = new ArrayList<CmdDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CmdDataEntity _item;
        _item = new CmdDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCmd;
        _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        _item.setCmd(_tmpCmd);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpExecuteIndex;
        _tmpExecuteIndex = _cursor.getInt(_cursorIndexOfExecuteIndex);
        _item.setExecuteIndex(_tmpExecuteIndex);
        final int _tmpExecuteNum;
        _tmpExecuteNum = _cursor.getInt(_cursorIndexOfExecuteNum);
        _item.setExecuteNum(_tmpExecuteNum);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _item.setUpdateAt(_tmpUpdateAt);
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
    final String _sql = "SELECT COUNT(1) from cmddata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      int _result = 0;
      // COUNT always yields one row; the check only guards reading from an empty cursor, where the
      // result stays 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CmdDataEntity queryById(final long id) {
    // limit 1 stops after the first match, so only one entity is ever built.
    final String _sql = "SELECT * FROM cmddata WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExecuteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "executeIndex");
      final int _cursorIndexOfExecuteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "executeNum");
      final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
      final CmdDataEntity _result;
      // Returns null when no row has this id, so callers must check for null before using the
      // result.
      if(_cursor.moveToFirst()) {
        _result = new CmdDataEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCmd;
        _tmpCmd = _cursor.getString(_cursorIndexOfCmd);
        _result.setCmd(_tmpCmd);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpExecuteIndex;
        _tmpExecuteIndex = _cursor.getInt(_cursorIndexOfExecuteIndex);
        _result.setExecuteIndex(_tmpExecuteIndex);
        final int _tmpExecuteNum;
        _tmpExecuteNum = _cursor.getInt(_cursorIndexOfExecuteNum);
        _result.setExecuteNum(_tmpExecuteNum);
        final long _tmpUpdateAt;
        _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
        _result.setUpdateAt(_tmpUpdateAt);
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
