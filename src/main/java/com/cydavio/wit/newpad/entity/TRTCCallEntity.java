package com.cydavio.wit.newpad.entity;

/**
 * The call request the page hands to TRTCCall, parsed with fastjson. type 1 is an audio call, 2 a
 * video call. accountId and userAccountId name this side (the room is accountId@userAccountId);
 * headerAccountId and headerUserAccountId name the side being called. The ids are boxed and read
 * null when the page leaves them out. remainTime is the card's call time left, in minutes.
 */
public class TRTCCallEntity {

    private int type;
    private String tel;
    private String uaName;
    private long remainTime;
    private Integer accountId;
    private Integer userAccountId;
    private Integer headerAccountId;
    private Integer headerUserAccountId;
    private String userName;
    /**
     * The TRTC application id as text holding a number; null when the page sends none.
     */
    private String sdkAppId;
    /**
     * The signature TRTC checks for userName when entering the room.
     */
    private String userSig;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUaName() {
        return uaName;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Integer userAccountId) {
        this.userAccountId = userAccountId;
    }

    public Integer getHeaderAccountId() {
        return headerAccountId;
    }

    public void setHeaderAccountId(Integer headerAccountId) {
        this.headerAccountId = headerAccountId;
    }

    public Integer getHeaderUserAccountId() {
        return headerUserAccountId;
    }

    public void setHeaderUserAccountId(Integer headerUserAccountId) {
        this.headerUserAccountId = headerUserAccountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
