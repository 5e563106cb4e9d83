/*
 * Declares Room queries over the attendRecord table: replacing inserts, deletes by entity, id,
 * createAt cutoff or all rows, updates, row counts, and reads ordered newest id first or oldest
 * createAt first.
 */
package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.AttendRecordEntity;

import java.util.List;

@Dao
public interface AttendRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(AttendRecordEntity... attendRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(AttendRecordEntity attendRecord);

    @Delete
    int delete(AttendRecordEntity attendRecord);

    @Query("DELETE from attendRecord")
    int deleteAll();

    @Update
    int update(AttendRecordEntity attendRecord);

    @Query("SELECT * FROM attendRecord")
    List<AttendRecordEntity> getAllRecord();

    @Query("SELECT * FROM attendRecord where createAt <= :createAt")
    List<AttendRecordEntity> getAttendRecordByCreateAt(long createAt);

    @Query("SELECT COUNT(1) from attendRecord")
    int getCount();

    /**
     * A NULL status makes "!= 1" not true in SQL, so rows with no status are not counted here.
     */
    @Query("SELECT COUNT(1) from attendRecord where status != 1")
    int getOfflineCount();

    /**
     * The first value is the offset and the second the count: start 20 and size 10 return the 21st
     * to 30th highest ids.
     */
    @Query("SELECT * FROM attendRecord order by id desc limit :start,:size ")
    List<AttendRecordEntity> getAttendRecord(int start, int size);

    @Query("SELECT * FROM attendRecord order by createAt asc limit :limit")
    List<AttendRecordEntity> getAttendRecordByAsc(int limit);

    /**
     * Rows whose fileName is NULL or empty are skipped before ordering and limiting.
     */
    @Query("SELECT * FROM attendRecord where fileName is not null and fileName != '' order by createAt asc limit :limit")
    List<AttendRecordEntity> getAttendRecordByFile(int limit);

    /**
     * The cutoff is inclusive, as in getAttendRecordByCreateAt, so a record stamped exactly
     * createAt is deleted too.
     */
    @Query("DELETE from attendRecord where createAt <= :createAt")
    int deleteRecord(long createAt);

    @Query("DELETE FROM attendRecord WHERE id = :id")
    int deleteById(long id);

}
