/*
 * Closes out a call when the phone goes idle. It first marks the shared call record as not
 * calling, which ends StartCall's countdown at its next minute check. One second later, on the
 * main thread, it reads the latest matching call-log entry, stores its length in whole minutes and
 * starts EndCallThread to bill it. The page returns to index 4 whether or not a call was found.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.YCallogEntity;

public class EndCall {
    public void endCall(final Context context) {
        RingLog.i("通话结束");
        final YCallogEntity yCallog = BanCardApplication.application.getyCallog();
        yCallog.setCalling(false);
        BanCardApplication.application.setyCallog(yCallog);
        // The main looper: StartCall calls this from its own thread, which has none.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                // The call log is read here, so a missing permission or no log is caught here.
                try {
                    ContentResolver cr = context.getContentResolver();
                    // Matches outgoing calls (type 2, CallLog.Calls.OUTGOING_TYPE) to the record's
                    // number that started at or after getCallTimemills(). The default sort order
                    // puts the newest first, so moveToFirst takes the latest call.
                    Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.DATE}, "number=? and type=2 and date>= ? ",
                            new String[]{yCallog.getPhoneNumber(),String.valueOf(yCallog.getCallTimemills())}, CallLog.Calls.DEFAULT_SORT_ORDER);
                    boolean flag = cursor.moveToFirst();
                    RingLog.i("是否有通话：" + flag);
                    // When no entry matches, the duration stays unset and nothing is billed.
                    if (flag) {
                        int duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                        // 通话时长按分钟向上取整
                        if (duration > 0) {
                            // Examples: 59 s gives 1, 60 s gives 1, 61 s gives 2.
                            yCallog.setDuration((duration + 59) / 60);
                        } else {
                            yCallog.setDuration(0L);
                        }

                        BanCardApplication.application.setyCallog(yCallog);

                        // The thread reads the record in its constructor, so the record has to be
                        // stored with its duration before the thread is created.
                        EndCallThread endCallThread = new EndCallThread(context);
                        endCallThread.start();

                    }
                    cursor.close();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CallUtil.backIndex(4, BanCardApplication.application.getX5WebView());

            }
        }, 1000);
    }

}
