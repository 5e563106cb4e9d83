package com.cydavio.wit.newpad.mvp.call;

import android.content.Context;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.YCallogEntity;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

import java.util.Date;

/**
 * Runs a per-minute countdown for one call, identified by batchNo; remainTime counts minutes.
 */
public class StartCall extends Thread {
    private long remainTime;

    private long batchNo;
    private boolean isCalling;
    private Context ctx;
    private X5WebView wv;

    public StartCall(Context context) {
        this.ctx = context;
        YCallogEntity yCallog = BanCardApplication.application.getyCallog();
        yCallog.setCallTime(new Date());
        yCallog.setCalling(true);
        BanCardApplication.application.setyCallog(yCallog);


        this.remainTime = yCallog.getRemainTime();
        // The flag was set to true just above, so the loop always runs at least once.
        this.isCalling = yCallog.isCalling();
        this.batchNo = yCallog.getBatchNo();
        this.wv = BanCardApplication.application.getX5WebView();


    }


    @Override
    public void run() {

        // 每分钟扣减一次剩余时长，用完时挂断
        while (isCalling) {
            RingLog.i("通话开始,剩余时长：" + remainTime);
            try {
                remainTime -= 1;
                // Example: remainTime 3 becomes 2 (60 s), then 1 (60 s), then 0 (59 s and hang
                // up), about 179 s in total. A call started with no minutes left gets the same
                // last 59 s.
                if (remainTime <= 0) {
                    sleep(59 * 1000);
                    // The countdown ends here, whether or not the record is still this call's.
                    isCalling = false;
                    YCallogEntity yCallog = BanCardApplication.application.getyCallog();
                    if (yCallog != null) {
                        // Hangs up only if the record still belongs to this call, so a newer
                        // call's record is left alone.
                        if (yCallog.getBatchNo() == batchNo) {
                            // Billed here below: the idle broadcast the hang-up brings must not
                            // bill the call again, and the next call's off-hook starts anew.
                            PhoneReceiver.endstate = true;
                            PhoneReceiver.startstate = false;
                            PhoneUtils.endCall();
                            EndCall endCall = new EndCall();
                            endCall.endCall(ctx.getApplicationContext());
                            CallUtil.backIndex(4,wv);
                        }
                    }

                } else if (remainTime > 0) {
                    sleep(60 * 1000);
                    YCallogEntity yCallog = BanCardApplication.application.getyCallog();
                    // Stops counting once the record is cleared, replaced by another batch, or
                    // marked not calling by EndCall.
                    if (yCallog != null && yCallog.getBatchNo() == batchNo) {
                        isCalling = BanCardApplication.application.getyCallog().isCalling();
                    } else {
                        isCalling = false;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                RingLog.e("拔号异常：" + e.getMessage());
            }
        }
    }
}
