package com.cydavio.wit.newpad.mvp.call;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.cydavio.wit.newpad.notification.NotificationChannels;

/**
 * Foreground service that keeps PhoneReceiver registered for phone state changes while it runs.
 */
public class PhoneService extends Service {

    private PhoneReceiver phoneReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService on Android O and later, so startForeground must
        // follow promptly; the notification goes on the default channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification =
                    new Notification.Builder(this, NotificationChannels.DEFAULT)
                            .build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            startForeground(2, notification);
        }
        phoneReceiver = new PhoneReceiver();
        registerReceiver(phoneReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    /**
     * Only started, never bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(phoneReceiver);
    }
}
