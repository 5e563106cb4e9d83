/*
 * Background service that, when created, starts the offline timecard upload loop through a new
 * TimecardHelper. It offers no binding and does no other work.
 */
package com.cydavio.wit.newpad.mvp.offlineTime;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class SynService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TimecardHelper timecardHelper = new TimecardHelper(this);
        timecardHelper.uploadTimecard();
    }

}
