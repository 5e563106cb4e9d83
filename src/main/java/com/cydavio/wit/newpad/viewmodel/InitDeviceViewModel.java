/*
 * Runs device start-up as two chained requests and reports the outcome through one LiveData flag.
 * register stores a registry code, and initPush always follows, whatever the result. initPush
 * downloads key=value settings into BanCardApplication.PF. The flag becomes true when a session
 * cookie is stored in PF, and false only when initPush fails with no cookie stored. getLiveData
 * must be called before register or initPush, because the callbacks use the field directly and it
 * is created lazily.
 */
package com.cydavio.wit.newpad.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.model.InitDeviceModel;
import com.cydavio.wit.newpad.tools.ResponseBodyUtils;

import okhttp3.ResponseBody;

/**
 * 初始化配置
 */
public class InitDeviceViewModel extends ViewModel {

    /**
     * Created lazily by getLiveData and null until that call.
     */
    private MutableLiveData<Boolean> liveData;

    public MutableLiveData<Boolean> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    /**
     * initPush is called next in every case: after a valid code, after an empty body or one
     * without =, and after an error. The configuration download therefore never waits on a
     * successful registration.
     */
    public void register() {
        CommonObserver<ResponseBody> commonObserver = new CommonObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody body) {
                String s = ResponseBodyUtils.bodyString("register", body);
                if (!TextUtils.isEmpty(s) && s.indexOf("=") > -1) {
                    // Keeps everything after the first =, so a body of code=AB12 stores AB12, and
                    // a body of a=b=c stores b=c.
                    BanCardApplication.PF.setRegistryCode(s.substring(s.indexOf("=") + 1));
                    RingLog.i("保存结果：" + BanCardApplication.PF.getRegistryCode());
                    initPush();
                } else {
                    RingToast.show("设备初始化配置失败，请稍后重试");
                    initPush();
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("设备注册异常：" + httpThrowable.getMessage());
                initPush();
            }
        };
        DevRing.httpManager().commonRequest(new InitDeviceModel().register(), commonObserver, "register");
    }

    /**
     * LiveData.setValue must run on the main thread, so these callbacks have to be delivered
     * there.
     */
    public void initPush() {
        CommonObserver<ResponseBody> commonObserver = new CommonObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody body) {
                String s = ResponseBodyUtils.bodyString("initPush", body);
                // 配置中含密码和会话，只记录长度
                RingLog.i("下载配置长度：" + (TextUtils.isEmpty(s) ? 0 : s.length()));
                // Parsing needs at least one newline, so a body holding a single setting with no
                // line break is ignored. Each line must split on = into exactly two parts. A value
                // containing an inner =, as in key=a=b, is skipped, and so is an empty value such
                // as key=.
                if (!TextUtils.isEmpty(s) && s.indexOf("\n") > -1) {
                    String[] split = s.split("\n");
                    if (split.length > 0) {
                        for (String str : split) {
                            String[] itemSplit = str.split("=");
                            if (itemSplit.length == 2) {
                                String s1 = itemSplit[0];
                                String s2 = itemSplit[1];
                                // A malformed number throws only for its own line. The catch logs
                                // it and the loop continues with the next line. Unknown keys match
                                // no branch and are ignored.
                                try {
                                    if ("RequestDelay".equals(s1)) {
                                        BanCardApplication.PF.setRequestDelay(Integer.valueOf(s2));
                                    }
                                    if ("faceScoreInt".equals(s1)) {
                                        // Converts a percentage to a fraction: faceScoreInt=85
                                        // gives a threshold of 0.85.
                                        BanCardApplication.PF.setSimilarityThrehold(Integer.valueOf(s2) * 0.01f);
                                    }
                                    if ("faceWidthInt".equals(s1)) {
                                        BanCardApplication.PF.setFaceWidth(Integer.valueOf(s2));
                                    }
                                    if ("roollAngleInt".equals(s1)) {
                                        BanCardApplication.PF.setRoollAngle(Integer.valueOf(s2));
                                    }
                                    if ("yawAngleInt".equals(s1)) {
                                        BanCardApplication.PF.setYanAngle(Integer.valueOf(s2));
                                    }
                                    if ("pitchAngleInt".equals(s1)) {
                                        BanCardApplication.PF.setPitchAngle(Integer.valueOf(s2));
                                    }
                                    if ("lightInt".equals(s1)) {
                                        BanCardApplication.PF.setLight(Integer.valueOf(s2));
                                    }
                                    if ("password".equals(s1)) {
                                        BanCardApplication.PF.setUserPassword(s2);
                                    }
                                    if ("machineId".equals(s1)) {
                                        BanCardApplication.PF.setMachineid(s2);
                                    }
                                    if ("SessionID".equals(s1)) {
                                        BanCardApplication.PF.setCookie(s2);
                                    }
                                    if ("isExecuteCmd".equals(s1)) {
                                        // These flags become true only for the exact string 1, and
                                        // detectedType only for 2. Any other value stores false.
                                        BanCardApplication.PF.setCmdIsValid("1".equals(s2));
                                    }
                                    if ("isExecuteCleanCmd".equals(s1)) {
                                        BanCardApplication.PF.setCmdIsClear("1".equals(s2));
                                    }
                                    if ("detectedType".equals(s1)) {
                                        BanCardApplication.PF.setDoorDetection("2".equals(s2));
                                    }
                                    if ("leaveMode".equals(s1)) {
                                        BanCardApplication.PF.setLeaveMode(Integer.valueOf(s2));
                                    }
                                    if ("childTakeMode".equals(s1)) {
                                        BanCardApplication.PF.setChildTakeMode("1".equals(s2));
                                    }
                                    if ("temperatureMode".equals(s1)) {
                                        BanCardApplication.PF.setTemperatureMode("1".equals(s2));
                                    }
                                    if ("temperatureThreshold".equals(s1)) {
                                        BanCardApplication.PF.setTemperatureThreshold(Float.parseFloat(s2));
                                    }
                                    if ("sameBrushInterval".equals(s1)) {
                                        BanCardApplication.PF.setSameBrushInterval(Integer.valueOf(s2));
                                    }
                                } catch (Exception e) {
                                    RingLog.i("下载配置参数设置异常：" + e.getMessage());
                                }
                            }
                        }
                    }
                }
                // Success is judged by the cookie stored in PF, not by this response. A cookie
                // saved earlier also gives true. With no cookie nothing is posted, so observers
                // receive no value.
                if (!TextUtils.isEmpty(BanCardApplication.PF.getCookie())) {
                    liveData.setValue(true);
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("初始化配置异常：" + httpThrowable.getMessage());
                // On failure, an existing cookie still lets start-up continue. False is posted
                // only when no cookie is stored.
                if (!TextUtils.isEmpty(BanCardApplication.PF.getCookie())) {
                    liveData.setValue(true);
                } else {
                    liveData.setValue(false);
                }
            }
        };
        DevRing.httpManager().commonRequest(new InitDeviceModel().initPush(), commonObserver, "initPush");
    }

}
