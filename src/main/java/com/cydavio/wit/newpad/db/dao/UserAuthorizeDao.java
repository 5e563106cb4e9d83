/*
 * Declares Room access to the userAuthorize table, keyed in its queries by pin. It can insert or
 * replace one or several entities, delete or update by entity, delete by pin or all rows, look a
 * row up by pin, count rows and list them all.
 */
package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.UserAuthorizeEntity;

import java.util.List;

@Dao
public interface UserAuthorizeDao {

    /**
     * With REPLACE, a row that conflicts with the new entity is deleted and the new entity is
     * written in its place; the returned long is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(UserAuthorizeEntity userAuthorize);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(UserAuthorizeEntity... userAuthorizes);

    @Delete
    int delete(UserAuthorizeEntity userAuthorize);

    @Update
    int update(UserAuthorizeEntity userAuthorize);

    /**
     * Removes the row with this pin.
     */
    @Query("DELETE FROM userAuthorize WHERE pin = :pin")
    int deleteAuthorizeByPin(String pin);

    @Query("DELETE from userAuthorize")
    int deleteAll();

    /**
     * The result is null when the pin is absent.
     */
    @Query("SELECT * FROM userAuthorize WHERE pin = :pin limit 1")
    UserAuthorizeEntity queryByPin(String pin);

    @Query("SELECT COUNT(1) from userAuthorize")
    int getCount();

    /**
     * Returns every row with no filter or order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM userAuthorize")
    List<UserAuthorizeEntity> getAllAuthorize();
}
