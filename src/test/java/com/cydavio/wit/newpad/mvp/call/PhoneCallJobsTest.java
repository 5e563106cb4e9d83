package com.cydavio.wit.newpad.mvp.call;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallJobsTest {

    private PlatformServer server;
    private BanCardApplication app;
    private MainWebViewActivity main;

    @Before
    public void startMain() throws Exception {
        app = BanCardApplication.application;
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        String mac = StringUtils.getMD5(DeviceUtils.getMacAddress(app));
        BanCardApplication.PF.setMacAddressMd5(mac);
        server.register(mac);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        main = Robolectric.buildActivity(MainWebViewActivity.class,
                new Intent(app, MainWebViewActivity.class).putExtra("checkType", "MainWebViewActivity")).setup().get();
        // PhoneService as the activity started it.
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(PhoneService.class.getName())) {
                Robolectric.buildService(PhoneService.class, service).create();
            }
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void phoneState(int state, String extra) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneCallDialsCountsAndDeductsTheMinutes() throws Exception {
        main.callPhone("10086", 10);
        AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        long batch = app.getyCallog().getBatchNo();
        assertEquals(Integer.valueOf(10), server.minutesLeft(batch));

        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertEquals(true, app.getyCallog().isCalling());
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, callRow("10086", 125));
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitUntil(() -> Integer.valueOf(7).equals(server.minutesLeft(batch)));
    }

    private static ContentValues callRow(String number, int seconds) {
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, number);
        row.put(CallLog.Calls.DURATION, seconds);
        row.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        row.put(CallLog.Calls.DATE, System.currentTimeMillis());
        return row;
    }

    /** The system's call log, as its provider keeps it: rows in a table, queried with the caller's selection. */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls(_id integer primary key, number text, duration integer, type integer, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("calls", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
