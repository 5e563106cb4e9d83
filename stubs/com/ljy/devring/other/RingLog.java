// Stand-in for the DevRing library (com.ljy.devring), which is not served: its log, through
// android.util.Log.
package com.ljy.devring.other;

import android.util.Log;

import com.ljy.devring.DevRing;

/**
 * Each call's parts are joined with spaces; a Throwable among them is logged with its stack.
 * Nothing is logged after configureOther().setIsShowRingLog(false).
 */
public class RingLog {

    private static final String TAG = "RingLog";

    public static void i(Object... parts) {
        log(Log.INFO, parts);
    }

    public static void d(Object... parts) {
        log(Log.DEBUG, parts);
    }

    public static void e(Object... parts) {
        log(Log.ERROR, parts);
    }

    private static void log(int priority, Object... parts) {
        if (!DevRing.configureOther().isShowRingLog()) {
            return;
        }
        StringBuilder msg = new StringBuilder();
        for (Object part : parts) {
            if (msg.length() > 0) {
                msg.append(' ');
            }
            msg.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        Log.println(priority, TAG, msg.toString());
    }
}
