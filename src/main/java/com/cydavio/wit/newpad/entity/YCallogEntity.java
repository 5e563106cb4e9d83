/*
 * Mutable record for one dial attempt: the number dialled, the batch it belongs to, when and how
 * often to dial, whether dialling is active, the linked call entity, and the call's duration and
 * remaining time. It has no logic, so callers keep these values consistent themselves.
 */
package com.cydavio.wit.newpad.entity;

import java.util.Date;

//申领卡拨号表
public class YCallogEntity {

    private String phoneNumber; //电话号码
    private long batchNo; //卡申领批次号
    /**
     * Capitalised field name; setCallTime assigns it without "this." because the parameter
     * callTime differs in case.
     */
    private Date CallTime; //拨号开始时间
    private long callTimemills; //拨出间隔时间
    /**
     * Exposed through isCalling and setCalling, so the property is named "calling" rather than
     * "isCalling".
     */
    private boolean isCalling; //是否拨号
    /**
     * Null until set; there is no check that it matches phoneNumber.
     */
    private TRTCCallEntity trtcCallEntity;

    private long duration; //视频通话时间
    private long remainTime; //剩余时间
    /**
     * Leaves every field at its default: null for the number, time and call entity, 0 for the
     * longs, false for the flag.
     */
    public YCallogEntity() {

    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isCalling() {
        return isCalling;
    }

    public void setCalling(boolean isCalling) {
        this.isCalling = isCalling;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(long batchNo) {
        this.batchNo = batchNo;
    }

    public Date getCallTime() {
        return CallTime;
    }

    public void setCallTime(Date callTime) {
        CallTime = callTime;
    }

    public long getCallTimemills() {
        return callTimemills;
    }

    public void setCallTimemills(long callTimemills) {
        this.callTimemills = callTimemills;
    }

    public TRTCCallEntity getTrtcCallEntity() {
        return trtcCallEntity;
    }

    public void setTrtcCallEntity(TRTCCallEntity trtcCallEntity) {
        this.trtcCallEntity = trtcCallEntity;
    }
}
