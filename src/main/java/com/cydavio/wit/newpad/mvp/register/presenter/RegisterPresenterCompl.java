/*
 * Asks the server whether this device is registered, using an MD5 of its MAC address, and routes
 * the answer to an IRegisterView. checkRegister gets the request from RegisterModelCompl and runs
 * it through DevRing. A success passes the RegisterEntity to the view. Any error is logged and
 * reported to the view with no details. The two constructors differ only in whether an Activity is
 * stored.
 */
package com.cydavio.wit.newpad.mvp.register.presenter;

import android.app.Activity;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.RegisterEntity;
import com.cydavio.wit.newpad.mvp.register.model.RegisterModelCompl;
import com.cydavio.wit.newpad.mvp.register.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterCompl {

    private Activity mActivity;
    private IRegisterView mView;
    private RegisterModelCompl mCompl;

    public RegisterPresenterCompl(Activity activity, IRegisterView mView, RegisterModelCompl mCompl){
        mActivity=activity;
        this.mView=mView;
        this.mCompl=mCompl;
    }

    public RegisterPresenterCompl(IRegisterView mView, RegisterModelCompl mCompl){
        this.mView=mView;
        this.mCompl=mCompl;
    }

    /**
     * 检查设备是否注册
     */
    public void checkRegister(){
        // The request carries a single parameter, "mac", read from BanCardApplication.PF; the same
        // value is logged just before it is added.
        Map<String,String> param =new HashMap<>();
        RingLog.i("校验设备是否已注册-mac:"+BanCardApplication.PF.getMacAddressMd5());
        param.put("mac",BanCardApplication.PF.getMacAddressMd5());
        CommonObserver<RegisterEntity> observer = new CommonObserver<RegisterEntity>() {
            @Override
            public void onResult(RegisterEntity data) {
                mView.onCheckRegisterSuccess(data);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("check Register error : " + httpThrowable.getMessage());
                mView.onCheckRegisterError();
            }
        };
        // The third argument tags the request with "register" rather than binding it to an
        // Activity lifecycle, as UpdatePresenterCompl does.
        DevRing.httpManager().commonRequest(mCompl.checkRegister(param), observer,"register");
    }
}
