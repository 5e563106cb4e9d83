/*
 * Turns phone-state broadcasts into the start and end of a billed call, but only while a shared
 * call record exists. Going off-hook starts the StartCall countdown, and going idle runs EndCall.
 * The two static flags let each of these happen only once per call, and StartCall also sets them
 * when it hangs up by itself.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.YCallogEntity;

public class PhoneReceiver extends BroadcastReceiver {
    private static final String phone_state_changed = "android.intent.action.PHONE_STATE";
    /**
     * Public and static so that StartCall can set them. Both start false, so an idle broadcast
     * while a record exists runs EndCall even if no off-hook was seen.
     */
    public static boolean startstate = false;
    public static boolean endstate = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        // 电话状态变化
        if (phone_state_changed.equals(intent.getAction())) {

            final YCallogEntity yCallog = BanCardApplication.application.getyCallog();

            // 获取电话服务管理器
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The state is read from getCallState, not from the intent, so without the service
            // there is nothing to act on.
            if (tm == null)
                return;

            // 不同的电话状态，响应不同的业务逻辑
            switch (tm.getCallState()) {
                // 无任何状态时
                case TelephonyManager.CALL_STATE_IDLE:
                    if (yCallog != null && !endstate) {
                        EndCall endCall = new EndCall();
                        // The application context is passed because EndCall still uses it a second
                        // after onReceive has returned.
                        endCall.endCall(context.getApplicationContext());
                        endstate = true;
                        startstate = false;
                        RingLog.i("[Broadcast]电话挂断=" + yCallog.getPhoneNumber());
                    }
                    break;

                //接听电话时
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (yCallog != null && !startstate) {
                        StartCall startCallThread = new StartCall(context.getApplicationContext());
                        startCallThread.start();
                        startstate = true;
                        endstate = false;
                        RingLog.i("[Broadcast]通话中=" + yCallog.getPhoneNumber());
                    }
                    break;

                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (yCallog != null) {
                        RingLog.i("[Broadcast]等待接电话=" + yCallog.getPhoneNumber());
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
