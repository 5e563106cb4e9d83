/*
 * Turns a connectivity result into an action on the shared web view. In HTML cache mode the page
 * is told through its JavaScript online() or offline() functions. Otherwise an online result loads
 * either the main pad page or the registration page, and an offline result opens
 * NetworkWaitActivity while the app is in the foreground. A null web view only logs an error.
 */
package com.cydavio.wit.newpad.mvp.network;

import android.content.Context;
import android.content.Intent;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.NetworkWaitActivity;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

public class NetworkMonitorUtil {
    private static String TAG = "NetworkMonitorUtil";

    /**
     * isNetwork is a boxed Boolean that is unboxed in the tests below, so a null value throws;
     * context is used for the background check and to start the activity.
     */
    public static void showNetWorkPop(X5WebView webView, Boolean isNetwork, Context context) {
        if (webView != null) {
            if (BanCardApplication.PF.getHTMLCACHE()) {
                // In cache mode the JavaScript call is posted, so it runs on the web view's thread
                // whichever thread the caller is on.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String loadUrl;
                        if (isNetwork) {
                            loadUrl = "javascript:online()";
                        } else {
                            loadUrl = "javascript:offline()";
                        }
                        MyLog.i(TAG, "load data:" + loadUrl);
                        RingLog.i("离线或在线：" + loadUrl);
                        webView.loadUrl(loadUrl);
                    }
                });
            } else {
                if (isNetwork) {
                    // Registered devices get the main page keyed by the MD5 of the MAC address and
                    // set Config.USEISNETWORK; unregistered ones get the registration form keyed
                    // by the raw MAC, plus a toast that shows the MAC.
                    if (BanCardApplication.PF.getRegister()) {
                        MyLog.i(TAG + "-" + "postNetWork", "1 minute Timer -load pad main url");
                        RingLog.i("load首页mac=" + BanCardApplication.PF.getMacAddressMd5());
                        webView.loadUrl(Config.getApi("/five/pad/indexv2?mac=" + BanCardApplication.PF.getMacAddressMd5()));
                        Config.USEISNETWORK = true;
                    } else {
                        MyLog.i(TAG + "-" + "postNetWork", "1 minute Timer -load pad register url");
                        RingLog.i("load注册mac=" + BanCardApplication.PF.getMacAddressMd5());
                        RingToast.show("load注册mac=" + BanCardApplication.PF.getMacAddressMd5());
                        webView.loadUrl(Config.getApi("/intfapp/showRegister.do?mid=" + BanCardApplication.PF.getMacAddress())
                                + "&machineType=宿舍电子牌,电子牌");
                    }
                } else {
                    //防止网络中断，跳转到无网络连接页面
                    Boolean isInbackgroud = AppInfoUtil.isAppInBackground(context);
                    RingLog.i("是否后台运行:" + isInbackgroud);
                    // The waiting screen is skipped while the app is in the background;
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may be a service rather
                    // than an activity.
                    if (!isInbackgroud) {
                        RingLog.i("即将进入到无网络页面");
                        MyLog.i(TAG, "jump to NetworkWaitActivity");
                        Intent intent = new Intent(context, NetworkWaitActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            }
        } else {
            RingLog.e("webView等于空");
        }
    }
}
