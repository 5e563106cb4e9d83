package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.BiophotoEntity;

import java.util.List;

/**
 * Room DAO for the biophoto table, keyed by id. A unique index on pin keeps at most one row per
 * pin.
 */
@Dao
public interface BiophotoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(BiophotoEntity... biophoto);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(BiophotoEntity biophoto);

    @Delete
    int delete(BiophotoEntity biophoto);

    @Update
    int update(BiophotoEntity biophoto);

    @Query("SELECT * FROM biophoto")
    List<BiophotoEntity> getAllBiophoto();

    @Query("delete from biophoto where pin = :pin")
    int deleteBiophotoByPin(String pin);

    @Query("delete from biophoto")
    int deleteAll();

    @Query("SELECT COUNT(1) from biophoto")
    int getBiophotoCount();

    /**
     * Offset first, then count. For example, start 0 and size 50 gives the 50 highest ids.
     */
    @Query("SELECT * FROM biophoto order by id desc limit :start,:size ")
    List<BiophotoEntity> getBiophotos(int start, int size);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM biophoto WHERE pin = :pin limit 1")
    public BiophotoEntity queryByPin(String pin);

    /**
     * Changes the row with this pin and returns the number of rows changed.
     */
    @Query("UPDATE biophoto SET reason = :reason WHERE pin = :pin;")
    int updateReasonByPin(String pin, String reason);
}
