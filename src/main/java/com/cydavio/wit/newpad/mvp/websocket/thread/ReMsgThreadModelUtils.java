/*
 * Holds a process-wide Context, a single-thread executor, a cached thread pool and a Handler on
 * the main looper for posting work back to the UI thread. init must run with a Context before
 * getContext is used, or getContext throws. getInstance creates the shared instance lazily with
 * double-checked locking.
 */
package com.cydavio.wit.newpad.mvp.websocket.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReMsgThreadModelUtils {

    private static Context context;
    private static ReMsgThreadModelUtils mInstance;
    private ExecutorService singleThreadScheduledExecutor;
    private ExecutorService cachedThread;

    private Handler mDelivery;

    public static void init(Context context){
        ReMsgThreadModelUtils.context = context;
    }

    public static ReMsgThreadModelUtils getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (mInstance == null) {
            synchronized (ReMsgThreadModelUtils.class) {
                if (mInstance == null) {
                    mInstance = new ReMsgThreadModelUtils();
                }
            }
        }
        return mInstance;
    }

    public ReMsgThreadModelUtils() {
        // Tasks run one at a time in submission order. getGlobalThreadPool exposes this executor
        // only as an ExecutorService.
        singleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Creates threads on demand and reuses idle ones.
        cachedThread = Executors.newCachedThreadPool();
        // Runnables posted here run on the UI thread, whatever thread posts them.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 默认回调执行器
     */
    public Handler getDelivery() {
        return mDelivery;
    }


    /**
     * 获取上下文句柄
     */
    public static Context getContext() {
        if (context!=null){
            return context;
        }else
        {
            throw new IllegalStateException("请先在全局Application中调用 ReMsgThreadModelUtils.init() 初始化！");
        }
    }

    /**
     * 获取全局单线程池
     */
    public ExecutorService getGlobalThreadPool() {
        return singleThreadScheduledExecutor;
    }

    /**
     * 获取全局缓存池
     */
    public ExecutorService getCachedThread() {
        return cachedThread;
    }

}
