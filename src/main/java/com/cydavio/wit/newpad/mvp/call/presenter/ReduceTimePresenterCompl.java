/*
 * Sends call-time deductions to the server and reports the results to an IReducetimeView. Both
 * request methods post the caller's map through ReduceTimeModelCompl to the same endpoint and
 * differ only in their callbacks: the periodic deduction reports success only, while the hang-up
 * deduction reports both success and failure to the view.
 */
package com.cydavio.wit.newpad.mvp.call.presenter;

import android.app.Activity;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;
import com.cydavio.wit.newpad.mvp.call.model.ReduceTimeModelCompl;
import com.cydavio.wit.newpad.mvp.call.view.IReducetimeView;

import java.util.Map;

public class ReduceTimePresenterCompl {

    private IReducetimeView iReducetimeView;

    private Activity activity;

    private ReduceTimeModelCompl reduceTimeModelCompl;

    public ReduceTimePresenterCompl(Activity activity, IReducetimeView iReducetimeView, ReduceTimeModelCompl reduceTimeModelCompl) {
        this.activity = activity;
        this.iReducetimeView = iReducetimeView;
        this.reduceTimeModelCompl = reduceTimeModelCompl;
    }

    /**
     * Leaves activity unset, so it stays null for presenters built this way.
     */
    public ReduceTimePresenterCompl(IReducetimeView iReducetimeView, ReduceTimeModelCompl reduceTimeModelCompl) {
        this.iReducetimeView = iReducetimeView;
        this.reduceTimeModelCompl = reduceTimeModelCompl;
    }

    //扣除通话时长
    public void getReduceTimeInfo(Map<String, Object> reduceTimeMap) {
        CommonObserver<ReduceTimeMsgEntity> observer = new CommonObserver<ReduceTimeMsgEntity>() {

            @Override
            public void onResult(ReduceTimeMsgEntity reduceTimeMsgEntity) {
                iReducetimeView.onReduceTimeSucceed(reduceTimeMsgEntity);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                RingLog.e("扣除通话时长出错：" + httpThrowable.message);
            }
        };
        DevRing.httpManager().commonRequest(reduceTimeModelCompl.getReduceTimeInfo(reduceTimeMap),observer, "getReduceTimeInfo");
    }

    //挂断时扣除通话时长
    public void getEndCallInfo(Map<String, Object> reduceTimeMap) {
        CommonObserver<ReduceTimeMsgEntity> observer = new CommonObserver<ReduceTimeMsgEntity>(){

            @Override
            public void onResult(ReduceTimeMsgEntity reduceTimeMsgEntity) {
                RingLog.i("电话拔打成功：" + reduceTimeMsgEntity.getRemainTime());
                iReducetimeView.onEndCallSucceed(reduceTimeMsgEntity);
            }
            @Override
            public void onError(HttpThrowable httpThrowable) {
                // The view is told of the failed hang-up deduction before the error is logged.
                iReducetimeView.onEndCallError();
                RingLog.e("电话挂断失败：" + httpThrowable.message);
            }
        };

        // Uses the same tag getReduceTimeInfo as the periodic deduction, so both kinds of request
        // carry one shared tag.
        DevRing.httpManager().commonRequest(reduceTimeModelCompl.getReduceTimeInfo(reduceTimeMap),observer, "getReduceTimeInfo");
    }

}
