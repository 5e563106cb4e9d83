/*
 * Fetches the latest version info and routes it to an IUpdateView. update() subscribes to
 * UpdateModelCompl.getVersion with an observer that passes the VersionEntity to the view. On any
 * error, the observer notifies the view and logs. The request is bound to the Activity's lifecycle
 * and ends once the Activity is destroyed.
 */
package com.cydavio.wit.newpad.mvp.update.presenter;

import android.app.Activity;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.util.RxLifecycleUtil;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.entity.VersionEntity;
import com.cydavio.wit.newpad.mvp.update.model.UpdateModelCompl;
import com.cydavio.wit.newpad.mvp.update.view.IUpdateView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class UpdatePresenterCompl {

    private Activity activity;
    private IUpdateView iUpdateView;
    private UpdateModelCompl updateModelCompl;

    public UpdatePresenterCompl(Activity activity,IUpdateView iUpdateView,
                                UpdateModelCompl updateModelCompl){
        this.activity=activity;
        this.iUpdateView=iUpdateView;
        this.updateModelCompl=updateModelCompl;
    }

    //获取版本信息
    public void update() {

        CommonObserver<VersionEntity> observer = new CommonObserver<VersionEntity>() {
            @Override
            public void onResult(VersionEntity versionEntity) {
                iUpdateView.onUpdateViewSucceed(versionEntity);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                // The view gets no error details, only the signal that the version fetch failed.
                iUpdateView.onUpdateViewError();
                MyLog.e("UpdatePresenterCompl", "getVersion error");
            }
        };
        // Unlike the register and time-card calls, which pass string tags, this passes an
        // RxLifecycle transformer, so a response that arrives after DESTROY never reaches
        // iUpdateView.
        DevRing.httpManager().commonRequest(updateModelCompl.getVersion(), observer,
                RxLifecycleUtil.bindUntilEvent(activity,ActivityEvent.DESTROY));
    }
}
