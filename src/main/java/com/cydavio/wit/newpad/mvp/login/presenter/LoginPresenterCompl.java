/*
 * Runs the login screen's network calls and turns server answers into view callbacks. Each public
 * method builds a parameter map, mostly from BanCardApplication.PF, and often merges in
 * SignUtils.createParameterMap output. It then asks LoginModelCompl for the matching Observable
 * and runs it through DevRing's HTTP manager with a CommonObserver. Header-based logins read the
 * Set-Cookie headers: getSession extracts the geli-session value for onTRTCLoginSuccess, and
 * change collects every name=value pair for onPswLoginSuccess. getEncryptToken instead decrypts
 * the response body into a LoginEntity.
 */
package com.cydavio.wit.newpad.mvp.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.ljy.devring.util.RxLifecycleUtil;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.CipherMsgEntity;
import com.cydavio.wit.newpad.entity.LoginEntity;
import com.cydavio.wit.newpad.entity.LoginObjectEntity;
import com.cydavio.wit.newpad.mvp.login.CookieUtils;
import com.cydavio.wit.newpad.mvp.login.SignUtils;
import com.cydavio.wit.newpad.mvp.login.model.LoginModelCompl;
import com.cydavio.wit.newpad.mvp.login.view.ILoginView;
import com.cydavio.wit.newpad.tools.RSAUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Response;

public class LoginPresenterCompl {

    /**
     * Only login uses mActivity, to bind its request to the activity's DESTROY event.
     */
    private Activity mActivity;
    private ILoginView mView;
    private LoginModelCompl mCompl;

    public LoginPresenterCompl(Activity activity, ILoginView view, LoginModelCompl compl) {
        mActivity = activity;
        mView = view;
        mCompl = compl;
    }

    /**
     * Card-number login. Both mac and cardNo go to the signer, and its returned map is merged on
     * top, so any key it returns replaces the same key here.
     */
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("mac", BanCardApplication.PF.getMacAddressMd5());
        map.put("cardNo", BanCardApplication.PF.getCardno());

        Map<String, String> map1 = SignUtils.createParameterMap(true, map);
        if (map1 != null) {
            map.putAll(map1);
        }

        CommonObserver<Response<LoginObjectEntity>> observer = new CommonObserver<Response<LoginObjectEntity>>() {
            @Override
            public void onResult(Response<LoginObjectEntity> result) {
                // A non-2xx response reaches onResult but matches neither branch, so the view gets
                // no callback. The body is read only after isSuccessful.
                if (result.isSuccessful()) {
                    // A non-null jsontxt marks success. The session then comes from the response
                    // headers, not from the body.
                    if (result.body().getJsontxt() != null) {
                        Headers headers = result.headers();
                        RingLog.i("登录:" + headers);
                        mView.onTRTCLoginSuccess(getSession(headers));
                    } else {
                        RingToast.show(result.body().getMessage());
                        mView.onLoginError();
                    }
                }

            }

            @Override
            public void onError(HttpThrowable throwable) {
                RingLog.e("RegisterPresenterCompl", "psw login error : " + throwable.getMessage());
                mView.onLoginError();
            }
        };
        DevRing.httpManager()
                .commonRequest(mCompl.panLogin(map),
                        observer,
                        "login");
    }

    /**
     * When cardOrpin is 1 the card number is signed; any other value signs pinStr instead. mac
     * goes only into the outer map, so it is never given to the signer.
     */
    public void getEncryptToken(int cardOrpin, String pinStr) {
        Map<String, String> map = new HashMap<>();
        map.put("mac", BanCardApplication.PF.getMacAddressMd5());

        Map<String, String> map2 = new HashMap<>();
        if(cardOrpin == 1) {
            map2.put("cardNo",BanCardApplication.PF.getCardno());
        }else{
            map2.put("pin", pinStr);
        }

        Map<String,String> map1 = SignUtils.createParameterMap(true,map2);
        if (map1 != null){
            map.putAll(map1);
        }

        CommonObserver<CipherMsgEntity> observer = new CommonObserver<CipherMsgEntity>() {
            @Override
            public void onResult(CipherMsgEntity result) {
                // An empty or null decryption result returns with no view callback, so JSON
                // parsing runs only on non-empty text.
                String loginResult = SignUtils.decrypt(result);
                if (TextUtils.isEmpty(loginResult)) {
                    return;
                }
                // A null parse result is ignored in the same way.
                LoginEntity loginEntity = JSON.parseObject(loginResult,LoginEntity.class);
                if (loginEntity !=null) {
                    mView.onLoginSuccess(loginEntity);
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                RingLog.e("RegisterPresenterCompl", "cardNo login error : " + throwable.getMessage());
                mView.onLoginError();
            }
        };
        DevRing.httpManager()
                .commonRequest(mCompl.padEncryptLogin(map),
                        observer,
                        "getEncryptToken");
    }


    /**
     * Builds the same mac plus cardNo-or-pin map as getEncryptToken but sends it through
     * cardLogin. The reply is handled like a password login: all cookies are collected by change
     * and passed to onPswLoginSuccess.
     */
    public void cardLogin(int cardOrpin, String pinStr) {
        Map<String,String> map = new HashMap<>();
        map.put("mac",BanCardApplication.PF.getMacAddressMd5());

        Map<String,String > map2 = new HashMap<>();
        if (cardOrpin == 1){
            map2.put("cardNo",BanCardApplication.PF.getCardno());
        }else {
            map2.put("pin", pinStr);
        }

        Map<String,String> map1 = SignUtils.createParameterMap(true,map2);
        if (map1 != null){
            map.putAll(map1);
        }

        CommonObserver<Response<LoginObjectEntity>> observer = new CommonObserver<Response<LoginObjectEntity>>() {
            @Override
            public void onResult(Response<LoginObjectEntity> result) {
                if (result.isSuccessful()) {
                    if (result.body().getJsontxt() != null) {
                        Headers headers = result.headers();
                        RingLog.i("登录:" + headers);
                        mView.onPswLoginSuccess(change(headers));
                    } else {
                        RingToast.show(result.body().getMessage());
                        mView.onLoginError();
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                RingLog.e("RegisterPresenterCompl", "psw login error : " + throwable.getMessage());
                mView.onLoginError();
            }
        };
        DevRing.httpManager()
                .commonRequest(mCompl.cardLogin(map),
                        observer,
                        "cardLogin");
    }

    /**
     * The face pin is sent unsigned, through the same panLogin endpoint as getToken, and its
     * answer is read as getToken reads it.
     */
    public void getTokenByFace(String facePin) {
        Map<String, String> map = new HashMap<>();
        map.put("mac", BanCardApplication.PF.getMacAddressMd5());
        // The face pin travels under the key pin, the same key getEncryptToken and cardLogin use
        // for a typed pin.
        map.put("pin", facePin);
        CommonObserver<Response<LoginObjectEntity>> observer = new CommonObserver<Response<LoginObjectEntity>>() {
            @Override
            public void onResult(Response<LoginObjectEntity> result) {
                if (result.isSuccessful()) {
                    if (result.body().getJsontxt() != null) {
                        mView.onTRTCLoginSuccess(getSession(result.headers()));
                    } else {
                        RingToast.show(result.body().getMessage());
                        mView.onLoginError();
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                RingLog.e("RegisterPresenterCompl", "cardNo login error : " + throwable.getMessage());
                mView.onLoginError();
            }
        };
        DevRing.httpManager()
                .commonRequest(mCompl.panLogin(map),
                        observer,
                        "login");
    }

    /**
     * Password-style login from a caller-built JSON object. The whole object is serialized,
     * RSA-encrypted with the public key below, and sent through getLogin2 with the second argument
     * fixed at "1".
     */
    public void login(JSONObject loginJson) {
        RingLog.i("进入登录接口");
        CommonObserver<Response<LoginObjectEntity>> observer = new CommonObserver<Response<LoginObjectEntity>>() {
            @Override
            public void onResult(Response<LoginObjectEntity> result) {
                if (result.isSuccessful()) {
                    if (result.body().getJsontxt() != null) {
                        Headers headers = result.headers();
                        RingLog.i("登录:" + headers);
                        mView.onPswLoginSuccess(change(headers));
                    } else {
                        RingToast.show(result.body().getMessage());
                        mView.onLoginError();
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                RingLog.e("RegisterPresenterCompl", "psw login error : " + throwable.getMessage());
                mView.onLoginError();
            }
        };
        String str = JSON.toJSONString(loginJson);
        RingLog.i("登录前加密前的数据");
        // jmData starts empty. If encryption throws, the catch shows a toast and the request below
        // is still sent, with an empty first argument.
        String jmData = "";
        try {
            jmData = RSAUtils.encryptByPublicKey(str.getBytes(),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiajXWGZ41Poc2jgBixm7Lhy4t4NXKeD0QYvX5wdtTP08eDBQ9f3ThPvNmdQQZNwyfr6BUsqRiYWX2nS9lPz6UmF2fQ5UgQXpWQmPgd74oyfC0zY6Xddh0TopR9ashhz1cd3vyDvrDwX5Tn8J0kV8U4fmC0FMNX9aRpagZxdUP8aKYslLQRST/0+0szaRogH6c1sin/cj5G5qym19fXw7SKc00hoMA8NkN2YScACL3gbNj5qNhJ2o77FptOznwpmG/TtSC0vokVX0zVJ1pAgMIaeOIGkKn+9e73E8dl8iu7oW9uAlCh+fcoqFcomVGqXeliJOMuNV6PNbze+z8xdOHQIDAQAB");
        } catch (Exception e) {
            RingToast.show("加密登录失败： "+e.getMessage());
        }
        // This request is bound to the activity and disposed at its DESTROY event, not registered
        // under a tag.
        DevRing.httpManager()
                .commonRequest(mCompl.getLogin2(jmData, "1"),
                        observer,
                        RxLifecycleUtil.bindUntilEvent(mActivity, ActivityEvent.DESTROY));
    }

    /**
     * Joins the name=value part of every Set-Cookie header, each followed by ';'. For the headers
     * "a=1; Path=/" and "b=2; HttpOnly" the result is "a=1;b=2;". Each value must contain ';', or
     * indexOf returns -1 and substring throws. The joined string goes to
     * CookieUtils.saveStorageCookie, and its return value is what the view receives.
     */
    private String change(Headers headers) {
        StringBuilder cookieStr = new StringBuilder();
        for (int i= 0; i < headers.size(); i++) {
            String name = headers.name(i);
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                String cookie = headers.value(i);
                cookie = cookie.substring(0, cookie.indexOf(";"));
                cookieStr.append(cookie + ";");
            }
        }
        RingLog.i("cookieStr："+cookieStr);
        return CookieUtils.saveStorageCookie(cookieStr.toString());
    }

    /**
     * Uses only Set-Cookie values that contain geli-session anywhere, cut between the first '='
     * and the first ';'. For "geli-session=abc123; Path=/" this yields "abc123". Several matches
     * are joined with no separator, and no match yields an empty string. A matching value without
     * ';' makes substring throw.
     */
    private String getSession(Headers headers) {
        StringBuilder cookieStr = new StringBuilder();
        for (int i= 0; i < headers.size(); i++) {
            String name = headers.name(i);
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                String cookie = headers.value(i);
                if (cookie.contains("geli-session")) {
                    RingLog.i("value:"+cookie);
                    cookie = cookie.substring(cookie.indexOf("=")+1, cookie.indexOf(";"));
                    cookieStr.append(cookie);
                    RingLog.i("cookieStr1111111111111："+cookieStr);
                }
            }
        }
        RingLog.i("cookieStr："+cookieStr);
        return cookieStr.toString();
    }

}
