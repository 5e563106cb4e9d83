/*
 * Stores attendance records in the attendRecord SQLite table through Room, where each
 * AttendRecordEntity maps to thirteen columns. Every write method runs its statement inside a
 * database transaction that commits only when the statement returns without throwing; if it
 * throws, the transaction rolls back. The read methods look up result columns by name and rebuild
 * entities row by row: the constructor receives twelve fields and the row key is set afterwards.
 * Every method first asserts that no suspending transaction is open, so all of them are blocking
 * calls. Pooled queries and shared statements are released in finally blocks.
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

import com.cydavio.wit.newpad.db.entity.AttendRecordEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendRecordDao_Impl implements AttendRecordDao {
  // Database that every adapter and statement below is bound to, and on which each transaction is
  // begun and ended.
  private final RoomDatabase __db;

  // Writes a whole entity with replace-on-conflict semantics. Both insert methods use it.
  private final EntityInsertionAdapter<AttendRecordEntity> __insertionAdapterOfAttendRecordEntity;

  // Removes a row by matching only its id, so the entity's other fields do not affect which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<AttendRecordEntity> __deletionAdapterOfAttendRecordEntity;

  // Rewrites every column of the row whose id equals the entity's id. Used by update.
  private final EntityDeletionOrUpdateAdapter<AttendRecordEntity> __updateAdapterOfAttendRecordEntity;

  // Reusable single-row delete keyed by a bare id, for callers that hold no entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement with no WHERE clause that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that removes rows at or before a createAt cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  // Only the SQL text and binding code are set up here. Each adapter or statement is bound to __db
  // and runs on it when a method is called.
  public AttendRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendRecordEntity = new EntityInsertionAdapter<AttendRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. For example, an
        // entity with id 0 is inserted as a new row, while an entity with id 7 replaces whatever
        // row already holds id 7. OR REPLACE deletes the conflicting row first, so every column of
        // that row takes the new values.
        return "INSERT OR REPLACE INTO `attendRecord` (`id`,`pin`,`fileName`,`verified`,`doorId`,`eventType`,`inOutState`,`cardNo`,`siteCode`,`faceSimilarity`,`similarityThreshold`,`status`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendRecordEntity value) {
        // Placeholder positions follow the column list in the INSERT text, 1 for id through 13 for
        // createAt. If a column is added or moved, this binding order and the SQL must change
        // together.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL explicitly rather than passed through
        // bindString, so a null pin is stored as NULL and not as text.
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
        if (value.getVerified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerified());
        }
        if (value.getDoorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoorId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        if (value.getInOutState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInOutState());
        }
        if (value.getCardNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardNo());
        }
        if (value.getSiteCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSiteCode());
        }
        // The two similarity values are floats widened to double for binding. status and createAt
        // come from primitives, so they are never bound as NULL.
        stmt.bindDouble(10, value.getFaceSimilarity());
        stmt.bindDouble(11, value.getSimilarityThreshold());
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getCreateAt());
      }
    };
    this.__deletionAdapterOfAttendRecordEntity = new EntityDeletionOrUpdateAdapter<AttendRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone, so an entity whose id matches no row deletes nothing and
        // handle returns 0.
        return "DELETE FROM `attendRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendRecordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAttendRecordEntity = new EntityDeletionOrUpdateAdapter<AttendRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which throws and rolls back
        // the caller's transaction. id is both set and matched, so this statement never changes a
        // row's key.
        return "UPDATE OR ABORT `attendRecord` SET `id` = ?,`pin` = ?,`fileName` = ?,`verified` = ?,`doorId` = ?,`eventType` = ?,`inOutState` = ?,`cardNo` = ?,`siteCode` = ?,`faceSimilarity` = ?,`similarityThreshold` = ?,`status` = ?,`createAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendRecordEntity value) {
        // Positions 1 to 13 bind the same way as the insert adapter, so a column change must be
        // made in both bind methods.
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
        if (value.getVerified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVerified());
        }
        if (value.getDoorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoorId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        if (value.getInOutState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInOutState());
        }
        if (value.getCardNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardNo());
        }
        if (value.getSiteCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSiteCode());
        }
        stmt.bindDouble(10, value.getFaceSimilarity());
        stmt.bindDouble(11, value.getSimilarityThreshold());
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getCreateAt());
        // Fourteenth placeholder is the WHERE id value. It repeats the id bound at position 1, so
        // the row being updated is found by its current key.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but the key is passed in directly instead of read
        // from an entity.
        final String _query = "DELETE FROM attendRecord WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row without resetting any other table state. deleteAll returns the number
        // of rows removed.
        final String _query = "DELETE from attendRecord";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive. With a cutoff of 1000, rows with createAt 999 and 1000 are
        // deleted and a row with 1001 is kept.
        final String _query = "DELETE from attendRecord where createAt <= ?";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(final AttendRecordEntity record) {
    // Fails at once if the current thread is inside a suspending transaction, because this
    // blocking path cannot join one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAttendRecordEntity.insertAndReturnId(record);
      // The success flag must be set before endTransaction. If insertAndReturnId throws, the flag
      // is never set and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(final AttendRecordEntity... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttendRecordEntity.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AttendRecordEntity record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the bound delete and returns its affected-row count. That count is added to a
      // running total that starts at 0.
      _total +=__deletionAdapterOfAttendRecordEntity.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AttendRecordEntity record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAttendRecordEntity.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its holder before the transaction begins and must be
    // handed back through release. Otherwise later calls cannot reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens, so a binding error leaves no open transaction.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, inside the finally block, so the statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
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
  public int deleteRecord(final long lastTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    // The cutoff is the single placeholder, bound before the transaction begins, the same order as
    // in deleteById.
    _stmt.bindLong(_argIndex, lastTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public List<AttendRecordEntity> getAllRecord() {
    final String _sql = "SELECT * FROM attendRecord";
    // Takes a pooled query object sized for zero arguments. It is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the cursor as returned instead of copying it, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws, so
      // a mismatch between the table and the entity fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doorId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfInOutState = CursorUtil.getColumnIndexOrThrow(_cursor, "inOutState");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfFaceSimilarity = CursorUtil.getColumnIndexOrThrow(_cursor, "faceSimilarity");
      final int _cursorIndexOfSimilarityThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "similarityThreshold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      // getCount sizes the list up front to match the number of result rows.
      final List<AttendRecordEntity> _result = new ArrayList<AttendRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendRecordEntity _item;
        final String _tmpPin;
        // getString yields null for a NULL cell, so nullable text fields read back as null, as
        // they were written.
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpVerified;
        _tmpVerified = _cursor.getString(_cursorIndexOfVerified);
        final String _tmpDoorId;
        _tmpDoorId = _cursor.getString(_cursorIndexOfDoorId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpInOutState;
        _tmpInOutState = _cursor.getString(_cursorIndexOfInOutState);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final float _tmpFaceSimilarity;
        // Numeric cells are read as primitives. A float is read back from the double that was
        // bound, so tiny precision differences from the original value are possible.
        _tmpFaceSimilarity = _cursor.getFloat(_cursorIndexOfFaceSimilarity);
        final float _tmpSimilarityThreshold;
        _tmpSimilarityThreshold = _cursor.getFloat(_cursorIndexOfSimilarityThreshold);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        // The constructor takes every field except id, in this order. If its parameter list
        // changes, all five readers must change too.
        _item = new AttendRecordEntity(_tmpPin,_tmpFileName,_tmpVerified,_tmpDoorId,_tmpEventType,_tmpInOutState,_tmpCardNo,_tmpSiteCode,_tmpFaceSimilarity,_tmpSimilarityThreshold,_tmpStatus,_tmpCreateAt);
        // The key is set after construction. Without this line the returned entity would not carry
        // its row id, and delete or update, which match on id, would miss the row.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttendRecordEntity> getAttendRecord(final int offset, final int count) {
    final String _sql = "SELECT * FROM attendRecord order by id desc limit ?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // offset is bound to position 1 and count to position 2, matching SQLite's offset-then-count
    // reading of the limit clause. Swapping them would swap the page size and the start.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doorId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfInOutState = CursorUtil.getColumnIndexOrThrow(_cursor, "inOutState");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfFaceSimilarity = CursorUtil.getColumnIndexOrThrow(_cursor, "faceSimilarity");
      final int _cursorIndexOfSimilarityThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "similarityThreshold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<AttendRecordEntity> _result = new ArrayList<AttendRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendRecordEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpVerified;
        _tmpVerified = _cursor.getString(_cursorIndexOfVerified);
        final String _tmpDoorId;
        _tmpDoorId = _cursor.getString(_cursorIndexOfDoorId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpInOutState;
        _tmpInOutState = _cursor.getString(_cursorIndexOfInOutState);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final float _tmpFaceSimilarity;
        _tmpFaceSimilarity = _cursor.getFloat(_cursorIndexOfFaceSimilarity);
        final float _tmpSimilarityThreshold;
        _tmpSimilarityThreshold = _cursor.getFloat(_cursorIndexOfSimilarityThreshold);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _item = new AttendRecordEntity(_tmpPin,_tmpFileName,_tmpVerified,_tmpDoorId,_tmpEventType,_tmpInOutState,_tmpCardNo,_tmpSiteCode,_tmpFaceSimilarity,_tmpSimilarityThreshold,_tmpStatus,_tmpCreateAt);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttendRecordEntity> getAttendRecordByAsc(final int count) {
    final String _sql = "SELECT * FROM attendRecord order by createAt asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count is the single placeholder, the limit on how many rows come back.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doorId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfInOutState = CursorUtil.getColumnIndexOrThrow(_cursor, "inOutState");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfFaceSimilarity = CursorUtil.getColumnIndexOrThrow(_cursor, "faceSimilarity");
      final int _cursorIndexOfSimilarityThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "similarityThreshold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<AttendRecordEntity> _result = new ArrayList<AttendRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendRecordEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpVerified;
        _tmpVerified = _cursor.getString(_cursorIndexOfVerified);
        final String _tmpDoorId;
        _tmpDoorId = _cursor.getString(_cursorIndexOfDoorId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpInOutState;
        _tmpInOutState = _cursor.getString(_cursorIndexOfInOutState);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final float _tmpFaceSimilarity;
        _tmpFaceSimilarity = _cursor.getFloat(_cursorIndexOfFaceSimilarity);
        final float _tmpSimilarityThreshold;
        _tmpSimilarityThreshold = _cursor.getFloat(_cursorIndexOfSimilarityThreshold);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _item = new AttendRecordEntity(_tmpPin,_tmpFileName,_tmpVerified,_tmpDoorId,_tmpEventType,_tmpInOutState,_tmpCardNo,_tmpSiteCode,_tmpFaceSimilarity,_tmpSimilarityThreshold,_tmpStatus,_tmpCreateAt);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttendRecordEntity> getAttendRecordByCreateAt(final long createAt) {
    final String _sql = "SELECT * FROM attendRecord where createAt <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is bound as a long, the same type createAt is written with.
    _statement.bindLong(_argIndex, createAt);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doorId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfInOutState = CursorUtil.getColumnIndexOrThrow(_cursor, "inOutState");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfFaceSimilarity = CursorUtil.getColumnIndexOrThrow(_cursor, "faceSimilarity");
      final int _cursorIndexOfSimilarityThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "similarityThreshold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<AttendRecordEntity> _result = new ArrayList<AttendRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendRecordEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpVerified;
        _tmpVerified = _cursor.getString(_cursorIndexOfVerified);
        final String _tmpDoorId;
        _tmpDoorId = _cursor.getString(_cursorIndexOfDoorId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpInOutState;
        _tmpInOutState = _cursor.getString(_cursorIndexOfInOutState);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final float _tmpFaceSimilarity;
        _tmpFaceSimilarity = _cursor.getFloat(_cursorIndexOfFaceSimilarity);
        final float _tmpSimilarityThreshold;
        _tmpSimilarityThreshold = _cursor.getFloat(_cursorIndexOfSimilarityThreshold);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _item = new AttendRecordEntity(_tmpPin,_tmpFileName,_tmpVerified,_tmpDoorId,_tmpEventType,_tmpInOutState,_tmpCardNo,_tmpSiteCode,_tmpFaceSimilarity,_tmpSimilarityThreshold,_tmpStatus,_tmpCreateAt);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttendRecordEntity> getAttendRecordByFile(final int count) {
    final String _sql = "SELECT * FROM attendRecord where fileName is not null and fileName != '' order by createAt asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is applied after the fileName filter, so a caller asking for 5 gets 5 file-bearing
    // rows when that many exist, even if older rows without a file come first.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfDoorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doorId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfInOutState = CursorUtil.getColumnIndexOrThrow(_cursor, "inOutState");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNo");
      final int _cursorIndexOfSiteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCode");
      final int _cursorIndexOfFaceSimilarity = CursorUtil.getColumnIndexOrThrow(_cursor, "faceSimilarity");
      final int _cursorIndexOfSimilarityThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "similarityThreshold");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<AttendRecordEntity> _result = new ArrayList<AttendRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendRecordEntity _item;
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpVerified;
        _tmpVerified = _cursor.getString(_cursorIndexOfVerified);
        final String _tmpDoorId;
        _tmpDoorId = _cursor.getString(_cursorIndexOfDoorId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpInOutState;
        _tmpInOutState = _cursor.getString(_cursorIndexOfInOutState);
        final String _tmpCardNo;
        _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final float _tmpFaceSimilarity;
        _tmpFaceSimilarity = _cursor.getFloat(_cursorIndexOfFaceSimilarity);
        final float _tmpSimilarityThreshold;
        _tmpSimilarityThreshold = _cursor.getFloat(_cursorIndexOfSimilarityThreshold);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreateAt;
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _item = new AttendRecordEntity(_tmpPin,_tmpFileName,_tmpVerified,_tmpDoorId,_tmpEventType,_tmpInOutState,_tmpCardNo,_tmpSiteCode,_tmpFaceSimilarity,_tmpSimilarityThreshold,_tmpStatus,_tmpCreateAt);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOfflineCount() {
    final String _sql = "SELECT COUNT(1) from attendRecord where status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns exactly one row, so the else branch is only a fallback. The value is read
      // from column 0 because the result column has no name to look up.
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
  public int getCount() {
    final String _sql = "SELECT COUNT(1) from attendRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
}
