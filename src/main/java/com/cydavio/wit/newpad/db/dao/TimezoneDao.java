/*
 * Declares Room access to the timezone table. It can insert or replace one or several entities,
 * delete or update by entity, delete by id or all rows, look a row up by TimezoneId, and count
 * rows.
 */
package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.TimezoneEntity;

@Dao
public interface TimezoneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(TimezoneEntity timezone);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(TimezoneEntity... timezones);

    @Delete
    int delete(TimezoneEntity timezone);

    @Update
    int update(TimezoneEntity timezone);

    @Query("DELETE FROM timezone WHERE id = :id")
    int deleteById(long id);

    @Query("DELETE from timezone")
    int deleteAll();

    /**
     * There is no limit clause, so if several rows share a TimezoneId, a single row is returned.
     * No match gives null.
     */
    @Query("SELECT * FROM timezone where TimezoneId = :timezoneId")
    TimezoneEntity queryByTimezoneId(String timezoneId);

    @Query("SELECT COUNT(1) from timezone")
    int getCount();
}
