package com.cydavio.wit.newpad.entity;

/**
 * Holds nine settings as plain fields with getters and setters and no logic: three strings and six
 * ints. The fields keep capitalised names such as ServerVersion, while the accessors use bean
 * casing such as getServerVersion. Anything that maps by field name must therefore use the
 * capitalised spelling, and anything that maps by accessor sees serverVersion. An int that is
 * never set reads back as 0, so a real 0 cannot be told apart from a missing value.
 */
public class InitPushEntity {

    private String ServerVersion;
    private String ServerName;
    private String PushVersion;
    private int ErrorDelay;
    private int RequestDelay;
    private int TransInterval;
    private int Realtime;
    private int TimeoutSec;
    private int SessionID;

    public String getServerVersion() {
        return ServerVersion;
    }

    public void setServerVersion(String serverVersion) {
        ServerVersion = serverVersion;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getPushVersion() {
        return PushVersion;
    }

    public void setPushVersion(String pushVersion) {
        PushVersion = pushVersion;
    }

    public int getErrorDelay() {
        return ErrorDelay;
    }

    public void setErrorDelay(int errorDelay) {
        ErrorDelay = errorDelay;
    }

    public int getRequestDelay() {
        return RequestDelay;
    }

    public void setRequestDelay(int requestDelay) {
        RequestDelay = requestDelay;
    }

    public int getTransInterval() {
        return TransInterval;
    }

    public void setTransInterval(int transInterval) {
        TransInterval = transInterval;
    }

    public int getRealtime() {
        return Realtime;
    }

    public void setRealtime(int realtime) {
        Realtime = realtime;
    }

    public int getTimeoutSec() {
        return TimeoutSec;
    }

    public void setTimeoutSec(int timeoutSec) {
        TimeoutSec = timeoutSec;
    }

    public int getSessionID() {
        return SessionID;
    }

    public void setSessionID(int sessionID) {
        SessionID = sessionID;
    }
}
