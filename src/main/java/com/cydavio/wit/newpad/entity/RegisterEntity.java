package com.cydavio.wit.newpad.entity;

/**
 * Holds the nineteen values of a registration result as plain fields with getters and setters and
 * no logic. The string fields default to null. The two int fields, statusCode and registered,
 * default to 0, so a value that was never filled reads as 0 rather than as missing. Every other
 * scalar is kept as a String, sdkPort included, so callers must parse such values themselves and
 * handle null or non-numeric text.
 */
public class RegisterEntity {

    private String machineId;
    private int statusCode;
    private String message;
    private String openMeter;
    private String deviceTypeId;
    private String deviceType;
    /**
     * registered is a primitive int, so it can never be null, and it reads 0 when never set.
     */
    private int registered;
    private String menuDefine;
    private String dialType;
    /**
     * offline is typed String, so a caller that treats it as a flag must compare its text and
     * handle null.
     */
    private String offline;
    private String sdkIp;
    /**
     * sdkIp, sdkPort, sdkAcc and sdkPwd are four independent strings; setting one leaves the
     * others unchanged.
     */
    private String sdkPort;
    private String sdkAcc;
    private String sdkPwd;
    private String staticVer;
    private String machineStaticVer;
    private String webViewModel;
    private String serialPort;
    /**
     * This is the only array field, and it defaults to null rather than to an empty array.
     */
    private String[] e10options;

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getE10options() {
        return e10options;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes the caller makes to
     * that array are visible here.
     */
    public void setE10options(String[] e10options) {
        this.e10options = e10options;
    }

    /**
     * Reads 0 both when the result carried 0 and when the value was never set.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpenMeter() {
        return openMeter;
    }

    public void setOpenMeter(String openMeter) {
        this.openMeter = openMeter;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getMenuDefine() {
        return menuDefine;
    }

    public void setMenuDefine(String menuDefine) {
        this.menuDefine = menuDefine;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getDialType() {
        return dialType;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public String getSdkIp() {
        return sdkIp;
    }

    public void setSdkIp(String sdkIp) {
        this.sdkIp = sdkIp;
    }

    public String getSdkPort() {
        return sdkPort;
    }

    public void setSdkPort(String sdkPort) {
        this.sdkPort = sdkPort;
    }

    public String getSdkAcc() {
        return sdkAcc;
    }

    public void setSdkAcc(String sdkAcc) {
        this.sdkAcc = sdkAcc;
    }

    public String getSdkPwd() {
        return sdkPwd;
    }

    public void setSdkPwd(String sdkPwd) {
        this.sdkPwd = sdkPwd;
    }

    public String getStaticVer() {
        return staticVer;
    }

    public void setStaticVer(String staticVer) {
        this.staticVer = staticVer;
    }

    public String getWebViewModel() {
        return webViewModel;
    }

    public void setWebViewModel(String webViewModel) {
        this.webViewModel = webViewModel;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    public String getMachineStaticVer() {
        return machineStaticVer;
    }

    public void setMachineStaticVer(String machineStaticVer) {
        this.machineStaticVer = machineStaticVer;
    }
}
