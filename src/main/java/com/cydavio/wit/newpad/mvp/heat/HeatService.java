/*
 * Runs a background heartbeat that reports the device to the server every five minutes and carries
 * out the commands it returns. onStartCommand schedules heatBeat on one Timer; each tick sends the
 * MAC hash, the dayap flag while it is pending and the app version until a 200 reply, and
 * BreathePresenterCompl's answer arrives in getBreathe. There, order 1 sets the hardware clock and
 * the daily power schedule, 2 shuts down and 3 restarts, using SerialManager on pad1 devices and
 * only a reboot broadcast elsewhere. onDestroy cancels the timer and the pending request.
 */
package com.cydavio.wit.newpad.mvp.heat;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.hardware.SerialManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.ljy.devring.DevRing;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.BreatheEntity;
import com.cydavio.wit.newpad.mvp.heat.presenter.BreathePresenterCompl;
import com.cydavio.wit.newpad.mvp.heat.view.IBreatheView;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.tools.TimeUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.internal.StringUtil;

public class HeatService extends Service implements IBreatheView{

    private static final String TAG = "HeatService";

    /**
     * Current heartbeat task, kept so a repeated start command can cancel it before scheduling a
     * new one.
     */
    private TimerTask mTimerTask;
    /**
     * Single timer thread shared by every scheduled task; created in onCreate and cancelled in
     * onDestroy.
     */
    private Timer mTimer;
    private String appVersion;
    //标记是否已同步版本号
    private boolean isSyncAppversion = false;
    //每天开关机标记
    private int dayap;

    private BreathePresenterCompl breathePresenterCompl;
    /**
     * Assigned only in onCreate when getKeyIsPad1() is true; the methods that call it are reached
     * only through the pad1 branch of getBreathe. Being static, it belongs to the class rather
     * than one service instance.
     */
    public static SerialManager mSerialManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RingLog.d("HeatService onCreate");

        breathePresenterCompl = new BreathePresenterCompl(HeatService.this);
        mTimer = new Timer();

        // On pad1 devices dayap starts at 1, so heartbeats ask for the daily schedule until
        // setApByDay succeeds; elsewhere it stays 0 and is never sent.
        if (BanCardApplication.PF.getKeyIsPad1()){
            mSerialManager = (SerialManager) getSystemService("serial");
            dayap = 1;
        }

        //获取当前软件版本号
        appVersion = AppInfoUtil.getVerName(HeatService.this);

        // From API 26 the service is moved to the foreground with notification id 1 on the channel
        // named default; below that it runs as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification =
                    new Notification.Builder(this, "default")
                            .build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            //设置为前台服务，这样，服务就不会轻易被系统杀掉
            startForeground(1, notification);
        }

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer !=null){
            mTimer.cancel();
        }
        DevRing.httpManager().stopRequestByTag("getBreathe");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A second start command cancels the previous task first, so only one heartbeat task runs
        // on the shared timer.
        if(mTimerTask !=null){
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                heatBeat();
            }
        };

        // The first tick runs at once, then every 5 * 60 * 1000 = 300000 ms, i.e. five minutes,
        // with fixed delay between runs.
        mTimer.schedule(mTimerTask, 0, 5 * 60 * 1000);
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and reschedules the heartbeat.
        return START_STICKY;
    }

    @Override
    public void getBreathe(BreatheEntity breatheEntity) {
        // Only a reply whose status code parses to 200 is acted on; a non-numeric code throws
        // NumberFormatException out of this callback. Marking the version as synced stops later
        // heartbeats from sending appVersion.
        if(breatheEntity!=null && Integer.parseInt(breatheEntity.getStatusCode())==200){
            isSyncAppversion = true;
            String order = breatheEntity.getOrder();
            RingLog.i("order的值：" + breatheEntity.getOrder());
            if(!TextUtils.isEmpty(order)) {
                // order must be numeric; values other than 1, 2 and 3 do nothing.
                int i_order = Integer.parseInt(order);
                if (BanCardApplication.PF.getKeyIsPad1()){
                    if (i_order == 1){
                        //控制RTC时间
                        if (!TextUtils.isEmpty(breatheEntity.getNowtime())) {
                            String nowTime = breatheEntity.getNowtime();
                            try {
                                Calendar cal = Calendar.getInstance();
                                // nowtime is parsed by TimeUtil.parseTimestamp and split into
                                // year, month, day, hour, minute and second; Calendar months start
                                // at 0, so March (2) is sent as 3. Any parse or hardware exception
                                // is logged and skipped, and the daily schedule below is still
                                // tried.
                                cal.setTime(TimeUtil.parseTimestamp(nowTime));
                                int[] nowTimeInt = new int[6];
                                nowTimeInt[0] = cal.get(cal.YEAR);
                                nowTimeInt[1] = cal.get(cal.MONTH) + 1;
                                nowTimeInt[2] = cal.get(cal.DATE);
                                nowTimeInt[3] = cal.get(cal.HOUR_OF_DAY);
                                nowTimeInt[4] = cal.get(cal.MINUTE);
                                nowTimeInt[5] = cal.get(cal.SECOND);
                                if (mSerialManager.set_mcu_time(nowTimeInt)){
                                    RingLog.i("设置RTC成功：" + Arrays.toString(nowTimeInt));
                                }else {
                                    RingLog.i("设置RTC失败！");
                                }
                            }catch (Exception e){
                                RingLog.e("设置RTC异常：" + e);
                            }
                        }


                        //控制每日开关机时间
                        RingLog.i("设置定时开机时间：" + breatheEntity.getOpentime());
                        RingLog.i("设置定时关机时间：" + breatheEntity.getClosetime());
                        // Both times must be present; if either is empty, dayap keeps its value.
                        if (!TextUtils.isEmpty(breatheEntity.getOpentime()) && !TextUtils.isEmpty(breatheEntity.getClosetime())){
                            // Cleared only once the schedule applies, so later heartbeats ask for it
                            // again until then.
                            if (setApByDay(breatheEntity.getOpentime(),breatheEntity.getClosetime())) {
                                dayap = 0;
                            }
                        }
                    }else if (i_order == 2){
                        //执行关机命令
                        shutdownSystem();
                    }else if (i_order == 3){
                        //执行重启命令
                        restartSystem();
                    }

                }else {
                    // Non-pad1 devices act only on the restart order, by broadcasting
                    // ACTION_REBOOT with these extras instead of using mSerialManager.
                    if (i_order ==3){
                        //执行重启命令
                        Intent intentR = new Intent(Intent.ACTION_REBOOT);
                        intentR.putExtra("nowait", 1);
                        intentR.putExtra("interval", 1);
                        intentR.putExtra("window", 0);
                        sendBroadcast(intentR);
                    }
                }

                
            }

        }
    }

    /* 定时心跳请求 */
    private void heatBeat(){
        // Skips the tick when offline or when no base URL is configured yet; the next tick five
        // minutes later tries again.
        if (!BanCardApplication.PF.getNetwork()){
            return;
        }
        if (TextUtils.isEmpty(DevRing.configureHttp().getBaseUrl())){
            return;
        }
        RingLog.d("heatbeat定时任务心跳请求");
        try {
            String macAddressMd5 = BanCardApplication.PF.getMacAddressMd5();
            // Without a MAC hash no request is sent on this tick.
            if (!StringUtil.isBlank(macAddressMd5)) {
                Map heatBeatMap = new HashMap<>();
                heatBeatMap.put("mac", macAddressMd5);
                // dayap is sent only while above 0, that is until setApByDay has succeeded.
                if (dayap>0){
                    heatBeatMap.put("dayap", dayap+"");
                }
                //没有同步成功才传
                if (!isSyncAppversion){
                    heatBeatMap.put("appVersion", appVersion);
                }
                breathePresenterCompl.getBreathe(heatBeatMap);
            }
        }catch (Exception e){
            RingLog.e("心跳启动失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    //设置每天开关机时间
    private boolean setApByDay(String openTime, String closeTime){
        // Times are expected as hour:minute, e.g. 07:30 gives hour 7 and minute 30; text without a
        // colon yields one element and returns false, while non-numeric parts throw
        // NumberFormatException.
        String[] openTimeA = openTime.split(":");
        String[] closeTimeA = closeTime.split(":");
        if (openTimeA.length < 2 || closeTimeA.length <2){
            return false;
        }
        int open_HOUR_OF_DAY = Integer.parseInt(openTimeA[0]);
        int open_MINUTE = Integer.parseInt(openTimeA[1]);
        int close_HOUR_OF_DAY = Integer.parseInt(closeTimeA[0]);
        int close_MINUTE = Integer.parseInt(closeTimeA[1]);

        // Today's year, month and day are read first, before cal is moved to the date from
        // TimeUtil.getDate(1).
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(cal.YEAR);
        int month = cal.get(cal.MONTH) + 1;
        int day = cal.get(cal.DATE);

        cal.setTime(TimeUtil.getDate(1));

        // Layout of the ten values: indexes 0 to 2 hold the date from TimeUtil.getDate(1), 3 and 4
        // the open hour and minute, 5 to 7 today's date, 8 and 9 the close hour and minute.
        int[] nowTimeInt = new int[10];
        nowTimeInt[0] = cal.get(cal.YEAR);
        nowTimeInt[1] = cal.get(cal.MONTH) + 1;
        nowTimeInt[2] = cal.get(cal.DATE);

        nowTimeInt[3] = open_HOUR_OF_DAY;
        nowTimeInt[4] = open_MINUTE;

        nowTimeInt[5] = year;
        nowTimeInt[6] = month;
        nowTimeInt[7] = day;

        nowTimeInt[8] = close_HOUR_OF_DAY;
        nowTimeInt[9] = close_MINUTE;

        // Enabling runs only if setting succeeded, and true is returned only if check_onoff_by_day
        // then reports 1; any other outcome returns false, so dayap stays pending.
        if (mSerialManager.set_onoff_by_day(nowTimeInt) && mSerialManager.enable_onoff_by_day(1)){
            RingLog.i("启动按天开关机成功成功");
            int setDayTime = mSerialManager.check_onoff_by_day();
            if (setDayTime ==1){
                RingLog.i("当前按天开关机设置：" + setDayTime);
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the hardware call's result, which getBreathe does not use.
     */
    private boolean shutdownSystem(){
        //关机
        if (mSerialManager.shutdown_system()){
            RingLog.i("关机成功");
            return true;
        }
        RingLog.i("关机失败");
        return false;
    }
    /**
     * Works like shutdownSystem, but for the restart call.
     */
    private boolean restartSystem(){
        if (mSerialManager.restart_system()){
            RingLog.i("重启成功");
            return true;
        }
        RingLog.i("重启失败");
        return false;
    }
}
