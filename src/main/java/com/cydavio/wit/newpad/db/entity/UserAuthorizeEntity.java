package com.cydavio.wit.newpad.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 授权实体对象,独立的一个实体表
 */
@Entity(tableName = "userAuthorize",indices = { @Index(value = {"pin"}, unique = true) })
public class UserAuthorizeEntity implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 人员PIN
     */
    @ColumnInfo(name = "pin")
    private String pin;

    /**
     * 人员授权时段ID
     */
    @ColumnInfo(name = "authorizeTimezoneId")
    private String authorizeTimezoneId;

    /**
     * 授权门ID
     */
    @ColumnInfo(name = "authorizeDoorId")
    private String authorizeDoorId;

    /**
     * 修改时间
     */
    @ColumnInfo(name = "updateAt")
    private long updateAt;

    // Leaves id at 0 so an insert lets the database choose the key; call setId afterwards when the
    // object must point at an existing row, for example id 7 to update row 7.
    public UserAuthorizeEntity(String pin, String authorizeTimezoneId, String authorizeDoorId, long updateAt) {
        this.pin = pin;
        this.authorizeTimezoneId = authorizeTimezoneId;
        this.authorizeDoorId = authorizeDoorId;
        this.updateAt = updateAt;
    }

    // Reads in exactly the order writeToParcel writes: a long, three strings, then a long;
    // reordering either side shifts every later value onto the wrong field.
    protected UserAuthorizeEntity(Parcel in) {
        id = in.readLong();
        pin = in.readString();
        authorizeTimezoneId = in.readString();
        authorizeDoorId = in.readString();
        updateAt = in.readLong();
    }

    // Parcelable needs this static CREATOR to rebuild objects; createFromParcel delegates to the
    // protected Parcel constructor.
    public static final Creator<UserAuthorizeEntity> CREATOR = new Creator<UserAuthorizeEntity>() {
        @Override
        public UserAuthorizeEntity createFromParcel(Parcel in) {
            return new UserAuthorizeEntity(in);
        }

        @Override
        public UserAuthorizeEntity[] newArray(int size) {
            return new UserAuthorizeEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAuthorizeTimezoneId() {
        return authorizeTimezoneId;
    }

    public void setAuthorizeTimezoneId(String authorizeTimezoneId) {
        this.authorizeTimezoneId = authorizeTimezoneId;
    }

    public String getAuthorizeDoorId() {
        return authorizeDoorId;
    }

    public void setAuthorizeDoorId(String authorizeDoorId) {
        this.authorizeDoorId = authorizeDoorId;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public String toString() {
        return "UserAuthorizeEntity{" +
                "id=" + id +
                ", pin='" + pin + '\'' +
                ", authorizeTimezoneId='" + authorizeTimezoneId + '\'' +
                ", authorizeDoorId='" + authorizeDoorId + '\'' +
                ", updateAt=" + updateAt +
                '}';
    }

    // Returns 0 because no field is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    // Writes id first so a row keeps its database key across a parcel round trip.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(pin);
        dest.writeString(authorizeTimezoneId);
        dest.writeString(authorizeDoorId);
        dest.writeLong(updateAt);
    }
}
