/*
 * Replays the deductions queued in the ycalllog table. It does not extend Thread, so deductionTime
 * runs on whatever thread calls it. deductionTime sends every queued row through the presenter,
 * each through a fresh instance that holds that row's id. That instance deletes its row only when
 * the server answers with status 200.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.Context;
import android.database.Cursor;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;
import com.cydavio.wit.newpad.mvp.call.model.ReduceTimeModelCompl;
import com.cydavio.wit.newpad.mvp.call.presenter.ReduceTimePresenterCompl;
import com.cydavio.wit.newpad.mvp.call.view.IReducetimeView;

import java.util.HashMap;
import java.util.Map;

public class OfflineTimeDeductionThread implements IReducetimeView {

    private DBManager dbManager;
    private Context context;
    private Cursor cursor;
    private ReduceTimePresenterCompl reduceTimePresenterCompl;
    /** The ycalllog row whose deduction this instance's request carries. */
    private int id;

    public OfflineTimeDeductionThread(Context context) {
        this.context = context;
        this.reduceTimePresenterCompl = new ReduceTimePresenterCompl(this,new ReduceTimeModelCompl());
    }

    public void deductionTime() {
        try {
            dbManager = DBManager.getInstance(context);
            dbManager.open();
            cursor = dbManager.query("select * from ycalllog", null);
            if (cursor != null) {
                // Sends one request per queued row, each answered to its own instance that
                // knows the row's id; the cursor and database are closed once all are sent.
                while (cursor.moveToNext()) {
                    OfflineTimeDeductionThread row = new OfflineTimeDeductionThread(context);
                    // The id picks out this exact row for the later delete, so two rows with the
                    // same batchno are settled separately.
                    row.id = cursor.getInt(cursor.getColumnIndex("id"));
                    Map<String, Object> queryMap = new HashMap<>();
                    // batchno is read as a long and minute as an int; for example, batchno 12 and
                    // minute 3 go out as batchno=12 and minute=3.
                    queryMap.put("batchno", cursor.getLong(cursor.getColumnIndex("batchno")));
                    queryMap.put("minute", cursor.getInt(cursor.getColumnIndex("minute")));
                    RingLog.i("离线扣费开始?batchno=" + cursor.getLong(cursor.getColumnIndex("batchno")) + "&minute=" + cursor.getInt(cursor.getColumnIndex("minute")));
                    row.reduceTimePresenterCompl.getEndCallInfo(queryMap);
                }
                cursor.close();
            }
            // Each callback reopens the database itself, so it does not depend on this handle
            // staying open.
            dbManager.close();
        } catch (Exception e) {
            RingLog.e("离线扣费异常:" + e.getMessage());
        }

    }

    @Override
    public void onReduceTimeSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {

    }

    @Override
    public void onEndCallSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {
        if (reduceTimeMsgEntity != null) {
            if (Integer.parseInt(reduceTimeMsgEntity.getStatusCode()) == 200) {
                dbManager = DBManager.getInstance(context);
                dbManager.open();
                // For example, the instance made for row id 7 runs "delete from ycalllog where id
                // = 7".
                dbManager.execSql("delete from ycalllog where id = ? ", new Object[]{id});
                dbManager.close();
            }
        }
        // Rows not deleted remain queued for a later run.
    }

    @Override
    public void onEndCallError() {
        // An error deletes nothing, so the row is sent again on the next run.
        RingLog.i("电话挂断异常");
    }
}
