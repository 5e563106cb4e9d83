/*
 * Stores and reads `TimezoneEntity` rows in the `timezone` table through a Room `RoomDatabase`,
 * where each row has an id, a TimezoneId string, eight time strings for each weekday and three for
 * each of three holiday slots. The constructor prepares five statement objects: insertion,
 * id-based deletion, full-row update, delete-by-id and delete-all. The public methods drive those
 * objects inside a begin/mark-successful/end transaction, so a thrown exception leaves the table
 * unchanged. Reads build a pooled `RoomSQLiteQuery`, read the cursor by column name, and release
 * both cursor and query in `finally` blocks.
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

import com.cydavio.wit.newpad.db.entity.TimezoneEntity;

@SuppressWarnings("unchecked")
public final class TimezoneDao_Impl implements TimezoneDao {
  /**
   * Database that every statement here is compiled against and every transaction here is opened
   * on; it is supplied once through the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter shared by the single and varargs insert methods; it compiles its
   * statement from createQuery and fills it through bind for each entity.
   */
  private final EntityInsertionAdapter<TimezoneEntity> __insertionAdapterOfTimezoneEntity;

  /**
   * Adapter behind delete(TimezoneEntity); it matches a row only by the entity's id, so the
   * entity's other fields have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<TimezoneEntity> __deletionAdapterOfTimezoneEntity;

  /**
   * Adapter behind update(TimezoneEntity); it rewrites every column of the row whose id equals the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<TimezoneEntity> __updateAdapterOfTimezoneEntity;

  /**
   * Reusable single-parameter statement for deleteById; each call must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable parameterless statement for deleteAll, acquired and released the same way as the
   * delete-by-id one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and shared statements; no SQL is compiled or run until a DAO method
   * first uses one of them.
   */
  public TimezoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimezoneEntity = new EntityInsertionAdapter<TimezoneEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflict on a unique or key constraint delete the existing row before
        // inserting this one, and nullif(?, 0) sends an id of 0 as NULL instead of 0. The 67
        // placeholders match the 67 listed columns one for one, so the column list and the bind
        // indexes below must change together.
        return "INSERT OR REPLACE INTO `timezone` (`id`,`TimezoneId`,`SunTime1`,`SunTime2`,`SunTime3`,`SunTime4`,`SunTime5`,`SunTime6`,`SunTime7`,`SunTime8`,`MonTime1`,`MonTime2`,`MonTime3`,`MonTime4`,`MonTime5`,`MonTime6`,`MonTime7`,`MonTime8`,`TueTime1`,`TueTime2`,`TueTime3`,`TueTime4`,`TueTime5`,`TueTime6`,`TueTime7`,`TueTime8`,`WedTime1`,`WedTime2`,`WedTime3`,`WedTime4`,`WedTime5`,`WedTime6`,`WedTime7`,`WedTime8`,`ThuTime1`,`ThuTime2`,`ThuTime3`,`ThuTime4`,`ThuTime5`,`ThuTime6`,`ThuTime7`,`ThuTime8`,`FriTime1`,`FriTime2`,`FriTime3`,`FriTime4`,`FriTime5`,`FriTime6`,`FriTime7`,`FriTime8`,`SatTime1`,`SatTime2`,`SatTime3`,`SatTime4`,`SatTime5`,`SatTime6`,`SatTime7`,`SatTime8`,`Hol1Time1`,`Hol1Time2`,`Hol1Time3`,`Hol2Time1`,`Hol2Time2`,`Hol2Time3`,`Hol3Time1`,`Hol3Time2`,`Hol3Time3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimezoneEntity value) {
        // The id is primitive, so it is always bound as a long; id 0 becomes NULL through nullif
        // in the query, while id 7 stays 7 and replaces any row already stored with id 7.
        stmt.bindLong(1, value.getId());
        // Each string column is bound as NULL when its getter returns null, because Android's
        // SQLite bindString rejects a null argument with an exception.
        if (value.getTimezoneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimezoneId());
        }
        // Sunday slots take parameters 3 to 10: SunTimeN goes to index 2+N, so SunTime1 is 3 and
        // SunTime8 is 10, the same positions these columns have in the INSERT list.
        if (value.getSunTime1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSunTime1());
        }
        if (value.getSunTime2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSunTime2());
        }
        if (value.getSunTime3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSunTime3());
        }
        if (value.getSunTime4() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSunTime4());
        }
        if (value.getSunTime5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSunTime5());
        }
        if (value.getSunTime6() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSunTime6());
        }
        if (value.getSunTime7() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSunTime7());
        }
        if (value.getSunTime8() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSunTime8());
        }
        // Monday slots follow at 10+N, so MonTime1 is 11 and MonTime8 is 18; each weekday block is
        // eight indexes after the previous one.
        if (value.getMonTime1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMonTime1());
        }
        if (value.getMonTime2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMonTime2());
        }
        if (value.getMonTime3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMonTime3());
        }
        if (value.getMonTime4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMonTime4());
        }
        if (value.getMonTime5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMonTime5());
        }
        if (value.getMonTime6() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMonTime6());
        }
        if (value.getMonTime7() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMonTime7());
        }
        if (value.getMonTime8() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMonTime8());
        }
        // Tuesday uses 18+N, covering indexes 19 to 26.
        if (value.getTueTime1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTueTime1());
        }
        if (value.getTueTime2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTueTime2());
        }
        if (value.getTueTime3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTueTime3());
        }
        if (value.getTueTime4() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTueTime4());
        }
        if (value.getTueTime5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTueTime5());
        }
        if (value.getTueTime6() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTueTime6());
        }
        if (value.getTueTime7() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTueTime7());
        }
        if (value.getTueTime8() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTueTime8());
        }
        // Wednesday uses 26+N, covering indexes 27 to 34.
        if (value.getWedTime1() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWedTime1());
        }
        if (value.getWedTime2() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getWedTime2());
        }
        if (value.getWedTime3() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getWedTime3());
        }
        if (value.getWedTime4() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWedTime4());
        }
        if (value.getWedTime5() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWedTime5());
        }
        if (value.getWedTime6() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWedTime6());
        }
        if (value.getWedTime7() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWedTime7());
        }
        if (value.getWedTime8() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWedTime8());
        }
        // Thursday uses 34+N, covering indexes 35 to 42.
        if (value.getThuTime1() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getThuTime1());
        }
        if (value.getThuTime2() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getThuTime2());
        }
        if (value.getThuTime3() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getThuTime3());
        }
        if (value.getThuTime4() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getThuTime4());
        }
        if (value.getThuTime5() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getThuTime5());
        }
        if (value.getThuTime6() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getThuTime6());
        }
        if (value.getThuTime7() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getThuTime7());
        }
        if (value.getThuTime8() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getThuTime8());
        }
        // Friday uses 42+N, covering indexes 43 to 50.
        if (value.getFriTime1() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getFriTime1());
        }
        if (value.getFriTime2() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getFriTime2());
        }
        if (value.getFriTime3() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getFriTime3());
        }
        if (value.getFriTime4() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getFriTime4());
        }
        if (value.getFriTime5() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getFriTime5());
        }
        if (value.getFriTime6() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getFriTime6());
        }
        if (value.getFriTime7() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getFriTime7());
        }
        if (value.getFriTime8() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getFriTime8());
        }
        // Saturday uses 50+N, covering indexes 51 to 58; the weekday blocks end here at 2 + 7 × 8
        // = 58.
        if (value.getSatTime1() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSatTime1());
        }
        if (value.getSatTime2() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getSatTime2());
        }
        if (value.getSatTime3() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getSatTime3());
        }
        if (value.getSatTime4() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getSatTime4());
        }
        if (value.getSatTime5() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getSatTime5());
        }
        if (value.getSatTime6() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getSatTime6());
        }
        if (value.getSatTime7() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSatTime7());
        }
        if (value.getSatTime8() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSatTime8());
        }
        // Holiday slots have three times each instead of eight: Hol1TimeN goes to 58+N, covering
        // 59 to 61.
        if (value.getHol1Time1() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getHol1Time1());
        }
        if (value.getHol1Time2() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getHol1Time2());
        }
        if (value.getHol1Time3() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getHol1Time3());
        }
        // Hol2TimeN goes to 61+N, covering 62 to 64.
        if (value.getHol2Time1() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getHol2Time1());
        }
        if (value.getHol2Time2() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getHol2Time2());
        }
        if (value.getHol2Time3() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getHol2Time3());
        }
        // Hol3TimeN goes to 64+N, so Hol3Time3 lands on 67, the last placeholder in the INSERT.
        if (value.getHol3Time1() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getHol3Time1());
        }
        if (value.getHol3Time2() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getHol3Time2());
        }
        if (value.getHol3Time3() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getHol3Time3());
        }
      }
    };
    // Deletion keys on `id` alone, so an entity whose id matches no stored row deletes nothing and
    // the count returned by handle is 0.
    this.__deletionAdapterOfTimezoneEntity = new EntityDeletionOrUpdateAdapter<TimezoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `timezone` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimezoneEntity value) {
        // Only parameter; unlike the insert, there is no nullif here, so an id of 0 is matched
        // literally against 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter whose SET list repeats the insert's 67 columns in the same order, followed by
    // one extra WHERE parameter.
    this.__updateAdapterOfTimezoneEntity = new EntityDeletionOrUpdateAdapter<TimezoneEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // replacing rows. The SET list also assigns `id`, but it receives the same value as the
        // WHERE clause, so the key of the matched row stays the same.
        return "UPDATE OR ABORT `timezone` SET `id` = ?,`TimezoneId` = ?,`SunTime1` = ?,`SunTime2` = ?,`SunTime3` = ?,`SunTime4` = ?,`SunTime5` = ?,`SunTime6` = ?,`SunTime7` = ?,`SunTime8` = ?,`MonTime1` = ?,`MonTime2` = ?,`MonTime3` = ?,`MonTime4` = ?,`MonTime5` = ?,`MonTime6` = ?,`MonTime7` = ?,`MonTime8` = ?,`TueTime1` = ?,`TueTime2` = ?,`TueTime3` = ?,`TueTime4` = ?,`TueTime5` = ?,`TueTime6` = ?,`TueTime7` = ?,`TueTime8` = ?,`WedTime1` = ?,`WedTime2` = ?,`WedTime3` = ?,`WedTime4` = ?,`WedTime5` = ?,`WedTime6` = ?,`WedTime7` = ?,`WedTime8` = ?,`ThuTime1` = ?,`ThuTime2` = ?,`ThuTime3` = ?,`ThuTime4` = ?,`ThuTime5` = ?,`ThuTime6` = ?,`ThuTime7` = ?,`ThuTime8` = ?,`FriTime1` = ?,`FriTime2` = ?,`FriTime3` = ?,`FriTime4` = ?,`FriTime5` = ?,`FriTime6` = ?,`FriTime7` = ?,`FriTime8` = ?,`SatTime1` = ?,`SatTime2` = ?,`SatTime3` = ?,`SatTime4` = ?,`SatTime5` = ?,`SatTime6` = ?,`SatTime7` = ?,`SatTime8` = ?,`Hol1Time1` = ?,`Hol1Time2` = ?,`Hol1Time3` = ?,`Hol2Time1` = ?,`Hol2Time2` = ?,`Hol2Time3` = ?,`Hol3Time1` = ?,`Hol3Time2` = ?,`Hol3Time3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimezoneEntity value) {
        // Parameters 1 to 67 use the same positions as the insertion bind (SunTimeN at 2+N up to
        // Hol3TimeN at 64+N), so a column added to the entity must be added to both binds and both
        // column lists.
        stmt.bindLong(1, value.getId());
        if (value.getTimezoneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTimezoneId());
        }
        // Null strings are again bound with bindNull, which writes SQL NULL into the column; a
        // null getter therefore clears that slot instead of leaving its old value.
        if (value.getSunTime1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSunTime1());
        }
        if (value.getSunTime2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSunTime2());
        }
        if (value.getSunTime3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSunTime3());
        }
        if (value.getSunTime4() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSunTime4());
        }
        if (value.getSunTime5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSunTime5());
        }
        if (value.getSunTime6() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSunTime6());
        }
        if (value.getSunTime7() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSunTime7());
        }
        if (value.getSunTime8() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSunTime8());
        }
        // Monday block, indexes 11 to 18, matching 10+N as in the insert.
        if (value.getMonTime1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMonTime1());
        }
        if (value.getMonTime2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMonTime2());
        }
        if (value.getMonTime3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMonTime3());
        }
        if (value.getMonTime4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMonTime4());
        }
        if (value.getMonTime5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMonTime5());
        }
        if (value.getMonTime6() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMonTime6());
        }
        if (value.getMonTime7() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMonTime7());
        }
        if (value.getMonTime8() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMonTime8());
        }
        if (value.getTueTime1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTueTime1());
        }
        if (value.getTueTime2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTueTime2());
        }
        if (value.getTueTime3() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTueTime3());
        }
        if (value.getTueTime4() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTueTime4());
        }
        if (value.getTueTime5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTueTime5());
        }
        if (value.getTueTime6() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTueTime6());
        }
        if (value.getTueTime7() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTueTime7());
        }
        if (value.getTueTime8() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTueTime8());
        }
        // Wednesday block, indexes 27 to 34.
        if (value.getWedTime1() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWedTime1());
        }
        if (value.getWedTime2() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getWedTime2());
        }
        if (value.getWedTime3() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getWedTime3());
        }
        if (value.getWedTime4() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWedTime4());
        }
        if (value.getWedTime5() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWedTime5());
        }
        if (value.getWedTime6() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWedTime6());
        }
        if (value.getWedTime7() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWedTime7());
        }
        if (value.getWedTime8() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWedTime8());
        }
        if (value.getThuTime1() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getThuTime1());
        }
        if (value.getThuTime2() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getThuTime2());
        }
        if (value.getThuTime3() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getThuTime3());
        }
        if (value.getThuTime4() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getThuTime4());
        }
        if (value.getThuTime5() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getThuTime5());
        }
        if (value.getThuTime6() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getThuTime6());
        }
        if (value.getThuTime7() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getThuTime7());
        }
        if (value.getThuTime8() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getThuTime8());
        }
        // Friday block, indexes 43 to 50.
        if (value.getFriTime1() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getFriTime1());
        }
        if (value.getFriTime2() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getFriTime2());
        }
        if (value.getFriTime3() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getFriTime3());
        }
        if (value.getFriTime4() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getFriTime4());
        }
        if (value.getFriTime5() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getFriTime5());
        }
        if (value.getFriTime6() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getFriTime6());
        }
        if (value.getFriTime7() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getFriTime7());
        }
        if (value.getFriTime8() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getFriTime8());
        }
        if (value.getSatTime1() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSatTime1());
        }
        if (value.getSatTime2() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getSatTime2());
        }
        if (value.getSatTime3() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getSatTime3());
        }
        if (value.getSatTime4() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getSatTime4());
        }
        if (value.getSatTime5() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getSatTime5());
        }
        if (value.getSatTime6() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getSatTime6());
        }
        if (value.getSatTime7() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getSatTime7());
        }
        if (value.getSatTime8() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSatTime8());
        }
        // Holiday blocks start at 59, the same as in the insert; the three holiday groups fill 59
        // to 67.
        if (value.getHol1Time1() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getHol1Time1());
        }
        if (value.getHol1Time2() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getHol1Time2());
        }
        if (value.getHol1Time3() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getHol1Time3());
        }
        if (value.getHol2Time1() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getHol2Time1());
        }
        if (value.getHol2Time2() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getHol2Time2());
        }
        if (value.getHol2Time3() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getHol2Time3());
        }
        if (value.getHol3Time1() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getHol3Time1());
        }
        if (value.getHol3Time2() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getHol3Time2());
        }
        if (value.getHol3Time3() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getHol3Time3());
        }
        // Parameter 68 is the WHERE `id` = ?, bound from the same getter as parameter 1; an entity
        // with id 12 updates only the row whose id is 12.
        stmt.bindLong(68, value.getId());
      }
    };
    // Shared statement for deleteById. The query uses unquoted names but targets the same table
    // and column as the deletion adapter.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timezone WHERE id = ?";
        return _query;
      }
    };
    // Delete-all statement with no WHERE clause, so running it removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from timezone";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity inside its own transaction and returns the row id that the
   * insert adapter reports for the new row.
   */
  @Override
  public long insertOrReplace(TimezoneEntity timezoneEntity) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back.
      long _result = __insertionAdapterOfTimezoneEntity.insertAndReturnId(timezoneEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only when the transaction was marked successful; running in finally means the
      // transaction is closed on both the normal and the exception path.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceSome(TimezoneEntity... timezonEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on the same compiled statement; within the
      // array a later element with the same id replaces an earlier one because of OR REPLACE.
      __insertionAdapterOfTimezoneEntity.insert(timezonEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the entity's id and returns the number of rows removed: 1 when
   * such a row existed, 0 when not.
   */
  @Override
  public int delete(TimezoneEntity timezoneEntity) {
    // Running total kept in the same form as a multi-entity delete; with one entity it only ever
    // receives a single handle result.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, executes the DELETE, and returns the affected-row count reported by
      // SQLite.
      _total += __deletionAdapterOfTimezoneEntity.handle(timezoneEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the entity's id and returns 1 on a match, 0 otherwise; an
   * unmatched id never inserts a new row.
   */
  @Override
  public int update(TimezoneEntity timezoneEntity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure inside handle propagates as an exception before
      // setTransactionSuccessful, so the row keeps its previous values.
      _total += __updateAdapterOfTimezoneEntity.handle(timezoneEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a bare id without building an entity, returning 0 or 1 rows removed.
   */
  @Override
  public int deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the matching release in finally returns it
    // for the next call even if execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; binding does not touch the table, so this
    // order does not change what is committed.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed; for example, deleting id 3
      // when it exists returns 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned only once the transaction
      // has been closed.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Clears the table in one transaction and returns how many rows were removed; with three stored
   * rows it returns 3, and on an empty table it returns 0.
   */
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

  /**
   * Counts rows without a transaction, since it only reads.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(1) from timezone";
    // Pooled query with zero bind arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the else branch is only a fallback that reports 0 when the
      // cursor has no row.
      if(_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(1) value, read as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both success and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the row whose TimezoneId equals the argument, or returns null when none is found.
   */
  @Override
  public TimezoneEntity queryByTimezoneId(String timezoneId) {
    final String _sql = "SELECT * FROM timezone where TimezoneId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL; in SQL, `TimezoneId = NULL` is never true, so a null
    // timezoneId always produces a null result.
    if (timezoneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timezoneId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because of SELECT *, so the method does not depend
      // on the table's column order; a missing column makes getColumnIndexOrThrow throw before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "TimezoneId");
      final int _cursorIndexOfSunTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime1");
      final int _cursorIndexOfSunTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime2");
      final int _cursorIndexOfSunTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime3");
      final int _cursorIndexOfSunTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime4");
      final int _cursorIndexOfSunTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime5");
      final int _cursorIndexOfSunTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime6");
      final int _cursorIndexOfSunTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime7");
      final int _cursorIndexOfSunTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "SunTime8");
      final int _cursorIndexOfMonTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime1");
      final int _cursorIndexOfMonTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime2");
      final int _cursorIndexOfMonTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime3");
      final int _cursorIndexOfMonTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime4");
      final int _cursorIndexOfMonTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime5");
      final int _cursorIndexOfMonTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime6");
      final int _cursorIndexOfMonTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime7");
      final int _cursorIndexOfMonTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "MonTime8");
      final int _cursorIndexOfTueTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime1");
      final int _cursorIndexOfTueTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime2");
      final int _cursorIndexOfTueTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime3");
      final int _cursorIndexOfTueTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime4");
      final int _cursorIndexOfTueTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime5");
      final int _cursorIndexOfTueTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime6");
      final int _cursorIndexOfTueTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime7");
      final int _cursorIndexOfTueTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "TueTime8");
      final int _cursorIndexOfWedTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime1");
      final int _cursorIndexOfWedTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime2");
      final int _cursorIndexOfWedTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime3");
      final int _cursorIndexOfWedTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime4");
      final int _cursorIndexOfWedTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime5");
      final int _cursorIndexOfWedTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime6");
      final int _cursorIndexOfWedTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime7");
      final int _cursorIndexOfWedTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "WedTime8");
      final int _cursorIndexOfThuTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime1");
      final int _cursorIndexOfThuTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime2");
      final int _cursorIndexOfThuTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime3");
      final int _cursorIndexOfThuTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime4");
      final int _cursorIndexOfThuTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime5");
      final int _cursorIndexOfThuTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime6");
      final int _cursorIndexOfThuTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime7");
      final int _cursorIndexOfThuTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "ThuTime8");
      final int _cursorIndexOfFriTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime1");
      final int _cursorIndexOfFriTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime2");
      final int _cursorIndexOfFriTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime3");
      final int _cursorIndexOfFriTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime4");
      final int _cursorIndexOfFriTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime5");
      final int _cursorIndexOfFriTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime6");
      final int _cursorIndexOfFriTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime7");
      final int _cursorIndexOfFriTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "FriTime8");
      final int _cursorIndexOfSatTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime1");
      final int _cursorIndexOfSatTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime2");
      final int _cursorIndexOfSatTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime3");
      final int _cursorIndexOfSatTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime4");
      final int _cursorIndexOfSatTime5 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime5");
      final int _cursorIndexOfSatTime6 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime6");
      final int _cursorIndexOfSatTime7 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime7");
      final int _cursorIndexOfSatTime8 = CursorUtil.getColumnIndexOrThrow(_cursor, "SatTime8");
      final int _cursorIndexOfHol1Time1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol1Time1");
      final int _cursorIndexOfHol1Time2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol1Time2");
      final int _cursorIndexOfHol1Time3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol1Time3");
      final int _cursorIndexOfHol2Time1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol2Time1");
      final int _cursorIndexOfHol2Time2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol2Time2");
      final int _cursorIndexOfHol2Time3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol2Time3");
      final int _cursorIndexOfHol3Time1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol3Time1");
      final int _cursorIndexOfHol3Time2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol3Time2");
      final int _cursorIndexOfHol3Time3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Hol3Time3");
      final TimezoneEntity _result;
      // Only the first row is read; if several rows share the TimezoneId, which one comes first is
      // not fixed by this query, since it has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // id is read as a long, while every other column is read with getString, which gives null
        // for a NULL column, so unset slots come back as null fields.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTimezoneId;
        _tmpTimezoneId = _cursor.getString(_cursorIndexOfTimezoneId);
        final String _tmpSunTime1;
        _tmpSunTime1 = _cursor.getString(_cursorIndexOfSunTime1);
        final String _tmpSunTime2;
        _tmpSunTime2 = _cursor.getString(_cursorIndexOfSunTime2);
        final String _tmpSunTime3;
        _tmpSunTime3 = _cursor.getString(_cursorIndexOfSunTime3);
        final String _tmpSunTime4;
        _tmpSunTime4 = _cursor.getString(_cursorIndexOfSunTime4);
        final String _tmpSunTime5;
        _tmpSunTime5 = _cursor.getString(_cursorIndexOfSunTime5);
        final String _tmpSunTime6;
        _tmpSunTime6 = _cursor.getString(_cursorIndexOfSunTime6);
        final String _tmpSunTime7;
        _tmpSunTime7 = _cursor.getString(_cursorIndexOfSunTime7);
        final String _tmpSunTime8;
        _tmpSunTime8 = _cursor.getString(_cursorIndexOfSunTime8);
        final String _tmpMonTime1;
        _tmpMonTime1 = _cursor.getString(_cursorIndexOfMonTime1);
        final String _tmpMonTime2;
        _tmpMonTime2 = _cursor.getString(_cursorIndexOfMonTime2);
        final String _tmpMonTime3;
        _tmpMonTime3 = _cursor.getString(_cursorIndexOfMonTime3);
        final String _tmpMonTime4;
        _tmpMonTime4 = _cursor.getString(_cursorIndexOfMonTime4);
        final String _tmpMonTime5;
        _tmpMonTime5 = _cursor.getString(_cursorIndexOfMonTime5);
        final String _tmpMonTime6;
        _tmpMonTime6 = _cursor.getString(_cursorIndexOfMonTime6);
        final String _tmpMonTime7;
        _tmpMonTime7 = _cursor.getString(_cursorIndexOfMonTime7);
        final String _tmpMonTime8;
        _tmpMonTime8 = _cursor.getString(_cursorIndexOfMonTime8);
        final String _tmpTueTime1;
        _tmpTueTime1 = _cursor.getString(_cursorIndexOfTueTime1);
        final String _tmpTueTime2;
        _tmpTueTime2 = _cursor.getString(_cursorIndexOfTueTime2);
        final String _tmpTueTime3;
        _tmpTueTime3 = _cursor.getString(_cursorIndexOfTueTime3);
        final String _tmpTueTime4;
        _tmpTueTime4 = _cursor.getString(_cursorIndexOfTueTime4);
        final String _tmpTueTime5;
        _tmpTueTime5 = _cursor.getString(_cursorIndexOfTueTime5);
        final String _tmpTueTime6;
        _tmpTueTime6 = _cursor.getString(_cursorIndexOfTueTime6);
        final String _tmpTueTime7;
        _tmpTueTime7 = _cursor.getString(_cursorIndexOfTueTime7);
        final String _tmpTueTime8;
        _tmpTueTime8 = _cursor.getString(_cursorIndexOfTueTime8);
        final String _tmpWedTime1;
        _tmpWedTime1 = _cursor.getString(_cursorIndexOfWedTime1);
        final String _tmpWedTime2;
        _tmpWedTime2 = _cursor.getString(_cursorIndexOfWedTime2);
        final String _tmpWedTime3;
        _tmpWedTime3 = _cursor.getString(_cursorIndexOfWedTime3);
        final String _tmpWedTime4;
        _tmpWedTime4 = _cursor.getString(_cursorIndexOfWedTime4);
        final String _tmpWedTime5;
        _tmpWedTime5 = _cursor.getString(_cursorIndexOfWedTime5);
        final String _tmpWedTime6;
        _tmpWedTime6 = _cursor.getString(_cursorIndexOfWedTime6);
        final String _tmpWedTime7;
        _tmpWedTime7 = _cursor.getString(_cursorIndexOfWedTime7);
        final String _tmpWedTime8;
        _tmpWedTime8 = _cursor.getString(_cursorIndexOfWedTime8);
        final String _tmpThuTime1;
        _tmpThuTime1 = _cursor.getString(_cursorIndexOfThuTime1);
        final String _tmpThuTime2;
        _tmpThuTime2 = _cursor.getString(_cursorIndexOfThuTime2);
        final String _tmpThuTime3;
        _tmpThuTime3 = _cursor.getString(_cursorIndexOfThuTime3);
        final String _tmpThuTime4;
        _tmpThuTime4 = _cursor.getString(_cursorIndexOfThuTime4);
        final String _tmpThuTime5;
        _tmpThuTime5 = _cursor.getString(_cursorIndexOfThuTime5);
        final String _tmpThuTime6;
        _tmpThuTime6 = _cursor.getString(_cursorIndexOfThuTime6);
        final String _tmpThuTime7;
        _tmpThuTime7 = _cursor.getString(_cursorIndexOfThuTime7);
        final String _tmpThuTime8;
        _tmpThuTime8 = _cursor.getString(_cursorIndexOfThuTime8);
        final String _tmpFriTime1;
        _tmpFriTime1 = _cursor.getString(_cursorIndexOfFriTime1);
        final String _tmpFriTime2;
        _tmpFriTime2 = _cursor.getString(_cursorIndexOfFriTime2);
        final String _tmpFriTime3;
        _tmpFriTime3 = _cursor.getString(_cursorIndexOfFriTime3);
        final String _tmpFriTime4;
        _tmpFriTime4 = _cursor.getString(_cursorIndexOfFriTime4);
        final String _tmpFriTime5;
        _tmpFriTime5 = _cursor.getString(_cursorIndexOfFriTime5);
        final String _tmpFriTime6;
        _tmpFriTime6 = _cursor.getString(_cursorIndexOfFriTime6);
        final String _tmpFriTime7;
        _tmpFriTime7 = _cursor.getString(_cursorIndexOfFriTime7);
        final String _tmpFriTime8;
        _tmpFriTime8 = _cursor.getString(_cursorIndexOfFriTime8);
        final String _tmpSatTime1;
        _tmpSatTime1 = _cursor.getString(_cursorIndexOfSatTime1);
        final String _tmpSatTime2;
        _tmpSatTime2 = _cursor.getString(_cursorIndexOfSatTime2);
        final String _tmpSatTime3;
        _tmpSatTime3 = _cursor.getString(_cursorIndexOfSatTime3);
        final String _tmpSatTime4;
        _tmpSatTime4 = _cursor.getString(_cursorIndexOfSatTime4);
        final String _tmpSatTime5;
        _tmpSatTime5 = _cursor.getString(_cursorIndexOfSatTime5);
        final String _tmpSatTime6;
        _tmpSatTime6 = _cursor.getString(_cursorIndexOfSatTime6);
        final String _tmpSatTime7;
        _tmpSatTime7 = _cursor.getString(_cursorIndexOfSatTime7);
        final String _tmpSatTime8;
        _tmpSatTime8 = _cursor.getString(_cursorIndexOfSatTime8);
        final String _tmpHol1Time1;
        _tmpHol1Time1 = _cursor.getString(_cursorIndexOfHol1Time1);
        final String _tmpHol1Time2;
        _tmpHol1Time2 = _cursor.getString(_cursorIndexOfHol1Time2);
        final String _tmpHol1Time3;
        _tmpHol1Time3 = _cursor.getString(_cursorIndexOfHol1Time3);
        final String _tmpHol2Time1;
        _tmpHol2Time1 = _cursor.getString(_cursorIndexOfHol2Time1);
        final String _tmpHol2Time2;
        _tmpHol2Time2 = _cursor.getString(_cursorIndexOfHol2Time2);
        final String _tmpHol2Time3;
        _tmpHol2Time3 = _cursor.getString(_cursorIndexOfHol2Time3);
        final String _tmpHol3Time1;
        _tmpHol3Time1 = _cursor.getString(_cursorIndexOfHol3Time1);
        final String _tmpHol3Time2;
        _tmpHol3Time2 = _cursor.getString(_cursorIndexOfHol3Time2);
        final String _tmpHol3Time3;
        _tmpHol3Time3 = _cursor.getString(_cursorIndexOfHol3Time3);
        // Arguments follow the entity constructor's parameter order: id, TimezoneId, the eight
        // Sunday to Saturday slots for each day, then the three holiday groups, 67 values in all,
        // which is the same order as the bind indexes.
        _result = new TimezoneEntity(_tmpId,_tmpTimezoneId,_tmpSunTime1,_tmpSunTime2,_tmpSunTime3,_tmpSunTime4,_tmpSunTime5,_tmpSunTime6,_tmpSunTime7,_tmpSunTime8,_tmpMonTime1,_tmpMonTime2,_tmpMonTime3,_tmpMonTime4,_tmpMonTime5,_tmpMonTime6,_tmpMonTime7,_tmpMonTime8,_tmpTueTime1,_tmpTueTime2,_tmpTueTime3,_tmpTueTime4,_tmpTueTime5,_tmpTueTime6,_tmpTueTime7,_tmpTueTime8,_tmpWedTime1,_tmpWedTime2,_tmpWedTime3,_tmpWedTime4,_tmpWedTime5,_tmpWedTime6,_tmpWedTime7,_tmpWedTime8,_tmpThuTime1,_tmpThuTime2,_tmpThuTime3,_tmpThuTime4,_tmpThuTime5,_tmpThuTime6,_tmpThuTime7,_tmpThuTime8,_tmpFriTime1,_tmpFriTime2,_tmpFriTime3,_tmpFriTime4,_tmpFriTime5,_tmpFriTime6,_tmpFriTime7,_tmpFriTime8,_tmpSatTime1,_tmpSatTime2,_tmpSatTime3,_tmpSatTime4,_tmpSatTime5,_tmpSatTime6,_tmpSatTime7,_tmpSatTime8,_tmpHol1Time1,_tmpHol1Time2,_tmpHol1Time3,_tmpHol2Time1,_tmpHol2Time2,_tmpHol2Time3,_tmpHol3Time1,_tmpHol3Time2,_tmpHol3Time3);
      } else {
        // No matching row: the caller receives null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps the pooled query reusable even
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
