/*
 * Drives two server calls made while placing a call. getCallNumInfo fills a form map from
 * application-wide device, card and call-log values plus the call type, sends it through
 * GetCallNoModelCompl, and hands the parsed CallNumEntity to the IGetCallNoView, while failures
 * are only logged. sendRemindMsg posts a reminder built from a TRTCCallEntity directly through
 * ApiService, logs the outcome, and ties the request to the activity so it stops when that
 * activity is destroyed. The activity, view and model are given at construction and held for the
 * presenter's life.
 */
package com.cydavio.wit.newpad.mvp.call.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.util.RxLifecycleUtil;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.entity.CallNumEntity;
import com.cydavio.wit.newpad.entity.TRTCCallEntity;
import com.cydavio.wit.newpad.mvp.ApiService;
import com.cydavio.wit.newpad.mvp.call.model.GetCallNoModelCompl;
import com.cydavio.wit.newpad.mvp.call.view.IGetCallNoView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class GetCallNoPresenterCompl{

    private IGetCallNoView iGetCallNoView;
    private Activity activity;

    private GetCallNoModelCompl getCallNoModelCompl;

    public GetCallNoPresenterCompl(Activity activity, IGetCallNoView iGetCallNoView, GetCallNoModelCompl getCallNoModelCompl) {
        this.activity = activity;
        this.iGetCallNoView = iGetCallNoView;
        this.getCallNoModelCompl = getCallNoModelCompl;
    }

    /**
     * 获取呼叫id
     * @param type 通话类型
     */
    public void getCallNumInfo(String type) {
        // Sets the base URL from Config.getApi() only when none is configured yet, so an existing
        // base URL is left as it is.
        if (TextUtils.isEmpty(DevRing.configureHttp().getBaseUrl())) {
            DevRing.configureHttp().setBaseUrl(Config.getApi());
        }
        Map<String, String> getNoMap = new HashMap<>();
        getNoMap.put("mac", BanCardApplication.PF.getMacAddressMd5());
        getNoMap.put("cardno", BanCardApplication.PF.getCardno());
        getNoMap.put("type", type );
        getNoMap.put("outphone", BanCardApplication.application.getyCallog().getPhoneNumber());
        getNoMap.put("lock", "1");

        CommonObserver<CallNumEntity> observer = new CommonObserver<CallNumEntity>() {

            @Override
            public void onResult(CallNumEntity callnum) {
                //获取呼叫ID成功
                iGetCallNoView.onGetCallNumSuccess(callnum);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("发起通话失败：" + httpThrowable.message);
            }
        };

        // The tag getCallNumInfo names this request so it can be stopped by tag, as HeatService
        // does with its own tag; unlike sendRemindMsg, this request is not bound to the activity
        // lifecycle.
        DevRing.httpManager().commonRequest(getCallNoModelCompl.getCallNumInfo(Config.getApi("/intfapp/getcallno.do"), getNoMap), observer, "getCallNumInfo");

    }

    /**
     * 发起通话，发送提醒消息
     */
    public void sendRemindMsg(TRTCCallEntity callingMessage) {

        Map getCallMap = new HashMap();
        getCallMap.put("mac", BanCardApplication.PF.getMacAddressMd5());
        // The numeric ids are turned into strings by concatenating them with an empty string.
        getCallMap.put("accountId", callingMessage.getHeaderAccountId()+"");
        getCallMap.put("userAccountId", callingMessage.getHeaderUserAccountId()+"");
        // msgId is the account id followed by a random UUID, e.g. id 42 gives 42 then the
        // 36-character UUID text, so repeated reminders for one account get different ids.
        getCallMap.put("msgId", "" + callingMessage.getAccountId() + UUID.randomUUID());
        getCallMap.put("caller_name", callingMessage.getUserName());
        getCallMap.put("batchno", BanCardApplication.application.getyCallog().getBatchNo());
        CommonObserver<Response<ResponseBody>> commonObserver = new CommonObserver<Response<ResponseBody>>() {
            @Override
            public void onResult(Response<ResponseBody> result) {
                // Only the HTTP success flag of the raw response is logged; the body is not read.
                RingLog.i("发送提醒消息成功: " + result.isSuccessful());
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("发送提醒消息失败:" + httpThrowable.message);
            }
        };

        //带上activity的生命周期，随activity自动停止
        DevRing.httpManager()
                .commonRequest(
                        DevRing.httpManager()
                                .getService(ApiService.class)
                                .sendRemindMsg(Config.getApi("/intfapp/rtc/sendremindmsg.do"), getCallMap),
                        commonObserver,
                        RxLifecycleUtil.bindUntilEvent(activity, ActivityEvent.DESTROY));
    }

    public void getContactDetail(){

    }

}
