package com.cydavio.wit.newpad.tools.sharedpreferences;

import android.content.Context;

import com.ljy.devring.other.RingLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Typed accessors over one preferences file. Each key string is the name saved on disk, so
 * changing a string (such as "isPad2" behind KEY_IS_PAD1) makes values saved earlier read back as
 * defaults. A key must also always be written with the same type, because SharedPreferences throws
 * ClassCastException when, for example, getInt reads a value saved as a string.
 */
public class BasePfConfig {

    private static final String HTMLCACHE = "htmlCache";//是否开启html缓存
    private static final String REGISTER = "register";//提前注册
    private static final String LOADNUM = "LOADNUM";
    private static final String MACHINEID = "machineId";//机器标识的key
    private static final String MACHINESTATICVER = "machineStaticVer";//安卓静态版本
    private static final String CACHEMODE = "setCacheMode";//设置webview缓存模式
    private static final String VUE_SYS_TIME = "vuesystime";//设置vue端的时间
    public static final String IS_REGISTER_RESET = "RegisterReset";//服务端清除设备后需要重新注册注册码
    private static final String CARDNO = "cardNo";//刷卡卡号
    private static final String CALLTYPE = "callType";//呼叫类型 0对普通教职工呼叫 911班主任 999保安
    public static final String IS_NO_USER_STRATEGY = "isNoUserStrategy";//离线识别
    private static final String ENVIRONMENT_URL = "environment_type"; //环境路径
    private static final String JSURL = "jsUrl"; //保存外部js
    public static final String PF_NAME = "gzlx";
    public static final String SAME_BRUSH_INTERVAL = "sameBrushInterval";//识别间隔时间
    public static final String DOOR_DETECTION = "doorDetection";//门禁检测

    private static final String VERSIONURL_51 = "51version_url";//51版本url
    private static final String VERSIONNAME_51 = "51version_name";//存放51版本号
    /**
     * 是否是学生
     */
    private static final String ISFAMILY = "isFamily";
    private static final String ORIGINCARDNO = "originCardNo";//刷卡前得卡号，当回放给平台得卡号和刷卡时得卡号不一致得时候得临时记录
    private static final String DEVICE_TYPE = "deviceType";//用于区分这个设备是服务器上面添加得保卫亭还是学生机。
    public static final String IN_OUT_STATE = "InOutState";//存放进出状态,进门时0 出门时1
    /**
     * 测温模块。
     */
    public static final String TEMPERATURE_MODE = "temperatureMode";//测温模式开关
    public static final String TEMPERATURE_THRESHOLD = "temperatureThreshold";//测温模式 正常温度

    /**
     * 播放器模块。
     */
    public static final String CMD_IS_VALID = "CMD_IS_VALID";//是否发送过校验手持机
    public static final String CMD_IS_CLEAR = "CMD_IS_CLEAR";//用于判断是否清空播放列表里的数据。
    private static final String COOKIE_SESSION = "COOKIE_SESSION";//COOKIE_SESSION
    private static final String NETWORK = "network";//网络状态
    public static final String REQUEST_DELAY = "RequestDelay";//请求延时时间
    public static final String REGISTRY_CODE = "RegistryCode";//注册码
    protected static final String KEY_COOKIE = "cookie";//cookie保存
    public static final String USER_PASSWORD = "user_password";//服务器密码
    private static final String KEY_MAC_ADDRESS_MD5 = "macAddressmd5";//设备号md5
    private static final String KEY_MAC_ADDRESS = "macAddress";//设备号
    public static final String IS_USER_STRATEGY = "UserStrategy";//是否有用户策略
    private static final String KEY_IS_FACE = "isUseFace";//是否使用人脸
    private static final String KEY_IS_PAD1 = "isPad2";
    private static final String KEY_IS_FIRST_APP = "is_first_app";//当前是否第一次打开app，（不可作为判读是否登录判断依据，用户随时可以选择服务器）
    private static final String IS_CHOOSE_ENVIRONMENT = "is_choose_environment";//用户是否选择过环境）
    public static final String CHILD_TAKE_MODE = "childTaskMode";//接孩子模式
    public static final String CHOOSE_SERIALPORT = "serialPort";//接孩子模式 小米盒子与板保卫亭模式下选择的串口
    public static final String IS_SELF_CHECK = "isSelfCheck";//自动检测功能
    public static final String LEAVE_MODE = "leaveMode";//离校模式
    public static final String CARD_METHOD = "CARD_METHOD"; //刷卡模式:0=禁用,1=家长刷卡模式,2=教师刷卡模式
    public static final String FACE_METHOD = "FACE_METHOD"; //刷脸模式:0=禁用,1=家长刷脸模式,2=教师刷脸模式
    public static final String LOGIN_METHOD = "LOGIN_METHOD"; //登录模式:0=禁用,1=普通登录模式,2=家长刷脸登录模式,3=教师刷脸登录模式
    public static final String LIGHT = "Light";//灯光亮度
    public static final String DETECT_FACE_WIDTH = "detectFaceWidthInt";//检测人脸宽度
    public static final String RELAY_IO_MODE = "RelayIoMode";//继电器模式
    public static final String ALARM_RESTART = "alarmRestart";//定时重启
    public static final String ROOLL_ANGLE = "roollAngle";//默认30度
    public static final String YAN_ANGLE = "yawAngle";//默认30度
    public static final String PITCH_ANGLE = "pitchAngle";//默认30度
    public static final String FACE_WIDTH = "faceWidth";//默认90
    public static final String SIMILARITY_THREHOLD = "SimilarityThrehold";//默认0.8

    /**
     * Only the first BasePfConfig created in the process picks the file. PfUtils.init ignores
     * later calls, so neither constructor can switch files afterwards.
     */
    public BasePfConfig(Context context) {
        PfUtils.getInstance().init(context, PF_NAME);
    }

    /**
     * pf_name is used only if nothing has initialized PfUtils yet; otherwise reads and writes go
     * to the file opened first.
     */
    public BasePfConfig(Context context, String pf_name) {//Service使用重载方法
        PfUtils.getInstance().init(context, pf_name);
    }

    /**
     * Although static, this still needs some BasePfConfig to have been constructed first. Before
     * PfUtils.init the preferences are null and this call throws NullPointerException.
     */
    public static String getJsUrl() {
        return PfUtils.getInstance().getString(JSURL, "");
    }

    public void setJsUrl(String url) {
        PfUtils.getInstance().putString(JSURL, url);
    }

    public void setIsChooseEnvironment(Boolean is) {
        PfUtils.getInstance().putBoolean(IS_CHOOSE_ENVIRONMENT, is);
    }

    public Boolean getIsChooseEnvironment() {
        return PfUtils.getInstance().getBoolean(IS_CHOOSE_ENVIRONMENT, false);
    }

    public void setEnvironmentUrl(String url) {
        PfUtils.getInstance().putString(ENVIRONMENT_URL, url);
    }

    public String getEnvironmentUrl() {
        return PfUtils.getInstance().getString(ENVIRONMENT_URL, "");
    }

    public void setRegister(Boolean is) {//提前注册
        PfUtils.getInstance().putBoolean(REGISTER, is);
    }

    public Boolean getRegister() {
        // Unset reads as true, so early registration is on until it is explicitly turned off.
        return PfUtils.getInstance().getBoolean(REGISTER, true);
    }

    public void setHTMLCACHE(Boolean is) {//html缓存
        PfUtils.getInstance().putBoolean(HTMLCACHE, is);
    }

    public Boolean getHTMLCACHE() {
        return PfUtils.getInstance().getBoolean(HTMLCACHE, true);
    }

    public void setVueSysTime(String time) {
        PfUtils.getInstance().putString(VUE_SYS_TIME, time);
    }

    public String getVueSysTime() {
        return PfUtils.getInstance().getString(VUE_SYS_TIME, "");
    }

    public void setApp(Boolean bool) {
        PfUtils.getInstance().putBoolean(KEY_IS_FIRST_APP, bool);
    }

    public Boolean getApp() {
        // Reads true until setApp(false) is stored, so a fresh install or cleared data counts as a
        // first open.
        return PfUtils.getInstance().getBoolean(KEY_IS_FIRST_APP, true);
    }

    public void setNetwork(Boolean bool) {
        // This is effectively bool != stored value, so the event is posted only when the state
        // changes. The stored default is true: the first report of false posts and the first
        // report of true does not. A null bool throws on unboxing here, before anything is stored.
        if (bool && !getNetwork() || !bool && getNetwork()) {
            // Posted before the write below, so a subscriber delivered on the posting thread that
            // calls getNetwork() still sees the previous state.
            EventBus.getDefault().post(bool);
        }
        // Logged on every call, including calls that posted nothing.
        RingLog.i("转网了" + bool);
        PfUtils.getInstance().putBoolean(NETWORK, bool);
    }

    public Boolean getNetwork() {
        return PfUtils.getInstance().getBoolean(NETWORK, true);
    }

    public void setMacAddress(String value) {
        PfUtils.getInstance().putString(KEY_MAC_ADDRESS, value);
    }

    public String getMacAddress() {
        return PfUtils.getInstance().getString(KEY_MAC_ADDRESS, "");
    }

    public void setMacAddressMd5(String value) {
        PfUtils.getInstance().putString(KEY_MAC_ADDRESS_MD5, value);
    }

    public String getMacAddressMd5() {
        return PfUtils.getInstance().getString(KEY_MAC_ADDRESS_MD5, "");
    }

    /**
     * Static, with the same need for prior construction as getJsUrl; the matching setter is an
     * instance method.
     */
    public static int getLOADNUM() {
        return PfUtils.getInstance().getInt(LOADNUM, 0);
    }

    public void setLoadnum(int count) {
        PfUtils.getInstance().putInt(LOADNUM, count);
    }

    public void setCachemode(String mode) {
        PfUtils.getInstance().putString(CACHEMODE, mode);
    }

    public String getCachemode() {
        // The default is the string "2"; the mode is kept and returned as a string.
        return PfUtils.getInstance().getString(CACHEMODE, "2");
    }

    public void setDeviceType(String t) {
        PfUtils.getInstance().putString(DEVICE_TYPE, t);
    }

    public String getDeviceType() {
        return PfUtils.getInstance().getString(DEVICE_TYPE, "");
    }

    public void setMachineid(String machineid) {
        PfUtils.getInstance().putString(MACHINEID, machineid);
    }

    public String getMachineid() {
        // Unset returns the four-character string "null", not "" or null, so an isEmpty() check
        // does not detect a missing id.
        return PfUtils.getInstance().getString(MACHINEID, "null");
    }

    public void setRegisterReset(boolean is) {
        PfUtils.getInstance().putBoolean(IS_REGISTER_RESET, is);
    }

    public boolean getRegisterReset() {
        return PfUtils.getInstance().getBoolean(IS_REGISTER_RESET, false);
    }

    public void setCardno(String cardno) {
        PfUtils.getInstance().putString(CARDNO, cardno);
    }

    public String getCardno() {
        return PfUtils.getInstance().getString(CARDNO, "");
    }


    /**
     * Stored as an int; unset reads as 0.
     */
    public void setCalltype(int callType) {
        PfUtils.getInstance().putInt(CALLTYPE, callType);
    }

    public int getCalltype() {
        return PfUtils.getInstance().getInt(CALLTYPE, 0);
    }

    public void setIsfamily(boolean isfamily) {
        PfUtils.getInstance().putBoolean(ISFAMILY, isfamily);
    }

    public Boolean getIsfamily() {
        return PfUtils.getInstance().getBoolean(ISFAMILY, false);
    }

    public void setOrigincardno(String cardno) {
        PfUtils.getInstance().putString(ORIGINCARDNO, cardno);
    }

    public String getOrigincardno() {
        return PfUtils.getInstance().getString(ORIGINCARDNO, "");
    }

    public void setMachinestaticver(String machinestaticver) {
        PfUtils.getInstance().putString(MACHINESTATICVER, machinestaticver);
    }

    public String getMachinestaticver() {
        return PfUtils.getInstance().getString(MACHINESTATICVER, "");
    }

    public String getCookieSession() {
        return PfUtils.getInstance().getString(COOKIE_SESSION, "");
    }

    public void setCookieSession(String cookie_session) {
        PfUtils.getInstance().putString(COOKIE_SESSION, cookie_session);
    }

    /**
     * Returns "" until the server has sent a password.
     */
    public String getUserPassword() {
        return PfUtils.getInstance().getString(USER_PASSWORD, "");
    }

    public void setUserPassword(String password) {
        PfUtils.getInstance().putString(USER_PASSWORD, password);
    }

    public void setCookie(String cookie) {
        PfUtils.getInstance().putString(KEY_COOKIE, cookie);
    }

    public String getCookie() {
        return PfUtils.getInstance().getString(KEY_COOKIE, "");
    }

    public void setCmdIsValid(Boolean is) {
        PfUtils.getInstance().putBoolean(CMD_IS_VALID, is);
    }

    public Boolean getCmdIsValid() {
        // Unset reads as true.
        return PfUtils.getInstance().getBoolean(CMD_IS_VALID, true);
    }

    public void setCmdIsClear(Boolean is) {
        PfUtils.getInstance().putBoolean(CMD_IS_CLEAR, is);
    }

    public Boolean getCmdIsClear() {
        return PfUtils.getInstance().getBoolean(CMD_IS_CLEAR, false);
    }

    public void setRegistryCode(String registrycode) {
        PfUtils.getInstance().putString(REGISTRY_CODE, registrycode);
    }

    public String getRegistryCode() {
        return PfUtils.getInstance().getString(REGISTRY_CODE, "");
    }


    public String getFaceMethod() {
        return PfUtils.getInstance().getString(FACE_METHOD, "1");
    }

    public void setFaceMethod(String obj) {
        PfUtils.getInstance().putString(FACE_METHOD, obj);
    }

    public String getLoginMethod() {
        return PfUtils.getInstance().getString(LOGIN_METHOD, "1");
    }

    public void setLoginMethod(String obj) {
        PfUtils.getInstance().putString(LOGIN_METHOD, obj);
    }

    /**
     * The modes are numeric codes kept as strings. Face and login default to "1", but card
     * defaults to "", which matches none of "0", "1" or "2".
     */
    public String getCardMethod() {
        return PfUtils.getInstance().getString(CARD_METHOD, "");
    }

    public void setCardMethod(String obj) {
        PfUtils.getInstance().putString(CARD_METHOD, obj);
    }

    public String getChooseSerialport() {
        return PfUtils.getInstance().getString(CHOOSE_SERIALPORT, "");
    }

    public void setChooseSerialport(String serialport) {
        PfUtils.getInstance().putString(CHOOSE_SERIALPORT, serialport);
    }

    public Boolean getIsSelfCheck() {
        return PfUtils.getInstance().getBoolean(IS_SELF_CHECK, false);
    }

    public void setIsSelfCheck(Boolean isSelfcheck) {
        PfUtils.getInstance().putBoolean(IS_SELF_CHECK, isSelfcheck);
    }

    public int getLeaveMode() {
        return PfUtils.getInstance().getInt(LEAVE_MODE, 0);
    }

    public void setLeaveMode(int leaveMode) {
        PfUtils.getInstance().putInt(LEAVE_MODE, leaveMode);
    }

    public Boolean getChildTakeMode() {
        return PfUtils.getInstance().getBoolean(CHILD_TAKE_MODE, false);
    }

    public void setChildTakeMode(Boolean childTakeMode) {
        PfUtils.getInstance().putBoolean(CHILD_TAKE_MODE, childTakeMode);
    }

    public void setRequestDelay(int requestDelay) {
        PfUtils.getInstance().putInt(REQUEST_DELAY, requestDelay);
    }

    public int getRequestDelay() {
        // Unset reads as 60.
        return PfUtils.getInstance().getInt(REQUEST_DELAY, 60);
    }

    public Boolean getIsUserStrategy() {
        return PfUtils.getInstance().getBoolean(IS_USER_STRATEGY, true);
    }

    public Boolean getIsNoUserStrategy() {
        return PfUtils.getInstance().getBoolean(IS_NO_USER_STRATEGY, false);
    }

    public void setIsNoUserStrategy(Boolean isNo) {
        PfUtils.getInstance().putBoolean(IS_NO_USER_STRATEGY, isNo);
    }

    public void setKeyIsFace(Boolean isFace) {
        PfUtils.getInstance().putBoolean(KEY_IS_FACE, isFace);
    }

    public Boolean getKeyIsFace() {
        return PfUtils.getInstance().getBoolean(KEY_IS_FACE, false);
    }

    public void setKeyIsPad1(Boolean isPad1) {
        PfUtils.getInstance().putBoolean(KEY_IS_PAD1, isPad1);
    }

    public Boolean getKeyIsPad1() {
        return PfUtils.getInstance().getBoolean(KEY_IS_PAD1, false);
    }

    public Boolean getTemperatureMode() {
        return PfUtils.getInstance().getBoolean(TEMPERATURE_MODE, false);
    }

    public void setTemperatureMode(Boolean isTemperature) {
        PfUtils.getInstance().putBoolean(TEMPERATURE_MODE, isTemperature);
    }

    public float getTemperatureThreshold() {
        // Unset reads as 0.
        return PfUtils.getInstance().getFloat(TEMPERATURE_THRESHOLD, 0);
    }

    public void setTemperatureThreshold(float temperatureThreshold) {
        PfUtils.getInstance().putFloat(TEMPERATURE_THRESHOLD, temperatureThreshold);
    }

    public void setSimilarityThrehold(float SimilarityThrehold) {
        PfUtils.getInstance().putFloat(SIMILARITY_THREHOLD, SimilarityThrehold);
    }

    public float getSimilarityThrehold() {
        // Unset reads as 0.8f. It is a float key, so it must be written only through putFloat.
        return PfUtils.getInstance().getFloat(SIMILARITY_THREHOLD, 0.8f);
    }

    public void setFaceWidth(int width) {
        PfUtils.getInstance().putInt(FACE_WIDTH, width);
    }

    public int getFaceWidth() {
        // Unset reads as 90, the same default as getDetectFaceWidth, but the two are separate keys
        // and change independently.
        return PfUtils.getInstance().getInt(FACE_WIDTH, 90);
    }

    public void setDetectFaceWidth(int width) {
        PfUtils.getInstance().putInt(DETECT_FACE_WIDTH, width);
    }

    public int getDetectFaceWidth() {
        return PfUtils.getInstance().getInt(DETECT_FACE_WIDTH, 90);
    }

    public void setRoollAngle(int angle) {
        PfUtils.getInstance().putInt(ROOLL_ANGLE, angle);
    }

    public int getRoollAngle() {
        // The three angle limits default to 30 each when unset.
        return PfUtils.getInstance().getInt(ROOLL_ANGLE, 30);
    }

    public void setYanAngle(int angle) {
        PfUtils.getInstance().putInt(YAN_ANGLE, angle);
    }

    public int getYanAngle() {
        return PfUtils.getInstance().getInt(YAN_ANGLE, 30);
    }

    public void setPitchAngle(int angle) {
        PfUtils.getInstance().putInt(PITCH_ANGLE, angle);
    }

    public int getPitchAngle() {
        return PfUtils.getInstance().getInt(PITCH_ANGLE, 30);
    }

    public void setLight(int light) {
        PfUtils.getInstance().putInt(LIGHT, light);
    }

    public int getLight() {
        return PfUtils.getInstance().getInt(LIGHT, 80);
    }

    public void setRelayIoMode(int relayIoMode) {
        PfUtils.getInstance().putInt(RELAY_IO_MODE, relayIoMode);
    }

    public int getRelayIoMode() {
        // Unset reads as 1, not 0.
        return PfUtils.getInstance().getInt(RELAY_IO_MODE, 1);
    }

    public void setAlarmRestart(String json) {
        PfUtils.getInstance().putString(ALARM_RESTART, json);
    }

    public String getAlarmRestart() {
        return PfUtils.getInstance().getString(ALARM_RESTART, "");
    }

    public void setDoorDetection(Boolean door) {
        PfUtils.getInstance().putBoolean(DOOR_DETECTION, door);
    }

    public Boolean getDoorDetection() {
        return PfUtils.getInstance().getBoolean(DOOR_DETECTION, false);
    }

    public int getSameBrushInterval() {
        // Unset reads as 10.
        return PfUtils.getInstance().getInt(SAME_BRUSH_INTERVAL, 10);
    }

    public void setSameBrushInterval(int interval) {
        PfUtils.getInstance().putInt(SAME_BRUSH_INTERVAL, interval);
    }

    public void setVersionurl51(String url51) {
        PfUtils.getInstance().putString(VERSIONURL_51, url51);
    }

    public String getVersionurl51() {
        return PfUtils.getInstance().getString(VERSIONURL_51, "");
    }

    public void setVersionname51(String named51) {
        PfUtils.getInstance().putString(VERSIONNAME_51, named51);
    }

    public String getVersionname51() {
        return PfUtils.getInstance().getString(VERSIONNAME_51, "");
    }

}
