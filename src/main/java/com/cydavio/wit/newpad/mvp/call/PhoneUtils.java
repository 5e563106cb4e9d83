/*
 * Hangs up the current call through the hidden ITelephony interface, whose binder is fetched by
 * reflection from android.os.ServiceManager under the phone service name. Any failure is logged
 * and swallowed, so endCall returns normally whether or not the call ended.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.Context;
import android.os.IBinder;

import com.android.internal.telephony.ITelephony;
import com.ljy.devring.other.RingLog;

import java.lang.reflect.Method;

public class PhoneUtils {

    public static void endCall() {
        try {
            // 挂断电话
            ITelephony telephony = getITelephony();
            // Null when the reflective lookup failed, in which case nothing is hung up.
            if (telephony != null) {
                telephony.endCall();
            }
        } catch (Exception | LinkageError e) { // LinkageError: a system without ITelephony.endCall()
            RingLog.e("Error calling ITelephony#endCall", e);
            e.printStackTrace();
        }

    }

    /**
     * 获取系统的ITelephony对象
     */
    private static ITelephony getITelephony() {
        try {
            Class c = Class.forName("android.os.ServiceManager");
            Method method = c.getMethod("getService", String.class);
            IBinder binder = (IBinder) method.invoke(null, new Object[] { Context.TELEPHONY_SERVICE });
            return ITelephony.Stub.asInterface(binder);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
