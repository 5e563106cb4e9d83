/*
 * Declares the Room data access methods for the user table; Room generates their implementation.
 * Inserts replace a row on conflict, and each query method runs the SQL in its annotation.
 */
package com.cydavio.wit.newpad.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydavio.wit.newpad.db.entity.UserEntity;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * 保存新的用户，如果有冲突就替换
     *
     * @param user 用户数据
     * @return 插入的行的ID
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(UserEntity user);

    /**
     * 保存新的用户，如果有冲突就替换
     *
     * @param user 用户数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceSome(UserEntity... user);

    /**
     * Matches the row by primary key and returns the number of rows removed.
     */
    @Delete
    int deleteUser(UserEntity user);

    @Update
    int updateUser(UserEntity user);

    /**
     * update user face info to user table
     *
     * @param faceId faceId
     * @param pin    pin
     * @return update rows
     */
    @Query("UPDATE user SET faceId = :faceId WHERE pin = :pin;")
    int updateFaceIdByPin(String faceId, String pin);

    @Query("SELECT COUNT(1) from user")
    int getUserCount();

    @Query("SELECT * FROM user")
    List<UserEntity> getAllUser();

    @Query("SELECT * FROM user WHERE cardNo = :cardNo limit 1")
    UserEntity queryByCardNo(String cardNo);

    @Query("SELECT * FROM user WHERE pin = :pin limit 1")
    UserEntity queryByPin(String pin);

    @Query("SELECT * FROM user WHERE faceId = :faceId limit 1")
    UserEntity queryByFaceId(String faceId);

    /**
     * Removes every user row with this pin and returns the number deleted.
     */
    @Query("DELETE FROM user WHERE pin = :pin")
    int deleteFaceByPin(String pin);

    /**
     * start is the number of rows skipped and size the most rows returned, newest id first: start
     * 20 with size 10 gives the 21st to 30th rows.
     */
    @Query("SELECT * FROM user order by id desc limit :start,:size ")
    List<UserEntity> getUsers(int start, int size);

    @Query("DELETE from user")
    int deleteAll();
}
