/*
 * Bills a finished call. When a network is available, it sends the record's batch number and
 * minutes to the server as an end-call deduction; otherwise it stores them in the ycalllog table.
 * A failed or refused deduction is stored there too, so OfflineTimeDeductionThread can replay it
 * later. In both branches the shared call record is then set to null.
 */
package com.cydavio.wit.newpad.mvp.call;

import android.content.Context;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;
import com.cydavio.wit.newpad.entity.YCallogEntity;
import com.cydavio.wit.newpad.mvp.call.model.ReduceTimeModelCompl;
import com.cydavio.wit.newpad.mvp.call.presenter.ReduceTimePresenterCompl;
import com.cydavio.wit.newpad.mvp.call.view.IReducetimeView;
import com.cydavio.wit.newpad.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class EndCallThread extends Thread implements IReducetimeView {
    private ReduceTimePresenterCompl reduceTimePresenterCompl;
    private Context context;
    private YCallogEntity yCallog;

    /**
     * Keeps its own reference to the record, so the callbacks can still store the row after the
     * shared record is set to null.
     */
    public EndCallThread(Context context) {
        this.context = context;
        this.yCallog = BanCardApplication.application.getyCallog();
        this.reduceTimePresenterCompl = new ReduceTimePresenterCompl(this, new ReduceTimeModelCompl());
    }

    @Override
    public void run() {
        try {
            if (NetworkUtils.isNetAvailable(context)) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("batchno", yCallog.getBatchNo());
                queryMap.put("minute", yCallog.getDuration());
                // Only this end-of-call request sets isEndCall; the offline replay sends batchno
                // and minute alone.
                queryMap.put("isEndCall", 1);
                reduceTimePresenterCompl.getEndCallInfo(queryMap);
            } else {
                // 无网络时先存入本地，待离线扣费
                DBManager dbManager = DBManager.getInstance(context);
                dbManager.open();
                dbManager.execSql("insert into ycalllog(batchno,minute) values(?,?) ", new Object[]{yCallog.getBatchNo(), yCallog.getDuration()});
                dbManager.close();
            }
            BanCardApplication.application.setyCallog(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Left empty because this class only issues getEndCallInfo.
     */
    @Override
    public void onReduceTimeSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {

    }

    @Override
    public void onEndCallSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {
        // A null entity, or any status other than 200, counts as not billed.
        if (reduceTimeMsgEntity == null || Integer.parseInt(reduceTimeMsgEntity.getStatusCode()) != 200) {
            DBManager dbManager = DBManager.getInstance(context);
            dbManager.open();
            dbManager.execSql("insert into ycalllog(batchno,minute) values(?,?) ", new Object[]{yCallog.getBatchNo(), yCallog.getDuration()});
            dbManager.close();
        }
    }

    @Override
    public void onEndCallError() {
        RingLog.i("电话挂断异常");
        // No answer at all: queued like a refused deduction, for the replay.
        onEndCallSucceed(null);
    }
}
