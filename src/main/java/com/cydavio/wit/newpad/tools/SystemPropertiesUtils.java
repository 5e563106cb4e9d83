package com.cydavio.wit.newpad.tools;

import android.util.Log;

/**
 * Sets a system property through the hidden android.os.SystemProperties; where the app may not
 * set it, the failure is only logged.
 */
public class SystemPropertiesUtils {

    public static void set(String key, String value) {
        try {
            Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class)
                    .invoke(null, key, value);
        } catch (Exception e) {
            Log.e("SystemPropertiesUtils", "set " + key + " failed: " + e);
        }
    }
}
