/*
 * Background service that keeps the device's online state current in two ways: a timer that calls
 * a heartbeat endpoint every minute, and a broadcast receiver for connectivity and Wi-Fi changes.
 * Both ways store the result in BanCardApplication.PF, pass it to
 * NetworkMonitorUtil.showNetWorkPop to update the shared web view, and upload timecards when
 * online. Each timer tick, and each receiver event that reports a usable network, also tries to
 * open the environment chooser page. onCreate sets up the receiver, presenter, timecard helper and
 * timer, and onDestroy takes them down.
 */
package com.cydavio.wit.newpad.mvp.network;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ljy.devring.DevRing;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.mvp.network.model.NetWorkModelCompl;
import com.cydavio.wit.newpad.mvp.network.presenter.NetWorkPresenterCompl;
import com.cydavio.wit.newpad.mvp.offlineTime.TimecardHelper;
import com.cydavio.wit.newpad.tools.NetworkUtils;
import com.cydavio.wit.newpad.view.x5webview.WebViewClientUtils;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkMonitorService extends Service {
    private String TAG = "NetworkMonitorService";
    private Context context;
    private boolean running;
    private NetWorkPresenterCompl netWorkPresenterCompl;
    TimecardHelper timecardHelper;
    private Timer timer;
    /**
     * Public and static, and never assigned in this class, so it is set from outside; while it is
     * null the chooser load is skipped and showNetWorkPop only logs.
     */
    public static X5WebView mWebView;
    private boolean webview = false;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onDestroy; the three actions cover general
        // connectivity changes, Wi-Fi being switched on or off, and the Wi-Fi connection state.
        registerReceiver(mReceiver, filter);
        context = this;
        netWorkPresenterCompl = new NetWorkPresenterCompl(new NetWorkModelCompl());
        running = true;
        timecardHelper = new TimecardHelper(context);
        onInitView();
        // From Android O the service runs in the foreground with notification id 1 on the
        // "default" channel, and FLAG_NO_CLEAR keeps that notification from being cleared by the
        // user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this, "default");
            Notification notification = builder.getNotification();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            int notificationId = 1;
            startForeground(notificationId, notification);
        }
    }

    private void onInitView() {
        // Starts the heartbeat: the task fires at once and then every 60 * 1000 ms, once a minute,
        // on the Timer's own background thread rather than the main thread.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                String url = DevRing.configureHttp().getBaseUrl();
                // Until a base URL is configured there is no server to call, so the whole tick is
                // skipped and tried again a minute later.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                loadChooseenvHtml();
                postNetWork();
            }
        };
        timer.schedule(timerTask, 0, 60 * 1000);
    }

    /**
     * Acts only when a web view exists and PF says no environment has been chosen yet; the load is
     * posted because the timer thread also calls this and the web view must be driven from its own
     * thread.
     */
    private void loadChooseenvHtml() {
        if (mWebView != null && !BanCardApplication.PF.getIsChooseEnvironment()) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Any dialog held by WebViewClientUtils is closed first so it does not stay
                    // over the chooser page.
                    if (WebViewClientUtils.msgDialog != null) {
                        WebViewClientUtils.msgDialog.dismiss();
                    }
                    mWebView.loadUrl(Config.getApi("/machine/chooseenv.jsp") + "?machineType=pad");
                }
            });
        } else {
            RingLog.i("webview为空");
        }
    }

    /**
     * Asks the presenter for one heartbeat and returns at once; the result arrives later through
     * the callback. The catch covers only failures while starting the request, not errors inside
     * the callback.
     */
    private void postNetWork() {
        try {
            netWorkPresenterCompl.postNetWork(new RequestCallback() {
                @Override
                public void onResponse(boolean isNetwork) {
                    super.onResponse(isNetwork);
                    // Online: the page is updated before the PF flag is set, then any stored
                    // timecards are uploaded.
                    if (isNetwork) {
                        NetworkMonitorUtil.showNetWorkPop(mWebView, true, context);
                        RingLog.i("NetworkMonitorService-有网");
                        BanCardApplication.PF.setNetwork(true);
                        timecardHelper.uploadTimecard();
                    } else {
                        // Offline: the device-level availability is logged next to the result,
                        // which separates an unreachable server from a dropped link in the logs.
                        RingLog.i("当前是否有网络:" + NetworkUtils.isNetAvailable(context));
                        RingLog.i("NetworkMonitorService-无网");
                        BanCardApplication.PF.setNetwork(false);
                        NetworkMonitorUtil.showNetWorkPop(mWebView, false, context);
                    }
                }
            }, context);
        } catch (Exception e) {
            RingLog.e("心跳网络定时器启动失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reacts at once to connectivity broadcasts instead of waiting for the next tick; it checks
     * only the local active network and does not contact the server.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection at all; when one is available the chooser
            // page load is tried again as well.
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                NetworkMonitorUtil.showNetWorkPop(mWebView, true, context);
                timecardHelper.uploadTimecard();
                RingLog.i("BroadcastReceiver-" + "有网");
                BanCardApplication.PF.setNetwork(true);
                loadChooseenvHtml();
            } else {
                NetworkMonitorUtil.showNetWorkPop(mWebView, false, context);
                RingLog.i("BroadcastReceiver-" + "无网");
                BanCardApplication.PF.setNetwork(false);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        RingLog.i("销毁网络定时器...");
        // Mirrors onCreate: unregisters the receiver, stops further timer ticks and cancels any
        // heartbeat still in flight through the "network" tag that NetWorkPresenterCompl gives its
        // request.
        unregisterReceiver(mReceiver);
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        DevRing.httpManager().stopRequestByTag("network");
    }
}
