/*
 * Holds notification channel ID constants and registers channels with the system
 * NotificationManager. The method here registers one channel, the one with the DEFAULT ID, under a
 * localized name.
 */
package com.cydavio.wit.newpad.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.cydavio.wit.newpad.R;

public class NotificationChannels {

    public static final String DEFAULT = "default";
    public static final String IMPORTANCE = "importance";
    public static final String CRITICAL= "critical";
    public static final String TEST_MODEL= "TEST_MODEL";


    /**
     * 创建所有的通道
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createAllNotificationChannels(Context context) {
        // NotificationChannel exists only from API 26, and @TargetApi silences the lint check.
        // Callers must guard this call with a Build.VERSION check.
        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and then no channel is created.
        if (notificationManager == null) {
            return;
        }

        // Default通知渠道
        NotificationChannel notificationChannelDefault = new NotificationChannel(DEFAULT,
                context.getString(R.string.channel_default),
                NotificationManager.IMPORTANCE_HIGH);
        // High importance with public lockscreen visibility, but sound and vibration are both
        // turned off.
        notificationChannelDefault.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannelDefault.setSound(null, null);
        notificationChannelDefault.enableVibration(false);
        // Registering an ID that already exists does not add a second channel. Android updates
        // only some settings, such as the name.
        notificationManager.createNotificationChannel(notificationChannelDefault);

    }


}
