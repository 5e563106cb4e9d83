/*
 * Sets up a local SQLite database of six tables through Room: user, biophoto, cmddata,
 * attendRecord, userAuthorize and timezone. createOpenHelper builds a RoomOpenHelper delegate at
 * schema version 1 and passes it to the helper factory in the configuration. The delegate creates
 * or drops the tables, checks that the tables on disk match the expected layout, and forwards
 * lifecycle events to any registered callbacks. createInvalidationTracker lists the same six
 * tables so change observers can follow them, and clearAllTables empties them in one transaction.
 * Each DAO getter builds its DAO once under a lock on this instance and returns that same object
 * on every later call.
 */
package com.cydavio.wit.newpad.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cydavio.wit.newpad.db.dao.AttendRecordDao;
import com.cydavio.wit.newpad.db.dao.AttendRecordDao_Impl;
import com.cydavio.wit.newpad.db.dao.BiophotoDao;
import com.cydavio.wit.newpad.db.dao.BiophotoDao_Impl;
import com.cydavio.wit.newpad.db.dao.CmdDataDao;
import com.cydavio.wit.newpad.db.dao.CmdDataDao_Impl;
import com.cydavio.wit.newpad.db.dao.TimezoneDao;
import com.cydavio.wit.newpad.db.dao.TimezoneDao_Impl;
import com.cydavio.wit.newpad.db.dao.UserAuthorizeDao;
import com.cydavio.wit.newpad.db.dao.UserAuthorizeDao_Impl;
import com.cydavio.wit.newpad.db.dao.UserDao;
import com.cydavio.wit.newpad.db.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind the abstract BanCardDatabase. Table names, column lists and index names
 * appear three times: in the CREATE statements, in onValidateSchema and in
 * createInvalidationTracker. A change to one copy must be made to the others, or opening fails
 * validation or change tracking misses a table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BanCardDatabase_Impl extends BanCardDatabase {
  // Cached DAO for the user table, built on first use by userDao. It is volatile so that the
  // unlocked fast-path read in the getter sees a fully constructed object published by another
  // thread. The five fields below follow the same rule for their own getters.
  private volatile UserDao _userDao;

  private volatile BiophotoDao _biophotoDao;

  private volatile CmdDataDao _cmdDataDao;

  private volatile AttendRecordDao _attendRecordDao;

  private volatile UserAuthorizeDao _userAuthorizeDao;

  private volatile TimezoneDao _timezoneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version the delegate checks against the file on disk. The first of the
    // two strings passed at the end of this call is the same identity value that createAllTables
    // writes into room_master_table. The library compares them on open to catch a schema that
    // changed without a version bump, so the two literals must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates the user table. `group` is backquoted because GROUP is an SQL keyword, and
        // leaving the quotes off would make the statement fail. updateAt is the only column here
        // that is NOT NULL besides the primary key, so inserts must always supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT, `cardNo` TEXT, `name` TEXT, `password` TEXT, `privilege` TEXT, `group` TEXT, `faceId` TEXT, `faceMethod` TEXT, `updateAt` INTEGER NOT NULL)");
        // The unique index lets only one row have a given pin. Under SQLite rules several rows may
        // still have a NULL pin, because NULLs never compare equal in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_pin` ON `user` (`pin`)");
        // cardNo has its own separate unique index, so a card number can belong to only one user.
        // As with pin, more than one row can leave cardNo NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_cardNo` ON `user` (`cardNo`)");
        // isFace is NOT NULL, while createAt and updateAt may be NULL here. This differs from
        // user, cmddata and userAuthorize, whose updateAt is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `biophoto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT, `fileName` TEXT, `type` TEXT, `size` TEXT, `reason` TEXT, `isFace` INTEGER NOT NULL, `createAt` INTEGER, `updateAt` INTEGER)");
        // A unique pin index means the biophoto table holds at most one row for each non-null pin.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_biophoto_pin` ON `biophoto` (`pin`)");
        // executeIndex, executeNum and updateAt must all be present on insert, while cmd and
        // status may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cmddata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cmd` TEXT, `status` TEXT, `executeIndex` INTEGER NOT NULL, `executeNum` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL)");
        // The unique index is on updateAt, not on cmd. Two cmddata rows can never share the same
        // updateAt value, even if their commands differ.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cmddata_updateAt` ON `cmddata` (`updateAt`)");
        // attendRecord has no index besides the primary key, so one pin or cardNo may appear in
        // any number of rows. faceSimilarity and similarityThreshold are stored as REAL and are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT, `fileName` TEXT, `verified` TEXT, `doorId` TEXT, `eventType` TEXT, `inOutState` TEXT, `cardNo` TEXT, `siteCode` TEXT, `faceSimilarity` REAL NOT NULL, `similarityThreshold` REAL NOT NULL, `status` INTEGER NOT NULL, `createAt` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userAuthorize` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT, `authorizeTimezoneId` TEXT, `authorizeDoorId` TEXT, `updateAt` INTEGER NOT NULL)");
        // Keeps userAuthorize to one row for each non-null pin.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_userAuthorize_pin` ON `userAuthorize` (`pin`)");
        // Worked count: 7 weekday prefixes with 8 slots each give 56 columns, and 3 holiday groups
        // with 3 slots each give 9. Adding id and TimezoneId makes 67 columns, the same count
        // sized in the validation map below. Every slot is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timezone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TimezoneId` TEXT, `SunTime1` TEXT, `SunTime2` TEXT, `SunTime3` TEXT, `SunTime4` TEXT, `SunTime5` TEXT, `SunTime6` TEXT, `SunTime7` TEXT, `SunTime8` TEXT, `MonTime1` TEXT, `MonTime2` TEXT, `MonTime3` TEXT, `MonTime4` TEXT, `MonTime5` TEXT, `MonTime6` TEXT, `MonTime7` TEXT, `MonTime8` TEXT, `TueTime1` TEXT, `TueTime2` TEXT, `TueTime3` TEXT, `TueTime4` TEXT, `TueTime5` TEXT, `TueTime6` TEXT, `TueTime7` TEXT, `TueTime8` TEXT, `WedTime1` TEXT, `WedTime2` TEXT, `WedTime3` TEXT, `WedTime4` TEXT, `WedTime5` TEXT, `WedTime6` TEXT, `WedTime7` TEXT, `WedTime8` TEXT, `ThuTime1` TEXT, `ThuTime2` TEXT, `ThuTime3` TEXT, `ThuTime4` TEXT, `ThuTime5` TEXT, `ThuTime6` TEXT, `ThuTime7` TEXT, `ThuTime8` TEXT, `FriTime1` TEXT, `FriTime2` TEXT, `FriTime3` TEXT, `FriTime4` TEXT, `FriTime5` TEXT, `FriTime6` TEXT, `FriTime7` TEXT, `FriTime8` TEXT, `SatTime1` TEXT, `SatTime2` TEXT, `SatTime3` TEXT, `SatTime4` TEXT, `SatTime5` TEXT, `SatTime6` TEXT, `SatTime7` TEXT, `SatTime8` TEXT, `Hol1Time1` TEXT, `Hol1Time2` TEXT, `Hol1Time3` TEXT, `Hol2Time1` TEXT, `Hol2Time2` TEXT, `Hol2Time3` TEXT, `Hol3Time1` TEXT, `Hol3Time2` TEXT, `Hol3Time3` TEXT)");
        // TimezoneId is unique, so no two timezone rows can share a non-null id string.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_timezone_TimezoneId` ON `timezone` (`TimezoneId`)");
        // room_master_table stores the schema identity that is checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row uses the fixed id 42, and INSERT OR REPLACE overwrites it instead of adding a
        // second row, so the table keeps one identity row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '983bb3e827aa6b47bd4ccf5094f2d3b7')");
      }

      // Drops every table of this schema. The library calls it when it falls back to a destructive
      // migration, and createAllTables then rebuilds the tables empty. room_master_table is not
      // dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `biophoto`");
        _db.execSQL("DROP TABLE IF EXISTS `cmddata`");
        _db.execSQL("DROP TABLE IF EXISTS `attendRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `userAuthorize`");
        _db.execSQL("DROP TABLE IF EXISTS `timezone`");
        // mCallbacks is inherited from RoomDatabase and is null when no callbacks were registered.
        // Each callback is told about the destructive migration only after all six tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created in a new file and only forwards the event. The
      // tables already exist when the callbacks see the database.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, and the invalidation tracker is initialized before the callbacks
        // run. Callbacks that query or write during onOpen then go through a database whose change
        // tracking is already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps. It removes FTS sync triggers so they don't fire while tables
      // are altered. This schema declares no FTS tables, which is why the shadow table map in
      // createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds an expected TableInfo for each table and compares it with what TableInfo.read finds
      // in the open file. The check stops at the first table that differs and returns a failure
      // carrying an Expected/Found dump for that table. It returns success only when all six
      // tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity is the column count of the table, 10 for user. Each Column takes name,
        // type affinity, notNull, primary-key position, default value and origin.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        // A primary-key position of 1 marks id as the first and only key column. Every other
        // column uses 0, meaning it is not part of the key.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cardNo", new TableInfo.Column("cardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("privilege", new TableInfo.Column("privilege", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("faceId", new TableInfo.Column("faceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("faceMethod", new TableInfo.Column("faceMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true here because the CREATE statement declares updateAt NOT NULL. Changing
        // the constraint in only one of the two places would make validation report a mismatch on
        // every open.
        _columnsUser.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // Both unique indices are expected with their exact names and single columns, as in the
        // CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(2);
        _indicesUser.add(new TableInfo.Index("index_user_pin", true, Arrays.asList("pin")));
        _indicesUser.add(new TableInfo.Index("index_user_cardNo", true, Arrays.asList("cardNo")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the columns, foreign keys and indices that SQLite reports for the user table as it
        // exists on disk.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // If the table on disk differs, for example it lacks index_user_cardNo, equals fails. The
        // returned message then prints both descriptions so the difference can be read off
        // directly.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.cydavio.wit.newpad.db.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsBiophoto = new HashMap<String, TableInfo.Column>(9);
        _columnsBiophoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("isFace", new TableInfo.Column("isFace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiophoto.put("createAt", new TableInfo.Column("createAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createAt and updateAt are expected to be nullable, matching the biophoto CREATE
        // statement.
        _columnsBiophoto.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiophoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiophoto = new HashSet<TableInfo.Index>(1);
        _indicesBiophoto.add(new TableInfo.Index("index_biophoto_pin", true, Arrays.asList("pin")));
        final TableInfo _infoBiophoto = new TableInfo("biophoto", _columnsBiophoto, _foreignKeysBiophoto, _indicesBiophoto);
        final TableInfo _existingBiophoto = TableInfo.read(_db, "biophoto");
        if (! _infoBiophoto.equals(_existingBiophoto)) {
          return new RoomOpenHelper.ValidationResult(false, "biophoto(com.cydavio.wit.newpad.db.entity.BiophotoEntity).\n"
                  + " Expected:\n" + _infoBiophoto + "\n"
                  + " Found:\n" + _existingBiophoto);
        }
        final HashMap<String, TableInfo.Column> _columnsCmddata = new HashMap<String, TableInfo.Column>(6);
        _columnsCmddata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCmddata.put("cmd", new TableInfo.Column("cmd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCmddata.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCmddata.put("executeIndex", new TableInfo.Column("executeIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCmddata.put("executeNum", new TableInfo.Column("executeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCmddata.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCmddata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCmddata = new HashSet<TableInfo.Index>(1);
        // The expected unique index is on updateAt alone, mirroring index_cmddata_updateAt.
        _indicesCmddata.add(new TableInfo.Index("index_cmddata_updateAt", true, Arrays.asList("updateAt")));
        final TableInfo _infoCmddata = new TableInfo("cmddata", _columnsCmddata, _foreignKeysCmddata, _indicesCmddata);
        final TableInfo _existingCmddata = TableInfo.read(_db, "cmddata");
        if (! _infoCmddata.equals(_existingCmddata)) {
          return new RoomOpenHelper.ValidationResult(false, "cmddata(com.cydavio.wit.newpad.db.entity.CmdDataEntity).\n"
                  + " Expected:\n" + _infoCmddata + "\n"
                  + " Found:\n" + _existingCmddata);
        }
        final HashMap<String, TableInfo.Column> _columnsAttendRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsAttendRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("verified", new TableInfo.Column("verified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("doorId", new TableInfo.Column("doorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("inOutState", new TableInfo.Column("inOutState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("cardNo", new TableInfo.Column("cardNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("siteCode", new TableInfo.Column("siteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL with notNull true, matching the NOT NULL REAL column. The same applies to
        // similarityThreshold.
        _columnsAttendRecord.put("faceSimilarity", new TableInfo.Column("faceSimilarity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("similarityThreshold", new TableInfo.Column("similarityThreshold", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendRecord.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendRecord = new HashSet<TableInfo.ForeignKey>(0);
        // attendRecord is declared with no foreign keys and no indices, matching its CREATE
        // statement.
        final HashSet<TableInfo.Index> _indicesAttendRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendRecord = new TableInfo("attendRecord", _columnsAttendRecord, _foreignKeysAttendRecord, _indicesAttendRecord);
        final TableInfo _existingAttendRecord = TableInfo.read(_db, "attendRecord");
        if (! _infoAttendRecord.equals(_existingAttendRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "attendRecord(com.cydavio.wit.newpad.db.entity.AttendRecordEntity).\n"
                  + " Expected:\n" + _infoAttendRecord + "\n"
                  + " Found:\n" + _existingAttendRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsUserAuthorize = new HashMap<String, TableInfo.Column>(5);
        _columnsUserAuthorize.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAuthorize.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAuthorize.put("authorizeTimezoneId", new TableInfo.Column("authorizeTimezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAuthorize.put("authorizeDoorId", new TableInfo.Column("authorizeDoorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAuthorize.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAuthorize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAuthorize = new HashSet<TableInfo.Index>(1);
        // One unique index on pin, as created by index_userAuthorize_pin.
        _indicesUserAuthorize.add(new TableInfo.Index("index_userAuthorize_pin", true, Arrays.asList("pin")));
        final TableInfo _infoUserAuthorize = new TableInfo("userAuthorize", _columnsUserAuthorize, _foreignKeysUserAuthorize, _indicesUserAuthorize);
        final TableInfo _existingUserAuthorize = TableInfo.read(_db, "userAuthorize");
        if (! _infoUserAuthorize.equals(_existingUserAuthorize)) {
          return new RoomOpenHelper.ValidationResult(false, "userAuthorize(com.cydavio.wit.newpad.db.entity.UserAuthorizeEntity).\n"
                  + " Expected:\n" + _infoUserAuthorize + "\n"
                  + " Found:\n" + _existingUserAuthorize);
        }
        // Capacity 67 follows the count worked out for the CREATE statement: 2 + 7×8 + 3×3.
        final HashMap<String, TableInfo.Column> _columnsTimezone = new HashMap<String, TableInfo.Column>(67);
        _columnsTimezone.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TimezoneId", new TableInfo.Column("TimezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime1", new TableInfo.Column("SunTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime2", new TableInfo.Column("SunTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime3", new TableInfo.Column("SunTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime4", new TableInfo.Column("SunTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime5", new TableInfo.Column("SunTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime6", new TableInfo.Column("SunTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime7", new TableInfo.Column("SunTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SunTime8", new TableInfo.Column("SunTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime1", new TableInfo.Column("MonTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime2", new TableInfo.Column("MonTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime3", new TableInfo.Column("MonTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime4", new TableInfo.Column("MonTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime5", new TableInfo.Column("MonTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime6", new TableInfo.Column("MonTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime7", new TableInfo.Column("MonTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("MonTime8", new TableInfo.Column("MonTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime1", new TableInfo.Column("TueTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime2", new TableInfo.Column("TueTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime3", new TableInfo.Column("TueTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime4", new TableInfo.Column("TueTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime5", new TableInfo.Column("TueTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime6", new TableInfo.Column("TueTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime7", new TableInfo.Column("TueTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("TueTime8", new TableInfo.Column("TueTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime1", new TableInfo.Column("WedTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime2", new TableInfo.Column("WedTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime3", new TableInfo.Column("WedTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime4", new TableInfo.Column("WedTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime5", new TableInfo.Column("WedTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime6", new TableInfo.Column("WedTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime7", new TableInfo.Column("WedTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("WedTime8", new TableInfo.Column("WedTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime1", new TableInfo.Column("ThuTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime2", new TableInfo.Column("ThuTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime3", new TableInfo.Column("ThuTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime4", new TableInfo.Column("ThuTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime5", new TableInfo.Column("ThuTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime6", new TableInfo.Column("ThuTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime7", new TableInfo.Column("ThuTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("ThuTime8", new TableInfo.Column("ThuTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime1", new TableInfo.Column("FriTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime2", new TableInfo.Column("FriTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime3", new TableInfo.Column("FriTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime4", new TableInfo.Column("FriTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime5", new TableInfo.Column("FriTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime6", new TableInfo.Column("FriTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime7", new TableInfo.Column("FriTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("FriTime8", new TableInfo.Column("FriTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime1", new TableInfo.Column("SatTime1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime2", new TableInfo.Column("SatTime2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime3", new TableInfo.Column("SatTime3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime4", new TableInfo.Column("SatTime4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime5", new TableInfo.Column("SatTime5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime6", new TableInfo.Column("SatTime6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime7", new TableInfo.Column("SatTime7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("SatTime8", new TableInfo.Column("SatTime8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The holiday groups have only three slots each, unlike the eight slots of each weekday.
        _columnsTimezone.put("Hol1Time1", new TableInfo.Column("Hol1Time1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol1Time2", new TableInfo.Column("Hol1Time2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol1Time3", new TableInfo.Column("Hol1Time3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol2Time1", new TableInfo.Column("Hol2Time1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol2Time2", new TableInfo.Column("Hol2Time2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol2Time3", new TableInfo.Column("Hol2Time3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol3Time1", new TableInfo.Column("Hol3Time1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol3Time2", new TableInfo.Column("Hol3Time2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimezone.put("Hol3Time3", new TableInfo.Column("Hol3Time3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimezone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimezone = new HashSet<TableInfo.Index>(1);
        // TimezoneId is the only indexed column, and the index is unique.
        _indicesTimezone.add(new TableInfo.Index("index_timezone_TimezoneId", true, Arrays.asList("TimezoneId")));
        final TableInfo _infoTimezone = new TableInfo("timezone", _columnsTimezone, _foreignKeysTimezone, _indicesTimezone);
        final TableInfo _existingTimezone = TableInfo.read(_db, "timezone");
        if (! _infoTimezone.equals(_existingTimezone)) {
          return new RoomOpenHelper.ValidationResult(false, "timezone(com.cydavio.wit.newpad.db.entity.TimezoneEntity).\n"
                  + " Expected:\n" + _infoTimezone + "\n"
                  + " Found:\n" + _existingTimezone);
        }
        // Reached only after all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "983bb3e827aa6b47bd4ccf5094f2d3b7", "936a5ab6016fb88d72239fa55159893b");
    // The database file name comes from the configuration. When the name is null,
    // SupportSQLiteOpenHelper keeps the database in memory instead of in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whatever factory the configuration carries. The file is opened, and
    // _openCallback runs, when a readable or writable database is first requested, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the six table names for change notification. Observers can only name tables in this
  // list, and the names must match the CREATE statements exactly.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","biophoto","cmddata","attendRecord","userAuthorize","timezone");
  }

  // Deletes every row of every table while keeping the schema, then shrinks the file.
  @Override
  public void clearAllTables() {
    // Blocks calls from the main thread, because the deletes and VACUUM below can take a while on
    // large tables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls everything back, so no table is left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `biophoto`");
      _db.execSQL("DELETE FROM `cmddata`");
      _db.execSQL("DELETE FROM `attendRecord`");
      _db.execSQL("DELETE FROM `userAuthorize`");
      _db.execSQL("DELETE FROM `timezone`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. A FULL checkpoint copies pending write-ahead log pages into the
      // main file, and the returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller had an outer transaction open,
      // endTransaction closes only the inner level, so VACUUM is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking. Later calls return the cached DAO without locking. On a first call,
    // two threads may both see null, but the recheck inside the lock means only the first builds a
    // UserDao_Impl and the second returns that same instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is the database object itself, so first-time creation in all six getters, and any
      // other code synchronizing on this instance, takes turns.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public BiophotoDao biophotoDao() {
    // Same lazy, locked creation as userDao, caching one BiophotoDao_Impl bound to this database.
    if (_biophotoDao != null) {
      return _biophotoDao;
    } else {
      synchronized(this) {
        if(_biophotoDao == null) {
          _biophotoDao = new BiophotoDao_Impl(this);
        }
        return _biophotoDao;
      }
    }
  }

  @Override
  public CmdDataDao cmdDataDao() {
    // Builds CmdDataDao_Impl at most once and returns it on every later call.
    if (_cmdDataDao != null) {
      return _cmdDataDao;
    } else {
      synchronized(this) {
        if(_cmdDataDao == null) {
          _cmdDataDao = new CmdDataDao_Impl(this);
        }
        return _cmdDataDao;
      }
    }
  }

  @Override
  public AttendRecordDao attendRecordDao() {
    // The recheck inside the lock stops a second AttendRecordDao_Impl from replacing one already
    // handed out.
    if (_attendRecordDao != null) {
      return _attendRecordDao;
    } else {
      synchronized(this) {
        if(_attendRecordDao == null) {
          _attendRecordDao = new AttendRecordDao_Impl(this);
        }
        return _attendRecordDao;
      }
    }
  }

  @Override
  public UserAuthorizeDao userAuthorizeDao() {
    // Same pattern for userAuthorize. The volatile field makes the unlocked read see a fully built
    // DAO.
    if (_userAuthorizeDao != null) {
      return _userAuthorizeDao;
    } else {
      synchronized(this) {
        if(_userAuthorizeDao == null) {
          _userAuthorizeDao = new UserAuthorizeDao_Impl(this);
        }
        return _userAuthorizeDao;
      }
    }
  }

  @Override
  public TimezoneDao timezoneDao() {
    // Last of the six getters. TimezoneDao_Impl is created on first use and shared afterwards.
    if (_timezoneDao != null) {
      return _timezoneDao;
    } else {
      synchronized(this) {
        if(_timezoneDao == null) {
          _timezoneDao = new TimezoneDao_Impl(this);
        }
        return _timezoneDao;
      }
    }
  }
}
