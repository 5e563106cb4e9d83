/*
 * Describes one attendance record as a Room row in the attendRecord table and lets it travel
 * between Android components as a Parcelable. The public constructor takes every column except id,
 * so a fresh record holds id 0 until Room assigns one on insert. The Parcel constructor and
 * writeToParcel form a pair that must read and write the same thirteen fields in the same order,
 * id first and createAt last. Getters and setters give plain field access, and toString prints
 * every field for logging.
 */
package com.cydavio.wit.newpad.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 考勤记录
 *
 */
@Entity(tableName = "attendRecord")
public class AttendRecordEntity implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    // 用户ID
    @ColumnInfo(name = "pin")
    private String pin;

    // 文件名称
    @ColumnInfo(name = "fileName")
    private String fileName;

    // 身份验证方式
    @ColumnInfo(name = "verified")
    private String verified;

    // 门id
    @ColumnInfo(name = "doorId")
    private String doorId;

    // 事件类型
    @ColumnInfo(name = "eventType")
    private String eventType;

    // 进出状态
    @ColumnInfo(name = "inOutState")
    private String inOutState;

    // 卡号
    @ColumnInfo(name = "cardNo")
    private String cardNo;

    // 场所编号
    @ColumnInfo(name = "siteCode")
    private String siteCode;

    // 相似度
    @ColumnInfo(name = "faceSimilarity")
    private float faceSimilarity;

    // 相似度阈值
    @ColumnInfo(name = "similarityThreshold")
    private float similarityThreshold;

    // 状态
    @ColumnInfo(name = "status")
    private int status;

    // 创建时间
    @ColumnInfo(name = "createAt")
    private long createAt;

    /**
     * Builds a record from all stored columns except id, which stays 0; the similarity, threshold,
     * status and createAt values are stored exactly as given, with no range checks.
     */
    public AttendRecordEntity(String pin,
                              String fileName,
                              String verified,
                              String doorId,
                              String eventType,
                              String inOutState,
                              String cardNo,
                              String siteCode,
                              float faceSimilarity,
                              float similarityThreshold,
                              int status,
                              long createAt) {
        this.pin = pin;
        this.fileName = fileName;
        this.verified = verified;
        this.doorId = doorId;
        this.eventType = eventType;
        this.inOutState = inOutState;
        this.cardNo = cardNo;
        this.siteCode = siteCode;
        this.faceSimilarity = faceSimilarity;
        this.similarityThreshold = similarityThreshold;
        this.status = status;
        this.createAt = createAt;
    }

    /**
     * Rebuilds a record from a Parcel by reading fields in the exact order writeToParcel wrote
     * them; adding, removing or reordering a field in only one of the two shifts every later read
     * and corrupts the result.
     */
    protected AttendRecordEntity(Parcel in) {
        id = in.readLong();
        pin = in.readString();
        fileName = in.readString();
        verified = in.readString();
        doorId = in.readString();
        eventType = in.readString();
        inOutState = in.readString();
        cardNo = in.readString();
        siteCode = in.readString();
        faceSimilarity = in.readFloat();
        similarityThreshold = in.readFloat();
        status = in.readInt();
        createAt = in.readLong();
    }

    /**
     * Writes id first and createAt last, and the flags argument is not used. Null strings are
     * allowed because writeString records null and readString gives it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(pin);
        dest.writeString(fileName);
        dest.writeString(verified);
        dest.writeString(doorId);
        dest.writeString(eventType);
        dest.writeString(inOutState);
        dest.writeString(cardNo);
        dest.writeString(siteCode);
        dest.writeFloat(faceSimilarity);
        dest.writeFloat(similarityThreshold);
        dest.writeInt(status);
        dest.writeLong(createAt);
    }

    /**
     * Returns 0 because the record holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static field with this exact name; Android uses it to rebuild
     * single records and arrays of records from a Parcel.
     */
    public static final Creator<AttendRecordEntity> CREATOR = new Creator<AttendRecordEntity>() {
        @Override
        public AttendRecordEntity createFromParcel(Parcel in) {
            return new AttendRecordEntity(in);
        }

        @Override
        public AttendRecordEntity[] newArray(int size) {
            return new AttendRecordEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    /**
     * Sets the row key directly; since id is not a constructor parameter, Room fills it through
     * this setter when loading a row.
     */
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

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getInOutState() {
        return inOutState;
    }

    public void setInOutState(String inOutState) {
        this.inOutState = inOutState;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public float getFaceSimilarity() {
        return faceSimilarity;
    }

    public void setFaceSimilarity(float faceSimilarity) {
        this.faceSimilarity = faceSimilarity;
    }

    public float getSimilarityThreshold() {
        return similarityThreshold;
    }

    public void setSimilarityThreshold(float similarityThreshold) {
        this.similarityThreshold = similarityThreshold;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Lists every field, id included, in declaration order with string fields quoted; a null
     * string prints as null inside the quotes.
     */
    @NonNull
    @Override
    public String toString() {
        return "AttendRecordEntity{" +
                "id=" + id +
                ", pin='" + pin + '\'' +
                ", fileName='" + fileName + '\'' +
                ", verified='" + verified + '\'' +
                ", doorId='" + doorId + '\'' +
                ", eventType='" + eventType + '\'' +
                ", inOutState='" + inOutState + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", siteCode='" + siteCode + '\'' +
                ", faceSimilarity=" + faceSimilarity +
                ", similarityThreshold=" + similarityThreshold +
                ", status=" + status +
                ", createAt=" + createAt +
                '}';
    }
}
