/*
 * Static helpers that alert the user during a call. One plays a single vibration pattern and the
 * other plays the device's default notification sound once.
 */
package com.example.trtclib.ui.base;

import android.app.Service;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class CallUtils {
    /**
     * 手机震动效果
     *
     * @param activity 当前界面
     */
    public static  void vibrator(Context activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            long[] pattern = {500, 500, 200, 500};   // 停止 开启 停止 开启
            // A repeat index of -1 plays the 1700 ms pattern only once, so a caller that wants a
            // repeating alert has to call this again.
            vibrator.vibrate(pattern, -1);
        }
    }


    /**
     * 默认音效播放
     */
    public static  void defaultMediaPlayer(Context activity) throws Exception {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
        ringtone.play();
    }
}
