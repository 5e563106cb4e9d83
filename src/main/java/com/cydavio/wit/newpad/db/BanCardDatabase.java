/*
 * Room generates the schema of version 1 from the six entity classes and exposes one DAO per table
 * through the abstract accessors, which Room implements for this database. Changing an entity's
 * columns calls for a higher version, because Room checks the stored schema against these entities
 * when it opens the file.
 */
package com.cydavio.wit.newpad.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.cydavio.wit.newpad.db.dao.AttendRecordDao;
import com.cydavio.wit.newpad.db.dao.BiophotoDao;
import com.cydavio.wit.newpad.db.dao.CmdDataDao;
import com.cydavio.wit.newpad.db.dao.TimezoneDao;
import com.cydavio.wit.newpad.db.dao.UserAuthorizeDao;
import com.cydavio.wit.newpad.db.dao.UserDao;
import com.cydavio.wit.newpad.db.entity.AttendRecordEntity;
import com.cydavio.wit.newpad.db.entity.BiophotoEntity;
import com.cydavio.wit.newpad.db.entity.CmdDataEntity;
import com.cydavio.wit.newpad.db.entity.TimezoneEntity;
import com.cydavio.wit.newpad.db.entity.UserAuthorizeEntity;
import com.cydavio.wit.newpad.db.entity.UserEntity;

/**
 * The local Room database of users, biophotos, commands, attendance records, authorizations and
 * timezones. Room.databaseBuilder finds the checked-in BanCardDatabase_Impl by name.
 */
@Database(entities = {UserEntity.class, BiophotoEntity.class, CmdDataEntity.class,
        AttendRecordEntity.class, UserAuthorizeEntity.class, TimezoneEntity.class}, version = 1)
public abstract class BanCardDatabase extends RoomDatabase {

    // Each accessor hands back a DAO bound to this same database, so their writes share its
    // connection and transactions.
    public abstract UserDao userDao();

    public abstract BiophotoDao biophotoDao();

    public abstract CmdDataDao cmdDataDao();

    public abstract AttendRecordDao attendRecordDao();

    public abstract UserAuthorizeDao userAuthorizeDao();

    public abstract TimezoneDao timezoneDao();
}
