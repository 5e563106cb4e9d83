// Stand-in for the DevRing library (com.ljy.devring), which is not served: a small working
// replacement over Retrofit, OkHttp and RxJava 2, written from the app's calls.
package com.ljy.devring;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ljy.devring.base.activity.IBaseActivity;
import com.ljy.devring.http.HttpConfig;
import com.ljy.devring.http.HttpManager;
import com.ljy.devring.other.OtherConfig;
import com.ljy.devring.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Entry point: init(app) first, then the configure* calls, then create().
 */
public class DevRing {

    private static Application sApplication;
    private static final HttpConfig sHttpConfig = new HttpConfig();
    private static final OtherConfig sOtherConfig = new OtherConfig();
    private static final HttpManager sHttpManager = new HttpManager();
    private static boolean sCrashHandlerSet;

    /**
     * Keeps the application context and registers each IBaseActivity whose isUseEventBus() is true
     * with EventBus from its creation to its destruction.
     */
    public static void init(Application application) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof IBaseActivity && ((IBaseActivity) activity).isUseEventBus()) {
                    EventBus.getDefault().register(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (EventBus.getDefault().isRegistered(activity)) {
                    EventBus.getDefault().unregister(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static HttpConfig configureHttp() {
        return sHttpConfig;
    }

    public static OtherConfig configureOther() {
        return sOtherConfig;
    }

    /**
     * Applies the configuration: the HTTP client is built again with it on the next request, and
     * the crash diary is switched on when asked for.
     */
    public static void create() {
        sHttpManager.reset();
        if (sOtherConfig.isUseCrashDiary() && !sCrashHandlerSet) {
            sCrashHandlerSet = true;
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                writeCrashDiary(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
    }

    public static HttpManager httpManager() {
        return sHttpManager;
    }

    public static Context getContext() {
        return sApplication;
    }

    // One file per crash: files/crash/<time>.txt
    private static void writeCrashDiary(Throwable throwable) {
        File dir = FileUtil.getDirectory(sApplication.getFilesDir() + File.separator + "crash");
        try (PrintWriter writer = new PrintWriter(new File(dir, System.currentTimeMillis() + ".txt"))) {
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
