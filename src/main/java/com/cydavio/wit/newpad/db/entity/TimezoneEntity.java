package com.cydavio.wit.newpad.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

// 处理 timezone 表
@Entity(tableName = "timezone", indices = {@Index(value = {"TimezoneId"}, unique = true)})
public class TimezoneEntity implements Parcelable {
    // Room treats an id of 0 as unset on insert and lets SQLite assign the next rowid, so new rows
    // should carry 0. A non-zero id is inserted as given and can collide with an existing row's
    // primary key.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // The column name is the field name, TimezoneId, which is also the name the unique index on
    // the class refers to. Renaming this field without changing the index value leaves Room with
    // no column to index. Two rows with the same non-null TimezoneId cannot coexist. SQLite does
    // not count nulls as duplicates, so several rows may hold null here.
    private String TimezoneId;
    // These are slots 1 to 8 for Sunday. Each weekday repeats this eight-slot block, giving 7 × 8
    // = 56 weekday strings. Nothing here checks the content format, so whatever string a setter or
    // the constructor receives is stored as is.
    private String SunTime1;
    private String SunTime2;
    private String SunTime3;
    private String SunTime4;
    private String SunTime5;
    private String SunTime6;
    private String SunTime7;
    private String SunTime8;
    private String MonTime1;
    private String MonTime2;
    private String MonTime3;
    private String MonTime4;
    private String MonTime5;
    private String MonTime6;
    private String MonTime7;
    private String MonTime8;
    private String TueTime1;
    private String TueTime2;
    private String TueTime3;
    private String TueTime4;
    private String TueTime5;
    private String TueTime6;
    private String TueTime7;
    private String TueTime8;
    private String WedTime1;
    private String WedTime2;
    private String WedTime3;
    private String WedTime4;
    private String WedTime5;
    private String WedTime6;
    private String WedTime7;
    private String WedTime8;
    private String ThuTime1;
    private String ThuTime2;
    private String ThuTime3;
    private String ThuTime4;
    private String ThuTime5;
    private String ThuTime6;
    private String ThuTime7;
    private String ThuTime8;
    private String FriTime1;
    private String FriTime2;
    private String FriTime3;
    private String FriTime4;
    private String FriTime5;
    private String FriTime6;
    private String FriTime7;
    private String FriTime8;
    private String SatTime1;
    private String SatTime2;
    private String SatTime3;
    private String SatTime4;
    private String SatTime5;
    private String SatTime6;
    private String SatTime7;
    private String SatTime8;
    // Holiday groups 1 to 3 carry only three slots each, 9 strings in all. Code that walks over
    // days cannot reuse the weekday slot count of 8 for them, because a fourth holiday slot has no
    // field to map to.
    private String Hol1Time1;
    private String Hol1Time2;
    private String Hol1Time3;
    private String Hol2Time1;
    private String Hol2Time2;
    private String Hol2Time3;
    private String Hol3Time1;
    private String Hol3Time2;
    private String Hol3Time3;
    // Arguments are assigned in declaration order: id, TimezoneId, the 56 weekday slots from
    // Sunday to Saturday, then the 9 holiday slots, 67 values in total. Every slot is a plain
    // String. Swapping two adjacent arguments, say sunTime2 and sunTime3, still compiles but
    // silently stores the times in the wrong slots, so callers must follow the parameter order
    // exactly.
    public TimezoneEntity(long id, String timezoneId, String sunTime1, String sunTime2, String sunTime3, String sunTime4, String sunTime5, String sunTime6, String sunTime7, String sunTime8, String monTime1, String monTime2, String monTime3, String monTime4, String monTime5, String monTime6, String monTime7, String monTime8, String tueTime1, String tueTime2, String tueTime3, String tueTime4, String tueTime5, String tueTime6, String tueTime7, String tueTime8, String wedTime1, String wedTime2, String wedTime3, String wedTime4, String wedTime5, String wedTime6, String wedTime7, String wedTime8, String thuTime1, String thuTime2, String thuTime3, String thuTime4, String thuTime5, String thuTime6, String thuTime7, String thuTime8, String friTime1, String friTime2, String friTime3, String friTime4, String friTime5, String friTime6, String friTime7, String friTime8, String satTime1, String satTime2, String satTime3, String satTime4, String satTime5, String satTime6, String satTime7, String satTime8, String hol1Time1, String hol1Time2, String hol1Time3, String hol2Time1, String hol2Time2, String hol2Time3, String hol3Time1, String hol3Time2, String hol3Time3) {
        // Pass 0 here for a row that has not been inserted yet, so that SQLite generates the key.
        this.id = id;
        TimezoneId = timezoneId;
        SunTime1 = sunTime1;
        SunTime2 = sunTime2;
        SunTime3 = sunTime3;
        SunTime4 = sunTime4;
        SunTime5 = sunTime5;
        SunTime6 = sunTime6;
        SunTime7 = sunTime7;
        SunTime8 = sunTime8;
        MonTime1 = monTime1;
        MonTime2 = monTime2;
        MonTime3 = monTime3;
        MonTime4 = monTime4;
        MonTime5 = monTime5;
        MonTime6 = monTime6;
        MonTime7 = monTime7;
        MonTime8 = monTime8;
        TueTime1 = tueTime1;
        TueTime2 = tueTime2;
        TueTime3 = tueTime3;
        TueTime4 = tueTime4;
        TueTime5 = tueTime5;
        TueTime6 = tueTime6;
        TueTime7 = tueTime7;
        TueTime8 = tueTime8;
        WedTime1 = wedTime1;
        WedTime2 = wedTime2;
        WedTime3 = wedTime3;
        WedTime4 = wedTime4;
        WedTime5 = wedTime5;
        WedTime6 = wedTime6;
        WedTime7 = wedTime7;
        WedTime8 = wedTime8;
        ThuTime1 = thuTime1;
        ThuTime2 = thuTime2;
        ThuTime3 = thuTime3;
        ThuTime4 = thuTime4;
        ThuTime5 = thuTime5;
        ThuTime6 = thuTime6;
        ThuTime7 = thuTime7;
        ThuTime8 = thuTime8;
        FriTime1 = friTime1;
        FriTime2 = friTime2;
        FriTime3 = friTime3;
        FriTime4 = friTime4;
        FriTime5 = friTime5;
        FriTime6 = friTime6;
        FriTime7 = friTime7;
        FriTime8 = friTime8;
        SatTime1 = satTime1;
        SatTime2 = satTime2;
        SatTime3 = satTime3;
        SatTime4 = satTime4;
        SatTime5 = satTime5;
        SatTime6 = satTime6;
        SatTime7 = satTime7;
        SatTime8 = satTime8;
        Hol1Time1 = hol1Time1;
        Hol1Time2 = hol1Time2;
        Hol1Time3 = hol1Time3;
        Hol2Time1 = hol2Time1;
        Hol2Time2 = hol2Time2;
        Hol2Time3 = hol2Time3;
        Hol3Time1 = hol3Time1;
        Hol3Time2 = hol3Time2;
        Hol3Time3 = hol3Time3;
    }

    // Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
    // Parcel stores no field names, so position alone decides where each value lands. If one side
    // gained or lost a field, every later read would shift by one. For example, SunTime2 would
    // receive what was written for SunTime3, and the final read would run past the written data.
    protected TimezoneEntity(Parcel in) {
        // The long must be read first because writeToParcel writes it first. Reading it as a
        // string instead would misalign every value after it.
        id = in.readLong();
        TimezoneId = in.readString();
        // Sunday's eight slots are read before every other weekday block, matching writeToParcel,
        // which also starts its weekday strings with SunTime1.
        SunTime1 = in.readString();
        SunTime2 = in.readString();
        SunTime3 = in.readString();
        SunTime4 = in.readString();
        SunTime5 = in.readString();
        SunTime6 = in.readString();
        SunTime7 = in.readString();
        SunTime8 = in.readString();
        MonTime1 = in.readString();
        MonTime2 = in.readString();
        MonTime3 = in.readString();
        MonTime4 = in.readString();
        MonTime5 = in.readString();
        MonTime6 = in.readString();
        MonTime7 = in.readString();
        MonTime8 = in.readString();
        TueTime1 = in.readString();
        TueTime2 = in.readString();
        TueTime3 = in.readString();
        TueTime4 = in.readString();
        TueTime5 = in.readString();
        TueTime6 = in.readString();
        TueTime7 = in.readString();
        TueTime8 = in.readString();
        WedTime1 = in.readString();
        WedTime2 = in.readString();
        WedTime3 = in.readString();
        WedTime4 = in.readString();
        WedTime5 = in.readString();
        WedTime6 = in.readString();
        WedTime7 = in.readString();
        WedTime8 = in.readString();
        ThuTime1 = in.readString();
        ThuTime2 = in.readString();
        ThuTime3 = in.readString();
        ThuTime4 = in.readString();
        ThuTime5 = in.readString();
        ThuTime6 = in.readString();
        ThuTime7 = in.readString();
        ThuTime8 = in.readString();
        FriTime1 = in.readString();
        FriTime2 = in.readString();
        FriTime3 = in.readString();
        FriTime4 = in.readString();
        FriTime5 = in.readString();
        FriTime6 = in.readString();
        FriTime7 = in.readString();
        FriTime8 = in.readString();
        SatTime1 = in.readString();
        SatTime2 = in.readString();
        SatTime3 = in.readString();
        SatTime4 = in.readString();
        SatTime5 = in.readString();
        SatTime6 = in.readString();
        SatTime7 = in.readString();
        SatTime8 = in.readString();
        // Holiday slots follow directly after SatTime8, mirroring their position in writeToParcel.
        Hol1Time1 = in.readString();
        Hol1Time2 = in.readString();
        Hol1Time3 = in.readString();
        Hol2Time1 = in.readString();
        Hol2Time2 = in.readString();
        Hol2Time3 = in.readString();
        Hol3Time1 = in.readString();
        Hol3Time2 = in.readString();
        // This is the last of the 66 strings, and it must stay last on both the write side and the
        // read side.
        Hol3Time3 = in.readString();
    }

    // Room's insert does not write the generated key back into this object. This getter therefore
    // keeps returning 0 for a freshly inserted instance unless setId is called with the key.
    public long getId() {
        return id;
    }

    // Room also fills this field through the setter when it builds an instance from a query row.
    // For an update, the id selects which row is overwritten. Setting an id that another row
    // already uses and then inserting collides on the primary key.
    public void setId(long id) {
        this.id = id;
    }

    // May return null, because the unique index does not forbid null values.
    public String getTimezoneId() {
        return TimezoneId;
    }

    // Changing this value on a stored row and then updating it fails if another row already holds
    // the new value, because of the unique index on TimezoneId.
    public void setTimezoneId(String timezoneId) {
        TimezoneId = timezoneId;
    }

    // Each getter returns the stored string itself, null included. To reach private fields, Room
    // needs accessors like these or a matching constructor parameter, so a field left without such
    // a pair cannot be mapped to a column.
    public String getSunTime1() {
        return SunTime1;
    }

    public void setSunTime1(String sunTime1) {
        SunTime1 = sunTime1;
    }

    public String getSunTime2() {
        return SunTime2;
    }

    public void setSunTime2(String sunTime2) {
        SunTime2 = sunTime2;
    }

    public String getSunTime3() {
        return SunTime3;
    }

    public void setSunTime3(String sunTime3) {
        SunTime3 = sunTime3;
    }

    public String getSunTime4() {
        return SunTime4;
    }

    public void setSunTime4(String sunTime4) {
        SunTime4 = sunTime4;
    }

    public String getSunTime5() {
        return SunTime5;
    }

    public void setSunTime5(String sunTime5) {
        SunTime5 = sunTime5;
    }

    public String getSunTime6() {
        return SunTime6;
    }

    public void setSunTime6(String sunTime6) {
        SunTime6 = sunTime6;
    }

    public String getSunTime7() {
        return SunTime7;
    }

    public void setSunTime7(String sunTime7) {
        SunTime7 = sunTime7;
    }

    // This is the last Sunday slot. In every ordered list in this class (the constructor, both
    // Parcel methods and toString), it is immediately followed by MonTime1.
    public String getSunTime8() {
        return SunTime8;
    }

    public void setSunTime8(String sunTime8) {
        SunTime8 = sunTime8;
    }

    // The Monday block has the same eight-slot layout as Sunday, and its setters store the value
    // without any check.
    public String getMonTime1() {
        return MonTime1;
    }

    public void setMonTime1(String monTime1) {
        MonTime1 = monTime1;
    }

    public String getMonTime2() {
        return MonTime2;
    }

    public void setMonTime2(String monTime2) {
        MonTime2 = monTime2;
    }

    public String getMonTime3() {
        return MonTime3;
    }

    public void setMonTime3(String monTime3) {
        MonTime3 = monTime3;
    }

    public String getMonTime4() {
        return MonTime4;
    }

    public void setMonTime4(String monTime4) {
        MonTime4 = monTime4;
    }

    public String getMonTime5() {
        return MonTime5;
    }

    public void setMonTime5(String monTime5) {
        MonTime5 = monTime5;
    }

    public String getMonTime6() {
        return MonTime6;
    }

    public void setMonTime6(String monTime6) {
        MonTime6 = monTime6;
    }

    public String getMonTime7() {
        return MonTime7;
    }

    public void setMonTime7(String monTime7) {
        MonTime7 = monTime7;
    }

    public String getMonTime8() {
        return MonTime8;
    }

    public void setMonTime8(String monTime8) {
        MonTime8 = monTime8;
    }

    public String getTueTime1() {
        return TueTime1;
    }

    public void setTueTime1(String tueTime1) {
        TueTime1 = tueTime1;
    }

    public String getTueTime2() {
        return TueTime2;
    }

    public void setTueTime2(String tueTime2) {
        TueTime2 = tueTime2;
    }

    public String getTueTime3() {
        return TueTime3;
    }

    public void setTueTime3(String tueTime3) {
        TueTime3 = tueTime3;
    }

    public String getTueTime4() {
        return TueTime4;
    }

    public void setTueTime4(String tueTime4) {
        TueTime4 = tueTime4;
    }

    public String getTueTime5() {
        return TueTime5;
    }

    public void setTueTime5(String tueTime5) {
        TueTime5 = tueTime5;
    }

    public String getTueTime6() {
        return TueTime6;
    }

    public void setTueTime6(String tueTime6) {
        TueTime6 = tueTime6;
    }

    public String getTueTime7() {
        return TueTime7;
    }

    public void setTueTime7(String tueTime7) {
        TueTime7 = tueTime7;
    }

    public String getTueTime8() {
        return TueTime8;
    }

    public void setTueTime8(String tueTime8) {
        TueTime8 = tueTime8;
    }

    public String getWedTime1() {
        return WedTime1;
    }

    public void setWedTime1(String wedTime1) {
        WedTime1 = wedTime1;
    }

    public String getWedTime2() {
        return WedTime2;
    }

    public void setWedTime2(String wedTime2) {
        WedTime2 = wedTime2;
    }

    public String getWedTime3() {
        return WedTime3;
    }

    public void setWedTime3(String wedTime3) {
        WedTime3 = wedTime3;
    }

    public String getWedTime4() {
        return WedTime4;
    }

    public void setWedTime4(String wedTime4) {
        WedTime4 = wedTime4;
    }

    public String getWedTime5() {
        return WedTime5;
    }

    public void setWedTime5(String wedTime5) {
        WedTime5 = wedTime5;
    }

    public String getWedTime6() {
        return WedTime6;
    }

    public void setWedTime6(String wedTime6) {
        WedTime6 = wedTime6;
    }

    public String getWedTime7() {
        return WedTime7;
    }

    public void setWedTime7(String wedTime7) {
        WedTime7 = wedTime7;
    }

    public String getWedTime8() {
        return WedTime8;
    }

    public void setWedTime8(String wedTime8) {
        WedTime8 = wedTime8;
    }

    public String getThuTime1() {
        return ThuTime1;
    }

    public void setThuTime1(String thuTime1) {
        ThuTime1 = thuTime1;
    }

    public String getThuTime2() {
        return ThuTime2;
    }

    public void setThuTime2(String thuTime2) {
        ThuTime2 = thuTime2;
    }

    public String getThuTime3() {
        return ThuTime3;
    }

    public void setThuTime3(String thuTime3) {
        ThuTime3 = thuTime3;
    }

    public String getThuTime4() {
        return ThuTime4;
    }

    public void setThuTime4(String thuTime4) {
        ThuTime4 = thuTime4;
    }

    public String getThuTime5() {
        return ThuTime5;
    }

    public void setThuTime5(String thuTime5) {
        ThuTime5 = thuTime5;
    }

    public String getThuTime6() {
        return ThuTime6;
    }

    public void setThuTime6(String thuTime6) {
        ThuTime6 = thuTime6;
    }

    public String getThuTime7() {
        return ThuTime7;
    }

    public void setThuTime7(String thuTime7) {
        ThuTime7 = thuTime7;
    }

    public String getThuTime8() {
        return ThuTime8;
    }

    public void setThuTime8(String thuTime8) {
        ThuTime8 = thuTime8;
    }

    // Friday's slots follow Thursday's. Each slot has its own getter, so code that needs a whole
    // day must call all eight getters for that day.
    public String getFriTime1() {
        return FriTime1;
    }

    public void setFriTime1(String friTime1) {
        FriTime1 = friTime1;
    }

    public String getFriTime2() {
        return FriTime2;
    }

    public void setFriTime2(String friTime2) {
        FriTime2 = friTime2;
    }

    public String getFriTime3() {
        return FriTime3;
    }

    public void setFriTime3(String friTime3) {
        FriTime3 = friTime3;
    }

    public String getFriTime4() {
        return FriTime4;
    }

    public void setFriTime4(String friTime4) {
        FriTime4 = friTime4;
    }

    public String getFriTime5() {
        return FriTime5;
    }

    public void setFriTime5(String friTime5) {
        FriTime5 = friTime5;
    }

    public String getFriTime6() {
        return FriTime6;
    }

    public void setFriTime6(String friTime6) {
        FriTime6 = friTime6;
    }

    public String getFriTime7() {
        return FriTime7;
    }

    public void setFriTime7(String friTime7) {
        FriTime7 = friTime7;
    }

    public String getFriTime8() {
        return FriTime8;
    }

    public void setFriTime8(String friTime8) {
        FriTime8 = friTime8;
    }

    // Saturday is the last weekday block. The Sunday-first day order holds in the constructor,
    // both Parcel methods and toString alike.
    public String getSatTime1() {
        return SatTime1;
    }

    public void setSatTime1(String satTime1) {
        SatTime1 = satTime1;
    }

    public String getSatTime2() {
        return SatTime2;
    }

    public void setSatTime2(String satTime2) {
        SatTime2 = satTime2;
    }

    public String getSatTime3() {
        return SatTime3;
    }

    public void setSatTime3(String satTime3) {
        SatTime3 = satTime3;
    }

    public String getSatTime4() {
        return SatTime4;
    }

    public void setSatTime4(String satTime4) {
        SatTime4 = satTime4;
    }

    public String getSatTime5() {
        return SatTime5;
    }

    public void setSatTime5(String satTime5) {
        SatTime5 = satTime5;
    }

    public String getSatTime6() {
        return SatTime6;
    }

    public void setSatTime6(String satTime6) {
        SatTime6 = satTime6;
    }

    public String getSatTime7() {
        return SatTime7;
    }

    public void setSatTime7(String satTime7) {
        SatTime7 = satTime7;
    }

    public String getSatTime8() {
        return SatTime8;
    }

    public void setSatTime8(String satTime8) {
        SatTime8 = satTime8;
    }

    // The holiday accessors follow the same pass-through pattern. Each group has getters only for
    // slots 1 to 3.
    public String getHol1Time1() {
        return Hol1Time1;
    }

    public void setHol1Time1(String hol1Time1) {
        Hol1Time1 = hol1Time1;
    }

    public String getHol1Time2() {
        return Hol1Time2;
    }

    public void setHol1Time2(String hol1Time2) {
        Hol1Time2 = hol1Time2;
    }

    public String getHol1Time3() {
        return Hol1Time3;
    }

    public void setHol1Time3(String hol1Time3) {
        Hol1Time3 = hol1Time3;
    }

    public String getHol2Time1() {
        return Hol2Time1;
    }

    public void setHol2Time1(String hol2Time1) {
        Hol2Time1 = hol2Time1;
    }

    public String getHol2Time2() {
        return Hol2Time2;
    }

    public void setHol2Time2(String hol2Time2) {
        Hol2Time2 = hol2Time2;
    }

    public String getHol2Time3() {
        return Hol2Time3;
    }

    public void setHol2Time3(String hol2Time3) {
        Hol2Time3 = hol2Time3;
    }

    public String getHol3Time1() {
        return Hol3Time1;
    }

    public void setHol3Time1(String hol3Time1) {
        Hol3Time1 = hol3Time1;
    }

    public String getHol3Time2() {
        return Hol3Time2;
    }

    public void setHol3Time2(String hol3Time2) {
        Hol3Time2 = hol3Time2;
    }

    public String getHol3Time3() {
        return Hol3Time3;
    }

    // This is the setter for the final field. Any field added after it must also be added to the
    // constructor, to writeToParcel and the Parcel constructor in the same position, and to
    // toString, so that all of them stay in step.
    public void setHol3Time3(String hol3Time3) {
        Hol3Time3 = hol3Time3;
    }

    // Returns 0 because the object carries only a long and strings and no file descriptors, which
    // is what the CONTENTS_FILE_DESCRIPTOR bit would announce.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes the long id and then all 66 strings, which the Parcel constructor reads back in the
    // same order. The flags argument is not consulted, so the output is identical whether or not
    // the parcel is a return value. writeString accepts null and the matching readString returns
    // null, so unset slots come back as null rather than as empty text.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because the id is written as a long, an unsaved row with id 0 still has 0 after the
        // round trip and can be inserted as a new row.
        dest.writeLong(id);
        dest.writeString(TimezoneId);
        dest.writeString(SunTime1);
        dest.writeString(SunTime2);
        dest.writeString(SunTime3);
        dest.writeString(SunTime4);
        dest.writeString(SunTime5);
        dest.writeString(SunTime6);
        dest.writeString(SunTime7);
        dest.writeString(SunTime8);
        dest.writeString(MonTime1);
        dest.writeString(MonTime2);
        dest.writeString(MonTime3);
        dest.writeString(MonTime4);
        dest.writeString(MonTime5);
        dest.writeString(MonTime6);
        dest.writeString(MonTime7);
        dest.writeString(MonTime8);
        dest.writeString(TueTime1);
        dest.writeString(TueTime2);
        dest.writeString(TueTime3);
        dest.writeString(TueTime4);
        dest.writeString(TueTime5);
        dest.writeString(TueTime6);
        dest.writeString(TueTime7);
        dest.writeString(TueTime8);
        dest.writeString(WedTime1);
        dest.writeString(WedTime2);
        dest.writeString(WedTime3);
        dest.writeString(WedTime4);
        dest.writeString(WedTime5);
        dest.writeString(WedTime6);
        dest.writeString(WedTime7);
        dest.writeString(WedTime8);
        dest.writeString(ThuTime1);
        dest.writeString(ThuTime2);
        dest.writeString(ThuTime3);
        dest.writeString(ThuTime4);
        dest.writeString(ThuTime5);
        dest.writeString(ThuTime6);
        dest.writeString(ThuTime7);
        dest.writeString(ThuTime8);
        dest.writeString(FriTime1);
        dest.writeString(FriTime2);
        dest.writeString(FriTime3);
        dest.writeString(FriTime4);
        dest.writeString(FriTime5);
        dest.writeString(FriTime6);
        dest.writeString(FriTime7);
        dest.writeString(FriTime8);
        dest.writeString(SatTime1);
        dest.writeString(SatTime2);
        dest.writeString(SatTime3);
        dest.writeString(SatTime4);
        dest.writeString(SatTime5);
        dest.writeString(SatTime6);
        dest.writeString(SatTime7);
        dest.writeString(SatTime8);
        // Holiday strings come after the 56 weekday strings. Counting TimezoneId as string 1, they
        // occupy positions 58 to 66 after the id.
        dest.writeString(Hol1Time1);
        dest.writeString(Hol1Time2);
        dest.writeString(Hol1Time3);
        dest.writeString(Hol2Time1);
        dest.writeString(Hol2Time2);
        dest.writeString(Hol2Time3);
        dest.writeString(Hol3Time1);
        dest.writeString(Hol3Time2);
        // This is the final write. The Parcel constructor's final read is Hol3Time3 as well, so
        // both sides end at the same position.
        dest.writeString(Hol3Time3);
    }

    // Builds a single-line dump of every field for logging, labelling each value and wrapping it
    // in single quotes. A null field prints as null inside quotes, so a stored text value of null
    // and a missing value look the same. The identifier's label is spelt timezoneId, while the
    // field is TimezoneId.
    @Override
    public String toString() {
        return "TimezoneEntity{" +
                "id=" + id +
                ", timezoneId='" + TimezoneId + '\'' +
                ", SunTime1='" + SunTime1 + '\'' +
                ", SunTime2='" + SunTime2 + '\'' +
                ", SunTime3='" + SunTime3 + '\'' +
                ", SunTime4='" + SunTime4 + '\'' +
                ", SunTime5='" + SunTime5 + '\'' +
                ", SunTime6='" + SunTime6 + '\'' +
                ", SunTime7='" + SunTime7 + '\'' +
                ", SunTime8='" + SunTime8 + '\'' +
                ", MonTime1='" + MonTime1 + '\'' +
                ", MonTime2='" + MonTime2 + '\'' +
                ", MonTime3='" + MonTime3 + '\'' +
                ", MonTime4='" + MonTime4 + '\'' +
                ", MonTime5='" + MonTime5 + '\'' +
                ", MonTime6='" + MonTime6 + '\'' +
                ", MonTime7='" + MonTime7 + '\'' +
                ", MonTime8='" + MonTime8 + '\'' +
                ", TueTime1='" + TueTime1 + '\'' +
                ", TueTime2='" + TueTime2 + '\'' +
                ", TueTime3='" + TueTime3 + '\'' +
                ", TueTime4='" + TueTime4 + '\'' +
                ", TueTime5='" + TueTime5 + '\'' +
                ", TueTime6='" + TueTime6 + '\'' +
                ", TueTime7='" + TueTime7 + '\'' +
                ", TueTime8='" + TueTime8 + '\'' +
                ", WedTime1='" + WedTime1 + '\'' +
                ", WedTime2='" + WedTime2 + '\'' +
                ", WedTime3='" + WedTime3 + '\'' +
                ", WedTime4='" + WedTime4 + '\'' +
                ", WedTime5='" + WedTime5 + '\'' +
                ", WedTime6='" + WedTime6 + '\'' +
                ", WedTime7='" + WedTime7 + '\'' +
                ", WedTime8='" + WedTime8 + '\'' +
                ", ThuTime1='" + ThuTime1 + '\'' +
                ", ThuTime2='" + ThuTime2 + '\'' +
                ", ThuTime3='" + ThuTime3 + '\'' +
                ", ThuTime4='" + ThuTime4 + '\'' +
                ", ThuTime5='" + ThuTime5 + '\'' +
                ", ThuTime6='" + ThuTime6 + '\'' +
                ", ThuTime7='" + ThuTime7 + '\'' +
                ", ThuTime8='" + ThuTime8 + '\'' +
                ", FriTime1='" + FriTime1 + '\'' +
                ", FriTime2='" + FriTime2 + '\'' +
                ", FriTime3='" + FriTime3 + '\'' +
                ", FriTime4='" + FriTime4 + '\'' +
                ", FriTime5='" + FriTime5 + '\'' +
                ", FriTime6='" + FriTime6 + '\'' +
                ", FriTime7='" + FriTime7 + '\'' +
                ", FriTime8='" + FriTime8 + '\'' +
                ", SatTime1='" + SatTime1 + '\'' +
                ", SatTime2='" + SatTime2 + '\'' +
                ", SatTime3='" + SatTime3 + '\'' +
                ", SatTime4='" + SatTime4 + '\'' +
                ", SatTime5='" + SatTime5 + '\'' +
                ", SatTime6='" + SatTime6 + '\'' +
                ", SatTime7='" + SatTime7 + '\'' +
                ", SatTime8='" + SatTime8 + '\'' +
                ", Hol1Time1='" + Hol1Time1 + '\'' +
                ", Hol1Time2='" + Hol1Time2 + '\'' +
                ", Hol1Time3='" + Hol1Time3 + '\'' +
                ", Hol2Time1='" + Hol2Time1 + '\'' +
                ", Hol2Time2='" + Hol2Time2 + '\'' +
                ", Hol2Time3='" + Hol2Time3 + '\'' +
                ", Hol3Time1='" + Hol3Time1 + '\'' +
                ", Hol3Time2='" + Hol3Time2 + '\'' +
                ", Hol3Time3='" + Hol3Time3 + '\'' +
                '}';
    }

    // Android looks for a public static field named CREATOR to rebuild instances from a Parcel.
    // Renaming it or making it non-static makes unparceling fail at runtime.
    public static final Creator<TimezoneEntity> CREATOR = new Creator<TimezoneEntity>() {
        @Override
        public TimezoneEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields back in write
            // order.
            return new TimezoneEntity(in);
        }

        @Override
        public TimezoneEntity[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null. The platform
            // fills the elements itself as it unparcels each one.
            return new TimezoneEntity[size];
        }
    };
}
