package com.cydavio.wit.newpad.mvp.heat.presenter;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.entity.BreatheEntity;
import com.cydavio.wit.newpad.mvp.ApiService;
import com.cydavio.wit.newpad.mvp.heat.view.IBreatheView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Sends the heartbeat and hands the server's answer to IBreatheView. Failures are only logged.
 */
public class BreathePresenterCompl {

    private IBreatheView iBreatheView;

    public BreathePresenterCompl(IBreatheView iBreatheView) {
        this.iBreatheView = iBreatheView;
    }

    /**
     * The map goes as query parameters of a POST to /intfapp/breathe.do. The tag "getBreathe"
     * lets HeatService stop the request in onDestroy.
     */
    public void getBreathe(Map<String, Object> breatheMap) {
        CommonObserver<BreatheEntity> observer = new CommonObserver<BreatheEntity>() {
            @Override
            public void onResult(BreatheEntity breatheEntity) {
                iBreatheView.getBreathe(breatheEntity);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("心跳请求失败：" + httpThrowable.message);
            }
        };

        Observable<BreatheEntity> ob = DevRing.httpManager().getService(ApiService.class)
                .getBreathe(Config.getApi("/intfapp/breathe.do"), breatheMap);
        DevRing.httpManager().commonRequest(ob, observer, "getBreathe");
    }
}
