/*
 * Sends one offline time-card record to the "/intfapp/uploadtimecard.do" endpoint and reports the
 * outcome to an ITimeCardView. uploadTimeCard builds the request through DevRing's ApiService and
 * starts it at once. The caller's DBManager and Cursor are passed on unchanged to whichever
 * callback fires, so the view can act on the same local record after the response.
 */
package com.cydavio.wit.newpad.mvp.offlineTime.presenter;

import android.database.Cursor;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.TimeCardEntity;
import com.cydavio.wit.newpad.mvp.ApiService;
import com.cydavio.wit.newpad.mvp.offlineTime.view.ITimeCardView;

import io.reactivex.Observable;

import java.util.Map;

public class OfflineTimeCardPresenterCompl {

    private ITimeCardView iTimeCardView;

    public OfflineTimeCardPresenterCompl(ITimeCardView iTimeCardView) {
        this.iTimeCardView=iTimeCardView;
    }

    public void uploadTimeCard(Map<String, String> body, DBManager dbManager, Cursor cursor) {

        // The anonymous observer captures dbManager and cursor, so the success and failure
        // callbacks both get the exact pair the caller supplied.
        CommonObserver<TimeCardEntity> observer = new CommonObserver<TimeCardEntity>() {
            @Override
            public void onResult(TimeCardEntity timeCardEntity) {
                iTimeCardView.onUpladTimeCard(timeCardEntity, dbManager, cursor);
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                iTimeCardView.onUpladTimeCardError(dbManager, cursor);
            }
        };

        Observable<TimeCardEntity> ob= DevRing.httpManager().getService(ApiService.class)
                .upladTimeCard(Config.getApi("/intfapp/uploadtimecard.do"), body);
        // The third argument tags the request with "upladTimeCard" and passes no lifecycle
        // binding.
        DevRing.httpManager().commonRequest(ob, observer, "upladTimeCard");

    }
}
