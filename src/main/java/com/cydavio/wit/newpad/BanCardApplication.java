/*
 * Sets up process-wide state at app start: attachBaseContext installs MultiDex, then onCreate
 * initialises the utility library, fills the static packeName, application and PF references,
 * starts the X5 web kernel and the DevRing setup, launches a background thread that runs offline
 * time deduction every minute, hooks WebView and registers notification channels. The static
 * fields stay empty or null until onCreate has run. A call-log entity and an X5WebView are kept on
 * the instance and shared through plain getters and setters.
 */
package com.cydavio.wit.newpad;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.ljy.devring.DevRing;
import com.ljy.devring.other.toast.ToastBlackStyle;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.entity.YCallogEntity;
import com.cydavio.wit.newpad.mvp.call.OfflineTimeDeductionThread;
import com.cydavio.wit.newpad.notification.NotificationChannels;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.tools.sharedpreferences.BasePfConfig;
import com.cydavio.wit.newpad.view.x5webview.WebViewUtils;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

public class BanCardApplication extends Application {

    /**
     * Empty until onCreate copies getPackageName() into it.
     */
    public static String packeName = "";
    /**
     * Null until onCreate assigns it; ReduceTimeThread reads it when it starts, which is why the
     * thread is started only after this is set.
     */
    public static BanCardApplication application = null;

    //通话统计变量
    private  YCallogEntity yCallog;
    //X5

    private X5WebView x5WebView;
    /**
     * Created in onCreate, so any read before that sees null.
     */
    public static BasePfConfig PF;


    /**
     * Static HashMap shared by the whole process; it has no synchronization of its own.
     */
    public static final Map<String, String> selfCheckMap = new HashMap<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 在 attachBaseContext 中安装 MultiDex
        MultiDex.install(this);
    }

    public YCallogEntity getyCallog() {
        return yCallog;
    }

    public void setyCallog(YCallogEntity yCallog) {
        this.yCallog = yCallog;
    }

    /**
     * Built with the Application object but not started until onCreate, after the static fields it
     * depends on are assigned.
     */
    private final ReduceTimeThread reduceTimeThread = new ReduceTimeThread();

    public X5WebView getX5WebView() {
        return x5WebView;
    }

    public void setX5WebView(X5WebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stands for utilcode's UtilsFileProvider, which the library's merged manifest starts before
        // onCreate: AppUtils.relaunchApp needs Utils set up on the main thread.
        Utils.init(this);
        packeName = getPackageName();
        application = this;
        PF = new BasePfConfig(this);
        initTBS();
        initDevRing();
        // setDaemon must be called before start(), because Thread rejects it on a running thread;
        // as a daemon it does not keep the process alive on its own.
        reduceTimeThread.setDaemon(true);
        reduceTimeThread.start();
        WebViewUtils.hookWebView();
        // Notification channels exist only from Android 8.0 (API 26), so older devices skip this
        // step.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createAllNotificationChannels(this);
        }
    }


    /**
     * Runs the offline deduction forever: it calls deductionTime, sleeps 60 × 1000 = 60,000 ms and
     * repeats; the loop only ends when sleep is interrupted, which prints the trace and lets the
     * thread finish.
     */
    private static class ReduceTimeThread extends Thread {
        @Override
        public void run() {
            try {
                OfflineTimeDeductionThread deductionThread = new OfflineTimeDeductionThread(application);
                while (true) {
                    deductionThread.deductionTime();
                    sleep(60 * 1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the MAC only when none is stored yet, then saves both the raw value and its MD5, so
     * later calls keep the first stored value.
     */
    private void getMacAddress() {
        if (TextUtils.isEmpty(PF.getMacAddress())) {
            String macAddress = DeviceUtils.getMacAddress(this);
            PF.setMacAddress(macAddress);
            PF.setMacAddressMd5(StringUtils.getMD5(macAddress));
        }
    }

    /**
     * DevRing must be initialised first, then configured, and only create() builds the frameworks
     * with those settings, so new options belong before create().
     */
    private void initDevRing() {
        //DevRing初始化
        DevRing.init(this);
        //DevRing网络请求框架配置
        DevRing.configureHttp()
                .setConnectTimeout(30)//连接超时时长
                .setIsUseCache(false)//是否使用缓存
                .setIsUseRetryWhenError(false)//请求超时重试
                .setTimeRetryDelay(3)//超时重试延迟间隔（单位：秒）
                .setIsUseLog( Config.isProduction );//是否打印请求日志
        //DevRing其他功能配置
        DevRing.configureOther()
                .setIsUseCrashDiary( true )//是否记录闪退日志
                .setIsShowRingLog( Config.isProduction )//是否在Logcat中打印DevRing信息
                .setToastStyle(new ToastBlackStyle() );//Toast的样式
        //DevRing各框架创建完毕
        DevRing.create();
    }

    /**
     * Starts the X5 kernel asynchronously; the callback only logs whether the view layer finished
     * initialising.
     */
    private void initTBS() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Passes Config.isProduction as the Bugly debug-mode flag.
     */
    private void initGugly(Context context) {
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：APPID
         * 参数3：是否开启调试模式
         */
        Bugly.init(context, "YOUR_BUGLY_APP_ID",Config.isProduction);
    }
}
