/*
 * Stores card swipe records in a local database while offline and sends them to a server in
 * batches once a network is reported. Each swipe is written to a log table and copied, under the
 * same id, to a backup table. uploadTimecard runs a background loop whose rounds send up to 100
 * log rows through the presenter. The answer comes back through onUpladTimeCard or
 * onUpladTimeCardError, which delete the sent rows and close the database and cursor the round
 * left open. deleteTimecardBackData trims old backup rows already gone from the log table, and
 * exportTimecardLog writes either table to a spreadsheet file.
 */
package com.cydavio.wit.newpad.mvp.offlineTime;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.TimeCardEntity;
import com.cydavio.wit.newpad.mvp.offlineTime.presenter.OfflineTimeCardPresenterCompl;
import com.cydavio.wit.newpad.mvp.offlineTime.view.ITimeCardView;
import com.cydavio.wit.newpad.tools.ExcelUtils;
import com.cydavio.wit.newpad.tools.SqlUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.tools.TimeUtil;
import com.cydavio.wit.newpad.tools.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * 人员离线考勤类
 *
 */
public class TimecardHelper implements ITimeCardView {

    private static final String TAG = "TimecardHelper";

    private Context mContext;
    /**
     * Static, so it is shared across instances; doUploadTimecard replaces it each round with a
     * presenter bound to the current helper.
     */
    private static OfflineTimeCardPresenterCompl timeCardPresenterCompl;

    private static final int upload_inteval = 1;

    DBManager dbManager;

    private Timer timer;

    /**
     * The context is kept for the upload thread, which opens the database with it on every round.
     */
    public TimecardHelper(Context context){
        this.mContext = context;
    }

    /**
     * 离线保存考勤记录
     */
    public static long saveTimecardLog(Context context, String cardno, int pass) {
        long rtn = 0;
        DBManager dbManager = DBManager.getInstance(context);
        dbManager.open();
        try {
            String recordTime = TimeUtil.toTimestamp(new Date());
            ContentValues values = new ContentValues();
            values.put("cardno", cardno);
            values.put("recordtime", recordTime);
            values.put("pass", pass);
            rtn = dbManager.insert(DBManager.TIMECARD_LOG_TABLE, null, values);

            if (rtn > 0) {
                values.put("id", rtn);
                dbManager.insert(DBManager.TIMECARD_LOG_BACK_TABLE, null, values);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return 0;
        } finally {
            // Closing in finally releases the database even on the early return from the catch.
            dbManager.close();
        }
        return rtn;
    }

    /**
     * 上传离线考勤记录线程
     */
    public static int uploadStatus = 0;
    /**
     * Reset to 0 when exportTimecardLog finishes, whether or not it succeeded.
     */
    public static int exportStatus = 0;

    /**
     * Starts at most one upload loop at a time: it returns without work while the static
     * uploadStatus is 1 or when no network is reported, otherwise it marks the status and spawns a
     * thread. Each round calls doUploadTimecard and then sleeps 60 seconds. The loop continues
     * while rounds hand off records, and it stops after the sleep that follows a round with
     * nothing sent, no network or an exception, with uploadStatus back at 0 so a later call can
     * start a new loop.
     */
    public void uploadTimecard() {
        RingLog.i("上传离线考勤数据前判断是否有网："+BanCardApplication.PF.getNetwork());
        if(uploadStatus == 1){
            return;
        }
        // 判断网络存在
        if(!BanCardApplication.PF.getNetwork()){
            return;
        }

        // Set before the thread starts so that a call arriving meanwhile already sees the loop as
        // running.
        uploadStatus = 1;
        new Thread() {
            @Override
            public void run() {
                boolean isTrue = true;
                while (isTrue) {
                    try {
                        RingLog.i("上传离线考勤线程请求中");
                        boolean result = doUploadTimecard(mContext);
                        isTrue = result;
                        uploadStatus = (result == true) ? 1 : 0;
                        sleep(60 * 1000);
                    } catch (Exception e) {
                        RingLog.i("上传离线考勤线程异常");
                        e.printStackTrace();
                        // Reset here too, otherwise a failed round would block every later
                        // uploadTimecard call.
                        uploadStatus = 0;
                        isTrue = false;
                    }
                }
            }
        }.start();

    }

    // 删除 THREE_DAYS 为范围,在考勤历史表有或无考勤表的历史数据
    public static void deleteTimecardBackData(Context context) {
        new Thread() {
            @Override
            public void run() {
                int THREE_DAYS = context.getResources().getInteger(R.integer.timecard_back_times);
                String yesterDay = TimeUtil.toTimestamp(TimeUtil.getDate(0 - THREE_DAYS));
                DBManager dbManager = DBManager.getInstance(context);
                dbManager.open();
                try {
                    dbManager.execSql("delete from " + DBManager.TIMECARD_LOG_BACK_TABLE + " where recordtime < ? "
                            + " and id not in (select id from " + DBManager.TIMECARD_LOG_TABLE + " )", new String[]{yesterDay});
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                } finally {
                    dbManager.close();
                }
            }
        }.start();
    }


    /**
     * 执行上传离线的人员考勤数据
     */
    List<Long> idList = new ArrayList<>();
    /**
     * Collects up to 100 log rows into a JSON array, remembers their ids in idList for the answer
     * callback, and hands the array with the hashed MAC to the presenter. Returns true only after
     * that hand-off; with no network, no rows or an exception it returns false, closes what it
     * opened and so ends the upload loop.
     */
    private boolean doUploadTimecard(Context context) {
        boolean rtn = false;
        DBManager dbManager = DBManager.getInstance(context);
        Cursor cursor = null;
        // Re-created each round so the presenter reports back to this helper, whose idList holds
        // the ids being sent.
        timeCardPresenterCompl = new OfflineTimeCardPresenterCompl(this);
        if (BanCardApplication.PF.getNetwork()) {
            // Opened only here, where the finally below closes it.
            dbManager.open();
            try {
                String sql = "select * from " + DBManager.TIMECARD_LOG_TABLE ;
                sql += " order by id desc";
                // SqlUtils pages the query to its first page of 100 rows, so a backlog drains one
                // batch per round, highest ids first.
                sql = SqlUtils.buildPageSql(sql, 1, 100);
                cursor = dbManager.query(sql, null);
                RingLog.i("cursor  --->"+ (cursor != null));
                if (cursor != null) {
                    // Only this round's ids: a round whose answer failed must not leave a second copy.
                    idList.clear();
                    JSONArray timecards = new JSONArray();
                    while (cursor.moveToNext()) {
                        JSONObject timecard = new JSONObject();
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String cardno = cursor.getString(cursor.getColumnIndex("cardno"));
                        String recordTime = cursor.getString(cursor.getColumnIndex("recordtime"));
                        int pass = cursor.getInt(cursor.getColumnIndex("pass"));

                        idList.add(id);

                        timecard.put("id", id);
                        // Only the MD5 of the card number is sent; the local row keeps the plain
                        // number.
                        timecard.put("cardno", StringUtils.getMD5(cardno));
                        timecard.put("recordTime", recordTime);
                        timecard.put("pass", pass);

                        timecards.add(timecard);

                    }
                    if (timecards.size() > 0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("mac", BanCardApplication.PF.getMacAddressMd5());
                        map.put("records", timecards.toString());
                        // The database and cursor go along so that the callback, not this method,
                        // closes them once the server answers.
                        timeCardPresenterCompl.uploadTimeCard(map, dbManager, cursor);

                        rtn = true;
                        return rtn;
                    }
                }
            } catch (Exception e) {
                RingLog.e("上传考勤异常：" + e.getMessage());
            } finally {
                // Records handed to the presenter keep both open: its answer closes them.
                if (!rtn) {
                    dbManager.close();
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return rtn;
    }

    /**
     * 导出离线考勤记录 (1.考勤记录表，其他.考勤记录备份表)
     */
    public static String exportTimecardLog(Context context, int flag) {
        String rtn = "";
        DBManager dbManager = DBManager.getInstance(context);
        dbManager.open();
        Cursor cursor = null;
        Cursor cursor2 = null;
        WritableWorkbook wwb = null;
        try {
            String tableName = DBManager.TIMECARD_LOG_TABLE;
            if (flag != 1) {
                tableName = DBManager.TIMECARD_LOG_BACK_TABLE;
            }
            String fileName = "timecard_log_" + TimeUtil.toTimestamp(new Date(), "yyyyMMddHHmmss") + ".xls";
            String path = flag == 1 ? fileName : "all_" + fileName;
            String[] title = {"编号", "卡号", "刷卡时间", "进出"};
            String sql = "select * from " + tableName;

            int pageSize = 1000;
            long count = 0;
            // The row count decides both whether a file is made and how many sheets it gets.
            cursor = dbManager.query("select count(*) from " + tableName, null);
            cursor.moveToFirst();
            count = cursor.getLong(0);
            RingLog.i("" + count);
            cursor.close();
            if (0 < count) {
                File fileDir = new File(Environment.getExternalStorageDirectory(), "/ykt_timecard_log");
                FileUtils.makeDir(fileDir);
                File file = new File(fileDir.toString() + "/" + path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                wwb = Workbook.createWorkbook(file);

                int pageNo = 1;
                // One sheet per page of 1000 rows, each with the header in row 0. For 2500 rows
                // the loop runs for pages 1, 2 and 3 (offsets 0, 1000 and 2000) and stops at page
                // 4, whose offset 3000 is not below the count.
                while (((pageNo - 1) * pageSize) < count) {
                    WritableSheet ws = wwb.createSheet("" + pageNo, pageNo);
                    for (int col = 0; col < title.length; col++) {
                        ws.addCell(new Label(col, 0, title[col], ExcelUtils.arial14format));
                    }
                    int row = 1;
                    cursor2 = dbManager.query(SqlUtils.buildPageSql(sql, pageNo, pageSize), null);
                    while (cursor2.moveToNext()) {
                        long id = cursor2.getLong(cursor2.getColumnIndex("id"));
                        String cardno = cursor2.getString(cursor2.getColumnIndex("cardno"));
                        String recordTime = cursor2.getString(cursor2.getColumnIndex("recordtime"));
                        int pass = cursor2.getInt(cursor2.getColumnIndex("pass"));

                        ws.addCell(new Label(0, row, "" + id, ExcelUtils.arial10format));
                        ws.addCell(new Label(1, row, cardno, ExcelUtils.arial10format));
                        ws.addCell(new Label(2, row, recordTime, ExcelUtils.arial10format));
                        ws.addCell(new Label(3, row, "" + pass, ExcelUtils.arial10format));

                        row++;
                    }
                    cursor2.close();
                    pageNo++;
                }
                wwb.write();
                rtn = "离线考勤记录已导出到" + fileDir.toString() + "/" + path;
            } else {
                rtn = "暂无离线考勤记录导出！";
            }
        } catch (Exception e) {
            RingLog.e("error:", e);
        } finally {
            // Reset even on failure so a later export is not left marked as busy.
            exportStatus = 0;
            dbManager.close();
            if (cursor != null) {
                cursor.close();
            }
            if (wwb != null) {
                try {
                    wwb.close();
                } catch (WriteException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rtn;
    }

    /**
     * 上传离线考勤记录回调
     * 从离线考勤记录表删除已上传数据
     */
    @Override
    public void onUpladTimeCard(TimeCardEntity timeCardEntity, DBManager dbManager, Cursor cursor) {
        try {
            if (timeCardEntity != null && BanCardApplication.PF.getNetwork()) {
                String sql = "delete from " + DBManager.TIMECARD_LOG_TABLE + " where id = ?";
                if (Integer.valueOf(timeCardEntity.getStatusCode()) == 300) {
                    JSONArray array = JSONArray.parseArray(timeCardEntity.getIds());
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // getLong returns a Long, so this removes the matching element rather than
                        // the element at an index.
                        idList.remove(o.getLong("id"));
                    }
                }

                for (Long id : idList) {
                    RingLog.i("删除离线考勤记录表数据id：" + id);
                    dbManager.execSql(sql, new Object[]{id});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbManager.close();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 上传离线考勤异常调用
     */
    @Override
    public void onUpladTimeCardError(DBManager dbManager, Cursor cursor) {
        // Only closes the database and cursor that doUploadTimecard left open for the answer; the
        // rows stay in the log table for a later round.
        if (dbManager != null) {
            dbManager.close();
        }
        if (cursor != null) {
            cursor.close();
        }

    }
}
