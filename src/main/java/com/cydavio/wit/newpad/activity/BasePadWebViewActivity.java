/*
 * Handles card reads for the pad1 reader by listening to slot state changes on the inherited
 * mReader. When a slot becomes "Present", brushing is allowed and a JS URL is configured, PadTask
 * runs doTask in the background. doTask connects, reads the card number, stores the raw value and
 * its MD5 in PF, then loads the substituted URL, or shows a tip on the page when connecting or
 * reading fails. isAllowBrush is false while a task runs, so further state changes start no new
 * task. The activity also starts SynService on init, stops it on destroy, and clears attendance
 * backup data on init.
 */
package com.cydavio.wit.newpad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import com.acs.smartcard.Reader;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.mvp.offlineTime.SynService;
import com.cydavio.wit.newpad.mvp.offlineTime.TimecardHelper;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.tools.sharedpreferences.BasePfConfig;

import org.jsoup.internal.StringUtil;

public class BasePadWebViewActivity extends BasePcscReaderWebViewActivity{

    private boolean isAllowBrush;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onInit() {
        super.onInit();
        // Without the pad1 key no listener is set and isAllowBrush stays false.
        if (BanCardApplication.PF.getKeyIsPad1()) {
            isAllowBrush = true;
            initStateChangeListener();
        }
        //开启同步服务
        startService(new Intent(this, SynService.class));
        //清理考勤备份数据
        TimecardHelper.deleteTimecardBackData(this);
    }

    private void initStateChangeListener() {
        try {
            mReader.setOnStateChangeListener(new Reader.OnStateChangeListener() {
                @Override
                public void onStateChange(int slotNum, int prevState, int currState) {
                    // States outside CARD_UNKNOWN..CARD_SPECIFIC are mapped to CARD_UNKNOWN so
                    // indexing stateStrings stays in range.
                    if (prevState < Reader.CARD_UNKNOWN
                            || prevState > Reader.CARD_SPECIFIC) {
                        prevState = Reader.CARD_UNKNOWN;
                    }

                    if (currState < Reader.CARD_UNKNOWN
                            || currState > Reader.CARD_SPECIFIC) {
                        currState = Reader.CARD_UNKNOWN;
                    }


                    // Create output string
                    final String outputString = "接口类型 " + slotNum
                            + ": " + stateStrings[prevState] + " -> " + stateStrings[currState];
                    // Only entering the "Present" state triggers a read, and only when no other
                    // read is in progress.
                    if (stateStrings[currState].equals("Present") && isAllowBrush) {
                        if (!StringUtil.isBlank(BasePfConfig.getJsUrl())) {
                            new PadTask().execute();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // A failure to attach the listener is only logged; the activity keeps running without
            // card reads.
            RingLog.d("PcscReader.mReader.setOnStateChangeListener(xxx) exception" + ex);
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }



    @Override
    protected void onDestroy() {
        // Stops the sync service started in onInit.
        super.onDestroy();
        //关闭同步服务
        stopService(new Intent(this, SynService.class));
    }

    /**
     * Runs one read per card insertion off the main thread, since connect and getCardNo block.
     */
    private class PadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The finally block reopens brushing even when doTask throws.
                isAllowBrush = false;
                doTask();
            } catch (Exception exception) {
                RingLog.d("PadTask exception" + exception);
            } finally {
                isAllowBrush = true;
            }

            return null;
        }
    }

    /**
     * Runs on the AsyncTask thread, so all page updates are posted to the webView.
     */
    private void doTask() {

        String errMsg = "";
        if (connect()) {
            String cardNo = getCardNo();
            // A blank card number produces the read-error tip.
            if (StringUtil.isBlank(cardNo)) {
                errMsg = "读卡异常！";
            } else if (!StringUtil.isBlank(BasePfConfig.getJsUrl())) {
                BanCardApplication.PF.setOrigincardno(cardNo);
                cardNo = StringUtils.getMD5(cardNo);
                BanCardApplication.PF.setCardno(cardNo);
                final String url = BasePfConfig.getJsUrl().replaceAll(CARD_REPLACE_TEXT, cardNo);
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }
            }
        } else {
            // Connection failure produces its own tip.
            errMsg = "连接失败！";
        }
        // Errors go to the page's showTips function rather than a toast.
        if (!StringUtil.isBlank(errMsg) && webView != null) {
            final String msg = errMsg;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:showTips('" + msg + "')");
                }
            });
        }
    }
}
