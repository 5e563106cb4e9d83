/*
 * Gives the web page two calls for offline attendance. offlineTimecard saves an attendance log for
 * the last raw card number held in PF and reports success or failure to the page's showTips
 * function. exportExcel runs an export on a new thread, guarded by the static
 * TimecardHelper.exportStatus flag, and shows its messages as toasts on the UI thread.
 */
package com.cydavio.wit.newpad.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.mvp.offlineTime.TimecardHelper;

import org.jsoup.internal.StringUtil;

public class BaseOfflineTimeWebViewActivity extends BaseToastWebViewActivity{

    private Context mContext;

    @Override
    protected void onInit() {
        super.onInit();
        mContext=this;
    }

    /**
     * 描述：离线模式是否成功 用于js处理页面弹窗
     */
    @JavascriptInterface
    public void offlineTimecard(String cardno, int pass) {
        RingLog.d("=====offlineTimecard=====cardNo-->" + BanCardApplication.PF.getOrigincardno() + "=====pass-->" + pass);
        final String msg;
        // Logs the raw card number from PF rather than the cardno argument; a returned time above
        // 0 counts as success.
        long timecardtime = TimecardHelper.saveTimecardLog(this, BanCardApplication.PF.getOrigincardno(), pass);
        msg = "日常考勤记录" + (timecardtime > 0 ? "成功" : "失败");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The message is inserted inside single quotes of a javascript: URL, run on the
                // main thread.
                webView.loadUrl("javascript:showTips('" + msg + "')");
            }
        });
    }

    /**
     * 描述：离线考勤导出
     */
    @JavascriptInterface
    public void exportExcel(int state) {
        // A value of 1 marks an export in progress; a second request then only shows a toast.
        if (TimecardHelper.exportStatus == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("导出任务正在进行中，请稍后再重试！");
                }
            });
            return;
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("正在导出，请等待！");
                }
            });
            TimecardHelper.exportStatus = 1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg = "";
                // States 1 and 2 both pass the state on to the export; any other state leaves msg
                // empty, so no toast follows.
                switch (state) {
                    case 1:
                        msg = TimecardHelper.exportTimecardLog(mContext, state);
                        break;
                    case 2:
                        msg = TimecardHelper.exportTimecardLog(mContext, state);
                        break;
                    default:
                        break;
                }
                if (!StringUtil.isBlank(msg)) {
                    final String finalMsg = msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(finalMsg);
                        }
                    });
                }
            }
        }).start();
    }

}
