package com.cydavio.wit.newpad.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 用户实体对象
 */

@Entity(tableName = "user",
        indices = { @Index(value = {"pin"}, unique = true),
        @Index(value = {"cardNo"}, unique = true)})
public class UserEntity implements Parcelable {

    /**
     * 主键
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 人员PIN
     */
    @ColumnInfo(name = "pin")
    private String pin;

    /**
     * 卡号
     */
    @ColumnInfo(name = "cardNo")
    private String cardNo;

    /**
     * 姓名
     */
    @ColumnInfo(name = "name")
    private String name;

    /**
     * 密码
     */
    @ColumnInfo(name = "password")
    private String password;

    /**
     * 权限
     */
    @ColumnInfo(name = "privilege")
    private String privilege;

    /**
     * 群组
     */
    @ColumnInfo(name = "group")
    private String group;

    // faceId and faceMethod are plain string columns with no index, so unlike pin and cardNo
    // several rows may hold the same value.
    @ColumnInfo(name = "faceId")
    private String faceId;

    @ColumnInfo(name = "faceMethod")
    private String faceMethod;

    /**
     * 修改时间
     */
    @ColumnInfo(name = "updateAt")
    private long updateAt;

    // Room reads rows through this constructor and then fills id through setId, because id is not
    // one of its parameters; a new object built here keeps id 0 until an insert assigns the key.
    public UserEntity(String pin, String cardNo, String name, String password,
                      String privilege, String group, String faceId, String faceMethod, long updateAt){
        this.pin = pin;
        this.cardNo = cardNo;
        this.name = name;
        this.password = password;
        this.privilege = privilege;
        this.group = group;
        this.faceId = faceId;
        this.faceMethod = faceMethod;
        this.updateAt = updateAt;
    }

    // Marked @Ignore so Room never picks it for reading rows; it builds an object that already
    // carries a key, for example id 5, so an update or replace targets row 5 instead of adding a
    // row.
    @Ignore
    public UserEntity(long id, String pin, String cardNo, String name, String password,
                      String privilege, String group, String faceId, String faceMethod, long updateAt){

        this.id = id;
        this.pin = pin;
        this.cardNo = cardNo;
        this.name = name;
        this.password = password;
        this.privilege = privilege;
        this.group = group;
        this.faceId = faceId;
        this.faceMethod = faceMethod;
        this.updateAt = updateAt;
    }

    // Mirrors writeToParcel field for field: id, six strings, updateAt, then faceId and
    // faceMethod.
    protected UserEntity(Parcel in) {
        id = in.readLong();
        pin = in.readString();
        cardNo = in.readString();
        name = in.readString();
        password = in.readString();
        privilege = in.readString();
        group = in.readString();
        // updateAt sits between the strings here because writeToParcel writes it at the same
        // position; moving it on only one side would misread every field after it.
        updateAt = in.readLong();
        faceId = in.readString();
        faceMethod = in.readString();

    }

    // Writes id as well, so the receiver gets the database key along with the data.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(pin);
        dest.writeString(cardNo);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(privilege);
        dest.writeString(group);
        dest.writeLong(updateAt);
        dest.writeString(faceId);
        dest.writeString(faceMethod);
    }

    // Returns 0 because no field is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable needs this static CREATOR to rebuild objects; createFromParcel delegates to the
    // protected Parcel constructor.
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    // Used by Room after construction, and by callers that need an object built without a key to
    // address an existing row.
    public void setId(long id) {
        this.id = id;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    // The column is named group, which is an SQL keyword, so any hand-written query that names
    // this column must quote it.
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFaceMethod() {
        return faceMethod;
    }

    public void setFaceMethod(String faceMethod) {
        this.faceMethod = faceMethod;
    }

    // Prints every field, password included, in declaration order, with updateAt last.
    @NonNull
    @Override
    public String toString() {
        return "UserEntity{" +
                "id=" + id +
                ", pin='" + pin + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", privilege='" + privilege + '\'' +
                ", group='" + group + '\'' +
                ", faceId='" + faceId + '\'' +
                ", faceMethod='" + faceMethod + '\'' +
                ", updateAt=" + updateAt +
                '}';
    }
}
