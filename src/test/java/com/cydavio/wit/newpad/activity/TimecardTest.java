/*
 * Tests offline time cards. A swiped card is saved into a main table and a backup table.
 * SynService uploads main-table rows to the platform server and deletes the accepted ones. Old
 * uploaded backups are purged at start-up, and records are exported as Excel sheets. Setup stops
 * leftover deduction threads, clears the DBManager singleton and TimecardHelper's static flags,
 * and registers the device on a new server; teardown interrupts any thread still running
 * TimecardHelper code.
 */
package com.cydavio.wit.newpad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.mvp.offlineTime.SynService;
import com.cydavio.wit.newpad.mvp.offlineTime.TimecardHelper;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.tools.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;
import platform.PlatformServer;

/** Offline time cards stored, uploaded to the server, purged and exported. */
@RunWith(RobolectricTestRunner.class)
public class TimecardTest {

    /**
     * MAIN holds the rows waiting to upload; BACK keeps a copy of each, which an upload leaves in
     * place.
     */
    private static final String MAIN = DBManager.TIMECARD_LOG_TABLE;
    private static final String BACK = DBManager.TIMECARD_LOG_BACK_TABLE;

    private PlatformServer server;

    @Before
    public void startServer() throws Exception {
        // Each application's deduction loop opens the database once a minute and leaves it open while
        // no call is queued; stopped here, that open cannot hide a close the time-card code makes.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("ReduceTimeThread")) {
                thread.interrupt();
                // join waits up to 5 s so the thread has stopped before the singleton is cleared.
                thread.join(5000);
            }
        }
        // The database singleton and the upload and export flags outlive a test's application.
        ReflectionHelpers.setStaticField(DBManager.class, "instance", null);
        TimecardHelper.uploadStatus = 0;
        TimecardHelper.exportStatus = 0;
        server = AppTestSupport.startServer();
        AppTestSupport.registeredDevice(server);
    }

    @After
    public void stopServer() throws Exception {
        // The upload loop sleeps 60 s between rounds; an interrupt ends it before the next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Any thread with a TimecardHelper frame on its stack is interrupted, whatever its
            // class.
            if (Arrays.toString(thread.getStackTrace()).contains(TimecardHelper.class.getName())) {
                thread.interrupt();
            }
        }
        server.shutdown();
    }

    /** "id|cardno|pass" of each row, by id. */
    private static List<String> rows(String table) {
        // Every helper opens and closes the database around its own work, so the test never holds
        // it open between steps.
        DBManager db = DBManager.getInstance(BanCardApplication.application);
        db.open();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query("select id, cardno, pass from " + table + " order by id", null)) {
            while (cursor.moveToNext()) {
                // pass is read as an int, so a row reads as "1|0012345678|1".
                rows.add(cursor.getLong(0) + "|" + cursor.getString(1) + "|" + cursor.getInt(2));
            }
        } finally {
            db.close();
        }
        return rows;
    }

    private static void exec(String sql, Object... args) {
        DBManager db = DBManager.getInstance(BanCardApplication.application);
        db.open();
        try {
            db.execSql(sql, args);
        } finally {
            db.close();
        }
    }

    private static String toast() {
        // Reads the text view of the custom toast layout rather than the plain toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText().toString();
    }

    /** The SynService the main screen asked for, started as Android would. */
    private static void startSynService(MainWebViewActivity activity) {
        // Drains started services up to SynService and drops the others; Robolectric does not run
        // a started service by itself, so create() is called here.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
            if (SynService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(SynService.class, intent).create();
                return;
            }
        }
        throw new AssertionError("SynService not started");
    }

    @Test
    public void swipedCardIsRecordedOfflineThenUploaded() {
        MainWebViewActivity activity = CardTest.main("/dev/ttyS9").get();
        activity.setJsMethod(CardTest.TEMPLATE);
        // The card number arrives as serial data on the port the screen was opened with, and the
        // page is first sent the swipe URL for that card.
        activity.onDataReceived("/dev/ttyS9", "0012345678".getBytes(), 10);
        CardTest.waitForUrl(activity, CardTest.swiped("0012345678"));
        // offlineTimecard is given the hashed card number, yet both tables store the raw one with
        // pass 1.
        activity.offlineTimecard(StringUtils.getMD5("0012345678"), 1);
        CardTest.waitForUrl(activity, "javascript:showTips('日常考勤记录成功')");
        assertEquals(Arrays.asList("1|0012345678|1"), rows(MAIN));
        assertEquals(Arrays.asList("1|0012345678|1"), rows(BACK));

        startSynService(activity);
        // The upload deletes the row from MAIN once the server takes it; the server receives the
        // hashed card number, and BACK keeps its copy.
        AppTestSupport.waitUntil(() -> rows(MAIN).isEmpty());
        assertEquals(StringUtils.getMD5("0012345678"), server.timecards.get(0).getString("cardno"));
        assertEquals(1, rows(BACK).size());
    }

    @Test
    public void uploadSendsNewest100AndKeepsRefusedRows() {
        // 101 rows with ids 1 to 101, pass 1 for odd ids and 0 for even ones.
        for (int i = 1; i <= 101; i++) {
            TimecardHelper.saveTimecardLog(BanCardApplication.application, "card" + i, i % 2);
        }
        exec("update " + MAIN + " set recordtime = ? where id = ?", "not a time", 50);
        Robolectric.buildService(SynService.class).create();
        // 101..2 go in the first batch; the server refuses 50 (status 300 lists it), so 50 stays, and 1 waits.
        AppTestSupport.waitUntil(() -> rows(MAIN).size() == 2);
        // 100 rows were sent and 99 accepted; row 50 was refused and row 1 was left out of the
        // batch, so both remain.
        assertEquals(Arrays.asList("1|card1|1", "50|card50|0"), rows(MAIN));
        assertEquals(99, server.timecards.size());
        // BACK still has all 101 rows.
        assertEquals(101, rows(BACK).size());
    }

    @Test
    public void refusedRowSurvivesARoundAfterAFailedOne() throws Exception {
        TimecardHelper.saveTimecardLog(BanCardApplication.application, "card1", 1);
        TimecardHelper.saveTimecardLog(BanCardApplication.application, "card2", 1);
        exec("update " + MAIN + " set recordtime = ? where id = ?", "not a time", 2);
        // First round: nothing listens on the address, so the upload fails and nothing is deleted.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Binding port 0 gets a free port, and closing the socket leaves nothing listening
            // there, so the first round's connection fails.
            Config.API = "http://127.0.0.1:" + closed.getLocalPort();
        }
        Robolectric.buildService(SynService.class).create();
        // A condition that never holds runs the looper for the full 3 s.
        idle(3000, () -> false);
        assertEquals(2, rows(MAIN).size());
        // The loop's next round, 60 s later, reaches the server, which refuses record 2.
        Config.API = server.url();
        // Waits up to 80 s, past the loop's 60 s sleep, for the second round to delete something.
        idle(80000, () -> rows(MAIN).size() < 2);
        // Row 1 is uploaded and deleted, while row 2, refused, stays; the failed round lost
        // neither.
        assertEquals(Arrays.asList("2|card2|1"), rows(MAIN));
    }

    /** Runs the main looper for up to ms milliseconds, until the condition holds. */
    private static void idle(long ms, BooleanSupplier until) throws InterruptedException {
        // Idles the main looper every 20 ms until the condition holds or time runs out, then once
        // more so work posted during the last check also runs.
        for (long end = System.currentTimeMillis() + ms; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void oldUploadedBackupRowsArePurgedAtStart() {
        // old is 4 days back and recent 2, on either side of the 3-day limit.
        String old = TimeUtil.toTimestamp(TimeUtil.getDate(-4));
        String recent = TimeUtil.toTimestamp(TimeUtil.getDate(-2));
        // Row 2 is still in MAIN, so its old backup counts as not yet uploaded.
        exec("insert into " + MAIN + " (id, cardno, recordtime, pass) values (?, ?, ?, ?)", 2, "waiting", old, 1);
        for (Object[] row : new Object[][]{{1, "uploaded", old}, {2, "waiting", old}, {3, "recent", recent}}) {
            exec("insert into " + BACK + " (id, cardno, recordtime, pass) values (?, ?, ?, 1)", row);
        }
        CardTest.main("/dev/ttyS9");
        // 3 days (R.integer.timecard_back_times): only an old row that has left the main table goes.
        AppTestSupport.waitUntil(() -> rows(BACK).equals(Arrays.asList("2|waiting|1", "3|recent|1")));
    }

    @Test
    public void exportWritesReadableSheetsAndRefusesASecondOneWhileRunning() throws Exception {
        MainWebViewActivity activity = CardTest.main("/dev/ttyS9").get();
        activity.exportExcel(1);
        // With no records, the export only toasts.
        AppTestSupport.waitUntil(() -> "暂无离线考勤记录导出！".equals(toast()));
        for (String card : new String[]{"0000000001", "0000000002", "0000000003"}) {
            TimecardHelper.saveTimecardLog(activity, card, 1);
        }
        // Deleting id 1 from MAIN leaves it in BACK, so type 1 exports MAIN's rows 2 and 3, and
        // type 2 exports all three.
        exec("delete from " + MAIN + " where id = ?", 1);
        // Holding the database's lock keeps the first export running at its open().
        synchronized (DBManager.getInstance(activity)) {
            // While the first export is blocked, a second type-1 call and a type-2 call each
            // return with a refusal toast.
            activity.exportExcel(1);
            assertEquals("正在导出，请等待！", toast());
            activity.exportExcel(2);
            assertEquals("导出任务正在进行中，请稍后再重试！", toast());
        }
        AppTestSupport.waitUntil(() -> toast().startsWith("离线考勤记录已导出到"));
        // The toast text after its prefix is the path of the written file.
        assertSheet(toast(), "2|0000000002|1", "3|0000000003|1");

        activity.exportExcel(2);
        AppTestSupport.waitUntil(() -> toast().contains("/all_timecard_log_"));
        assertSheet(toast(), "1|0000000001|1", "2|0000000002|1", "3|0000000003|1");
    }

    private static void assertSheet(String toast, String... rows) throws Exception {
        File file = new File(toast.substring("离线考勤记录已导出到".length()));
        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);
        // The header row comes first, then one row per record; the time column is only checked as
        // non-empty because it depends on when the rows were saved.
        assertEquals("编号|卡号|刷卡时间|进出", cells(sheet, 0, 0, 1, 2, 3));
        assertEquals(rows.length + 1, sheet.getRows());
        for (int row = 1; row <= rows.length; row++) {
            assertEquals(rows[row - 1], cells(sheet, row, 0, 1, 3));
            assertFalse(sheet.getCell(2, row).getContents().isEmpty());
        }
        workbook.close();
    }

    /**
     * Joins the chosen columns of one row with "|", for example "2|0000000002|1".
     */
    private static String cells(Sheet sheet, int row, int... cols) {
        StringBuilder text = new StringBuilder();
        for (int col : cols) {
            text.append(text.length() > 0 ? "|" : "").append(sheet.getCell(col, row).getContents());
        }
        return text.toString();
    }
}
