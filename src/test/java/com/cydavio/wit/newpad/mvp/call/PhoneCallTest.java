/*
 * Tests metered phone calls with Robolectric. The page's callPhone starts an ACTION_CALL;
 * simulated phone-state broadcasts and call-log rows carry the call to its end; and the billed
 * minutes go to a fake platform server or, if that fails, into the local ycalllog queue that a
 * replay sends later. Before each test, setup starts a new server, installs an in-memory call log
 * provider, stops replay threads left by earlier tests, empties the queue and opens the main
 * screen with PhoneService created. dial and hangUp are used in pairs, since hangUp ends the call
 * that dial started. queued() reports the queue as "batch:minutes" strings in insertion order.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallTest {

    /**
     * Created anew for each test; main is the screen whose callPhone the tests call.
     */
    private PlatformServer server;
    private BanCardApplication app;
    private MainWebViewActivity main;

    /** The register check's start of the main screen, for a device the server has registered, and PhoneService as it starts it. */
    public static MainWebViewActivity startMain(PlatformServer server) {
        BanCardApplication app = BanCardApplication.application;
        AppTestSupport.registeredDevice(server);
        MainWebViewActivity main = Robolectric.buildActivity(MainWebViewActivity.class,
                new Intent(app, MainWebViewActivity.class).putExtra("checkType", "MainWebViewActivity")).setup().get();
        // Robolectric only records started services, so this drains the recorded list and creates
        // PhoneService by hand while dropping the others.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(PhoneService.class.getName())) {
                Robolectric.buildService(PhoneService.class, service).create();
            }
        }
        return main;
    }

    @Before
    public void start() throws Exception {
        app = BanCardApplication.application;
        server = AppTestSupport.startServer();
        // The provider is installed under the real call log authority, so the app's log reads and
        // this test's inserts both reach it.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        // The replay threads of every application created so far (one a test) would replay this test's rows.
        Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("$ReduceTimeThread")).forEach(Thread::interrupt);
        // The queue is emptied before the main screen starts, so rows left by earlier tests cannot
        // be sent or counted.
        clearQueue();
        main = startMain(server);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Sets the state TelephonyManager reports before broadcasting the same change, so a receiver
     * that queries the manager sees a matching value. Idling the main looper runs the receivers
     * before this method returns.
     */
    private void phoneState(int state, String extra) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dials through the page's callPhone; the system goes off-hook. Returns the call's batch. */
    private long dial(String number, long minutes) {
        // Calls callPhone on the bridge thread, as the page's script would, and the dial intent
        // appears asynchronously.
        AppTestSupport.onBridgeThread(Executors.callable(() -> main.callPhone(number, minutes)));
        AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Joining action and number into one string gives a single readable failure message.
        assertEquals(Intent.ACTION_CALL + " tel:" + number, dial.getAction() + " " + dial.getDataString());
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(app.getyCallog().isCalling());
        return app.getyCallog().getBatchNo();
    }

    /** The call ends: the system writes its call-log row and goes idle; EndCall reads the log 1 s later. */
    private void hangUp(String number, int seconds) {
        // The row is inserted before the idle broadcast, so it is already in the log when EndCall
        // reads it.
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, callRow(number, seconds));
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void clearQueue() {
        DBManager db = DBManager.getInstance(BanCardApplication.application);
        db.open();
        db.execSql("delete from ycalllog", new Object[0]);
        db.close();
    }

    /**
     * Each row becomes "batchno:minute"; for example, batch 12 billed 2 minutes reads "12:2".
     */
    public static List<String> queued() {
        DBManager db = DBManager.getInstance(BanCardApplication.application);
        db.open();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query("select batchno, minute from ycalllog order by id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getLong(0) + ":" + cursor.getInt(1));
            }
        }
        db.close();
        return rows;
    }

    @Test
    public void phoneCallDialsCountsAndDeductsTheMinutes() {
        long batch = dial("10086", 10);
        // The server starts each batch at 10 minutes.
        assertEquals(Integer.valueOf(10), server.minutesLeft(batch));
        // A 125 s call bills 3 minutes, because part of a minute counts as a whole one (125 / 60 ≈
        // 2.08, rounded up to 3), which leaves 10 - 3 = 7.
        hangUp("10086", 125);
        AppTestSupport.waitUntil(() -> Integer.valueOf(7).equals(server.minutesLeft(batch)));
        // A deduction the server accepts leaves nothing queued.
        assertTrue(queued().isEmpty());
    }

    @Test
    public void hangUpDeductionIsQueuedWhenOfflineRefusedOrUnanswered() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        long offline = dial("10001", 10);
        // A null active network makes the app treat itself as offline when the call ends.
        shadowOf(cm).setActiveNetworkInfo(null);
        hangUp("10001", 30);
        AppTestSupport.waitUntil(() -> queued().size() == 1);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Nothing reached the server while offline, so the batch still has 10 minutes.
        assertEquals(Integer.valueOf(10), server.minutesLeft(offline));

        // Another server, which never gave out the batch, refuses it (300); then that server is gone.
        long refused = dial("10002", 10);
        PlatformServer other = AppTestSupport.startServer();
        other.register(BanCardApplication.PF.getMacAddressMd5());
        AppTestSupport.chooseEnvironment(other);
        hangUp("10002", 61);
        AppTestSupport.waitUntil(() -> queued().size() == 2);
        long unanswered = dial("10003", 10);
        // With this server gone too, the third hang-up reaches no server.
        other.shutdown();
        hangUp("10003", 0);
        AppTestSupport.waitUntil(() -> queued().size() == 3);
        // The durations map to minutes as 30 s to 1, 61 s to 2 and 0 s to 0, and an unanswered
        // call is queued with 0 minutes.
        assertEquals(List.of(offline + ":1", refused + ":2", unanswered + ":0"), queued());
    }

    @Test
    public void replaySendsTheQueuedDeductionsAndDeletesTheAcceptedRows() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        long[] batches = new long[2];
        for (int i = 0; i < 2; i++) {
            batches[i] = dial("1002" + i, 10);
            shadowOf(cm).setActiveNetworkInfo(null);
            // i = 0 hangs up after 61 s, queued as 2 minutes; i = 1 hangs up after 30 s, queued as
            // 1 minute.
            hangUp("1002" + i, 61 - 31 * i);
            int rows = i + 1;
            AppTestSupport.waitUntil(() -> queued().size() == rows);
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        DBManager db = DBManager.getInstance(app);
        db.open();
        db.execSql("insert into ycalllog(batchno,minute) values(?,?) ", new Object[]{99, 3}); // a batch the server never gave
        db.close();

        // What BanCardApplication's ReduceTimeThread runs every 60 s.
        new OfflineTimeDeductionThread(app).deductionTime();
        // Rows the server accepts are deleted; the unknown batch is refused and stays queued.
        AppTestSupport.waitUntil(() -> queued().equals(List.of("99:3")));
        // 10 - 2 = 8 and 10 - 1 = 9: each queued row was deducted once.
        assertEquals(Integer.valueOf(8), server.minutesLeft(batches[0]));
        assertEquals(Integer.valueOf(9), server.minutesLeft(batches[1]));
    }

    @Test
    public void callLogThatCannotBeReadStillReturnsThePageToIndex() {
        long batch = dial("10030", 10);
        // The flag is static and shared with the provider, so the finally block resets it even if
        // the hang-up throws.
        CallLogProvider.denied = true;
        try {
            hangUp("10030", 30);
        } finally {
            CallLogProvider.denied = false;
        }
        // Even though the log read fails, the page is still sent back to the index.
        assertEquals("javascript:backIndex(4)", shadowOf((android.webkit.WebView) app.getX5WebView().getView()).getLastLoadedUrl());
        // No duration could be read, so no deduction reaches the server.
        assertEquals(Integer.valueOf(10), server.minutesLeft(batch));
    }

    @Test
    public void countdownHangsUpAndDeductsWhenTheMinutesRunOut() throws Exception {
        // A one-minute call hung up at once: its countdown still ends after the last minute.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        dial("10011", 1);
        // Compares thread sets taken before and after this dial to find the StartCall thread it
        // started.
        Thread hungUp = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof StartCall && !before.contains(t)).findFirst().get();
        hangUp("10011", 5);
        // The call record is cleared once the first call has ended, so the second dial starts from
        // a clean state.
        AppTestSupport.waitUntil(() -> app.getyCallog() == null);
        long batch = dial("10010", 1);
        // StartCall counts the last minute down in real time (59 s), then ends the call and bills it.
        for (long end = System.currentTimeMillis() + 70000; app.getyCallog().isCalling(); Thread.sleep(200)) {
            // The 70 s bound fails the test if the countdown never ends the call.
            assertTrue(System.currentTimeMillis() < end);
        }
        // A 59 s row bills 1 minute, so the server should show 10 - 1 = 9.
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, callRow("10010", 59));
        Thread.sleep(500); // EndCall posts its 1 s log read right after marking the call ended
        // The hang-up brings the idle broadcast at once, before that read: the call is billed once.
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitUntil(() -> Integer.valueOf(9).equals(server.minutesLeft(batch)));
        // Waiting another second catches a second deduction for the same call.
        Thread.sleep(1000);
        assertEquals(Integer.valueOf(9), server.minutesLeft(batch));
        // The first call's countdown thread ends within its minute, even though that call was hung
        // up early.
        hungUp.join(5000);
        assertFalse(hungUp.isAlive());
    }

    /**
     * An outgoing call-log row with the given number and duration in seconds, dated now.
     */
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
        /** A system that refuses this app the call log. */
        static boolean denied;
        /**
         * In-memory database, since SQLiteDatabase.create(null) keeps no file.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calls(_id integer primary key, number text, duration integer, type integer, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (denied) {
                throw new SecurityException("Permission Denial: READ_CALL_LOG");
            }
            // The caller's selection and arguments are passed straight through, so the app's own
            // filter decides which rows it gets.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the content URI with the new row id appended.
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
