/*
 * Logs the current card out on the server. louginOut gathers the values of PF's getMacAddressMd5,
 * getCardno and getCookieSession, passes them to LoginOutModelCompl.panLoginOut, and runs the
 * request through DevRing's HTTP manager. Success is only logged; failure is logged and reported
 * to the view.
 */
package com.cydavio.wit.newpad.mvp.login.presenter;

import android.app.Activity;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.mvp.login.model.LoginOutModelCompl;
import com.cydavio.wit.newpad.mvp.login.view.ILoginOutView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginOutPresenterCompl {

    private Activity mActivity;
    private ILoginOutView mView;
    private LoginOutModelCompl mCompl;

    public LoginOutPresenterCompl(Activity activity, ILoginOutView view, LoginOutModelCompl compl) {
        mActivity = activity;
        mView = view;
        mCompl = compl;
    }

    /**
     * Values are read from PF on each call, not cached in the presenter. The logout endpoint
     * receives them under the keys mac, cardNo and st.
     */
    public void louginOut() {
        Map<String, String> map = new HashMap<>();
        map.put("mac", BanCardApplication.PF.getMacAddressMd5());
        map.put("cardNo", BanCardApplication.PF.getCardno());
        map.put("st", BanCardApplication.PF.getCookieSession());
        // onResult ignores the body and does not notify the view, so the view hears only about
        // failures.
        CommonObserver<ResponseBody> observer = new CommonObserver<ResponseBody>() {
            @Override
            public void onResult(ResponseBody result) {
                RingLog.i("登出成功");

            }

            @Override
            public void onError(HttpThrowable throwable) {
                MyLog.e("RegisterPresenterCompl", "check Register error : " + throwable.getMessage());
                mView.onLoginOutError();
            }
        };
        // The request is registered under the tag "loginout" and is not bound to the activity
        // lifecycle.
        DevRing.httpManager()
                .commonRequest(mCompl.panLoginOut(map),
                        observer,
                        "loginout");
    }
}
