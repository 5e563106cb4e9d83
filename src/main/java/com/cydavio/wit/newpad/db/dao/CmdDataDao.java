/*
 * Declares Room queries over the CmdData table: replacing inserts, deletes, updates, counts,
 * lookups by id, and reads filtered on status and ordered by updateAt or id.
 */
package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.CmdDataEntity;

import java.util.List;

@Dao
public interface CmdDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(CmdDataEntity... cmdData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(CmdDataEntity cmdData);

    @Delete
    int delete(CmdDataEntity cmdData);

    @Query("DELETE from CmdData")
    int deleteAll();

    @Update
    int update(CmdDataEntity cmdData);

    @Query("SELECT * FROM CmdData")
    List<CmdDataEntity> getAllCmdData();

    /**
     * status is compared with the text '1'; only matching rows come back, oldest updateAt first.
     */
    @Query("SELECT * FROM CmdData where status='1' order by updateAt asc")
    List<CmdDataEntity> getAllProcessedCmdData();

    /**
     * A NULL status counts as pending alongside '0'; at most 9 rows come back, oldest updateAt
     * first.
     */
    @Query("SELECT * FROM CmdData where status is null or status='0' order by updateAt asc limit 9")
    List<CmdDataEntity> getCmdData();

    @Query("SELECT COUNT(1) from CmdData")
    int getCount();

    /**
     * Unlike the no-argument getCmdData, this overload ignores status and pages by id descending,
     * skipping start rows and returning up to size.
     */
    @Query("SELECT * FROM CmdData order by id desc limit :start,:size ")
    List<CmdDataEntity> getCmdData(int start, int size);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM CmdData WHERE id = :id limit 1")
    public CmdDataEntity queryById(long id);

    @Query("DELETE FROM CmdData WHERE id = :id")
    int deleteById(long id);
}
