/*
 * Stores one photo attachment per user pin as a Room row in the biophoto table and passes it
 * between components as a Parcelable. A unique index on pin keeps the table from holding two rows
 * with the same pin, so a second insert for a pin conflicts with the existing row. Room builds
 * rows through the constructor without id, while the id-taking constructor is hidden from Room.
 * The two timestamps are nullable Long values, so the Parcel pair writes a presence byte before
 * each of them.
 */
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
 * 头像附件
 */
@Entity(
        tableName = "biophoto",
        indices = {@Index(value = {"pin"}, unique = true)})
public class BiophotoEntity implements Parcelable {


    // 自增id
    @PrimaryKey(autoGenerate = true)
    private long id;

    // 用户ID
    @ColumnInfo(name = "pin")
    private String pin;

    // 文件名称
    @ColumnInfo(name = "fileName")
    private String fileName;

    // 类型
    @ColumnInfo(name = "type")
    private String type;

    // 文件容量
    @ColumnInfo(name = "size")
    private String size;

    // 理由
    @ColumnInfo(name = "reason")
    private String reason;

    // 是否是人脸
    @ColumnInfo(name = "isFace")
    private int isFace;

    // 创建时间
    @ColumnInfo(name = "createAt")
    private Long createAt;

    // 更新时间
    @ColumnInfo(name = "updateAt")
    private Long updateAt;

    // Constructor Room uses; id is left at 0 so an insert receives a generated key. size is kept
    // as text, and createAt or updateAt may be null.
    public BiophotoEntity(String pin,
                          String fileName,
                          String type,
                          String size,
                          String reason,
                          int isFace,
                          Long createAt,
                          Long updateAt) {
        this.pin = pin;
        this.fileName = fileName;
        this.type = type;
        this.size = size;
        this.reason = reason;
        this.isFace = isFace;
        this.createAt = createAt;
        this.updateAt = updateAt;
    }

    // Marked @Ignore so Room has a single constructor to choose; callers use it to carry an id
    // that is already stored, so the object refers to that existing row rather than a new one.
    @Ignore
    public BiophotoEntity(long id,String pin,
                          String fileName,
                          String type,
                          String size,
                          String reason,
                          int isFace,
                          Long createAt,
                          Long updateAt) {
        this.id = id;
        this.pin = pin;
        this.fileName = fileName;
        this.type = type;
        this.size = size;
        this.reason = reason;
        this.isFace = isFace;
        this.createAt = createAt;
        this.updateAt = updateAt;
    }

    // Reads fields in the same order writeToParcel writes them; each Long timestamp is preceded by
    // a flag byte that says whether a value follows.
    protected BiophotoEntity(Parcel in) {
        id = in.readLong();
        pin = in.readString();
        fileName = in.readString();
        type = in.readString();
        size = in.readString();
        reason = in.readString();
        isFace = in.readInt();
        // A flag of 0 means null and no long follows; any other value means the next long is the
        // timestamp. For createAt 42 the stream holds byte 1 then 42, while for null it holds byte
        // 0 alone, so skipping the flag would misread every later field.
        if (in.readByte() == 0) {
            createAt = null;
        } else {
            createAt = in.readLong();
        }
        if (in.readByte() == 0) {
            updateAt = null;
        } else {
            updateAt = in.readLong();
        }
    }

    public static final Creator<BiophotoEntity> CREATOR = new Creator<BiophotoEntity>() {
        @Override
        public BiophotoEntity createFromParcel(Parcel in) {
            return new BiophotoEntity(in);
        }

        @Override
        public BiophotoEntity[] newArray(int size) {
            return new BiophotoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // Mirrors the Parcel constructor field for field; the int argument is unused.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(pin);
        parcel.writeString(fileName);
        parcel.writeString(type);
        parcel.writeString(size);
        parcel.writeString(reason);
        parcel.writeInt(isFace);
        // The flag byte goes first because writeLong cannot store null; unboxing a null createAt
        // without this check would throw NullPointerException.
        if (createAt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(createAt);
        }
        if (updateAt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(updateAt);
        }
    }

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getIsFace() {
        return isFace;
    }

    public void setIsFace(int isFace) {
        this.isFace = isFace;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    // Prints every field in declaration order; null timestamps appear as null.
    @NonNull
    @Override
    public String toString() {
        return "BiophotoEntity{" +
                "id=" + id +
                ", pin='" + pin + '\'' +
                ", fileName='" + fileName + '\'' +
                ", type='" + type + '\'' +
                ", size='" + size + '\'' +
                ", reason='" + reason + '\'' +
                ", isFace=" + isFace +
                ", createAt=" + createAt +
                ", updateAt=" + updateAt +
                '}';
    }
}
