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

/**
 * Not a Thread: deductionTime() runs on the calling thread and replays queued ycalllog rows as
 * end-call deductions.
 */
public class OfflineTimeDeductionThread implements IReducetimeView {

    private DBManager dbManager;
    private Context context;
    private Cursor cursor;
    private ReduceTimePresenterCompl reduceTimePresenterCompl;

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
                // Sends one request per queued row. The cursor and database stay open until a
                // callback closes them.
                while (cursor.moveToNext()) {
                    Map<String, Object> queryMap = new HashMap<>();
                    queryMap.put("batchno", cursor.getLong(cursor.getColumnIndex("batchno")));
                    queryMap.put("minute", cursor.getInt(cursor.getColumnIndex("minute")));
                    RingLog.i("离线扣费开始?batchno=" + cursor.getLong(cursor.getColumnIndex("batchno")) + "&minute=" + cursor.getInt(cursor.getColumnIndex("minute")));
                    reduceTimePresenterCompl.getEndCallInfo(queryMap);
                }
            }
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
                if (cursor.moveToFirst()) {
                    dbManager.execSql("delete from ycalllog where id = ? ", new Object[]{cursor.getInt(cursor.getColumnIndex("id"))});
                }
            }
        }
        // Any reply closes the cursor and database; rows not deleted remain queued for a later
        // run.
        cursor.close();
        dbManager.close();
    }

    @Override
    public void onEndCallError() {
        RingLog.i("电话挂断异常");
        cursor.close();
        dbManager.close();
    }
}
