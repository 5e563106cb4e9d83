/*
 * Runs Tencent audio and video calls started from the web page and bills their duration. The page
 * calls TRTCCall through the JavaScript bridge, which records the call on the application and asks
 * the presenter for a number. startTrtc then opens the websocket, starts the invite timeout,
 * registers mTrtcCallingListen and launches the audio or video calling screen. When the remote
 * user joins, a repeating timer checks the elapsed count against the remaining time, and
 * hangupCall reports the final count through endCall, storing it in the local ycalllog table if
 * the report fails. Every exit path goes through unifiedExit, which shuts the call down and sends
 * the web page back.
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.trtclib.model.TRTCCallingControl;
import com.example.trtclib.ui.audio.AudioCallingActivity;
import com.example.trtclib.ui.video.VideoCallingActivity;
import com.example.trtclib.ui.view.TRTCCallingListen;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.db.DBManager;
import com.cydavio.wit.newpad.entity.CallNumEntity;
import com.cydavio.wit.newpad.entity.LoginEntity;
import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;
import com.cydavio.wit.newpad.entity.TRTCCallEntity;
import com.cydavio.wit.newpad.entity.YCallogEntity;
import com.cydavio.wit.newpad.mvp.call.CallUtil;
import com.cydavio.wit.newpad.mvp.call.model.GetCallNoModelCompl;
import com.cydavio.wit.newpad.mvp.call.model.ReduceTimeModelCompl;
import com.cydavio.wit.newpad.mvp.call.presenter.GetCallNoPresenterCompl;
import com.cydavio.wit.newpad.mvp.call.presenter.ReduceTimePresenterCompl;
import com.cydavio.wit.newpad.mvp.call.view.IGetCallNoView;
import com.cydavio.wit.newpad.mvp.call.view.IReducetimeView;
import com.cydavio.wit.newpad.mvp.login.model.LoginOutModelCompl;
import com.cydavio.wit.newpad.mvp.login.presenter.LoginOutPresenterCompl;
import com.cydavio.wit.newpad.mvp.login.view.ILoginOutView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//腾讯sdk扩展
public class TRTCCallActivity extends BaseWebSocketWebViewActivity implements IGetCallNoView, IReducetimeView,ILoginOutView {
    /**
     * Call kind taken from the page: 1 is audio and 2 is video. It is -1 until TRTCCall sets it,
     * and it picks both the calling screen and the back index sent to the page.
     */
    protected int type=-1;
    /**
     * Static, so every instance shares it. It is true from the remote user joining until
     * hangupCall, so endCall runs at most once per call.
     */
    protected static boolean isStartCall;
    /**
     * Debounce flag: while it is true, TRTCCall ignores repeated clicks for 3 seconds.
     */
    protected boolean isCalling;
    /**
     * Set when the calling screen reports the user leaving, so later websocket busy or control
     * notices do not run a second exit. startTrtc clears it.
     */
    private boolean isInitiativeHangup=false;
    /**
     * 通话计时开始*
     */
    protected Timer deductionTime;
    private TimerTask deductionTask;
    /**
     * Last count from getMinute. endCall reports it, and a failed report stores it. Each outcome
     * of the end report resets it to 0.
     */
    private int minute = 0;
    protected GetCallNoPresenterCompl getCallNoPresenterCompl;
    private ReduceTimePresenterCompl reduceTimePresenterCompl;
    private LoginOutPresenterCompl loginOutPresenterCompl;
    protected Timer offlineTimer;
    private Activity mVideoCallingActivity;
    private Context mContext;
    private TRTCCallEntity trtcCallEntity;
    /**
     * Counts ticks of the invite timer, which fires every 10 s.
     */
    private int timeOutCount = 0; //等待时长
    /**
     * After the sixth tick the invitation times out.
     */
    private final int waitingTimeOut=6;//等待超时时长 60秒
    private Timer timeOutTimer;
    private TimerTask timeOutTask;
    private boolean reduce_success = true;//扣费时长上传是否成功
    private MediaPlayer mMediaPlayer;
    /**
     * Supplies the batch number and remaining time. endCall and the failure handlers read it
     * without a null check, so it must be set before a started call ends.
     */
    protected YCallogEntity yCallog;


    /**
     * Reads the call data from the intent extra trtcJsonData. A later TRTCCall from the page
     * replaces it.
     */
    @Override
    protected void onInit() {
        super.onInit();
        mContext = this;
        Intent intent = getIntent();
        String trtcJsonData = intent.getStringExtra("trtcJsonData");
        trtcCallEntity = JSON.parseObject(trtcJsonData, TRTCCallEntity.class);

        getCallNoPresenterCompl = new GetCallNoPresenterCompl(this, this, new GetCallNoModelCompl());
        reduceTimePresenterCompl = new ReduceTimePresenterCompl(this, new ReduceTimeModelCompl());
        loginOutPresenterCompl=new LoginOutPresenterCompl(this,this,new LoginOutModelCompl());
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }


    @Override
    public void onGetCallNumSuccess(CallNumEntity callNumEntity) {  //获取呼叫号码
    }

    /**
     * A status other than 200 stores the batch number and count in ycalllog. For example, status
     * "500" with minute 4 inserts (batchno, 4). A 200 with remaining time of 0 or less only clears
     * reduce_success.
     */
    @Override
    public void onEndCallSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {
        RingLog.i("结束通话成功:" + "--状态码：" + reduceTimeMsgEntity.getStatusCode() + "--剩余时长：" + reduceTimeMsgEntity.getRemainTime());
        if (reduceTimeMsgEntity == null || Integer.parseInt(reduceTimeMsgEntity.getStatusCode()) != 200) {
            reduce_success = false;
            DBManager dbManager = DBManager.getInstance(mContext);
            dbManager.open();
            dbManager.execSql("insert into ycalllog(batchno,minute) values(?,?) ", new Object[]{yCallog.getBatchNo(), minute});
            dbManager.close();
        } else {
            if (reduceTimeMsgEntity.getRemainTime() <= 0) {
                reduce_success = false;
            }
        }
        minute = 0;
    }

    @Override
    public void onReduceTimeSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity) {
        RingLog.i("扣费成功");
    }

    /**
     * On a failed end report, stores the same row as a refused report, so the count is not lost.
     */
    @Override
    public void onEndCallError() {
        RingLog.i("结束通话失败");
        reduce_success = false;
        DBManager dbManager = DBManager.getInstance(mContext);
        dbManager.open();
        dbManager.execSql("insert into ycalllog(batchno,minute) values(?,?) ", new Object[]{yCallog.getBatchNo(), minute});
        dbManager.close();
        minute = 0;
    }

    /**
     * Stops the deduction, offline and invite timers, whose tasks would otherwise call back into
     * this finished activity, and closes the calling screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        initDeductionTime();
        if (offlineTimer != null) {
            offlineTimer.cancel();
        }
        if(mVideoCallingActivity!=null){
            mVideoCallingActivity.finish();
        }
        initTimeOutTimer();
    }


    /**
     * 腾讯采用eventbus 广播监听状态，服务器连不上或者其他情况
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(Boolean status) {
        RingLog.i("腾讯音视频-eventBus响应-------");
        // Only a disconnect that arrives while the deduction timer exists, meaning a call is in
        // progress, starts the offline countdown.
        if (!status && deductionTime != null) {
            offlineDurationCount();
        }
    }

    private void offlineDurationCount() {
        // A later drop restarts the 30 s wait instead of adding a second one.
        if (offlineTimer != null) {
            offlineTimer.cancel();
        }
        offlineTimer = new Timer();
        TimerTask offlineTask = new TimerTask() {
            @Override
            public void run() {
                // The network is checked again after 30 s. If it has come back, the call continues
                // untouched.
                if (!BanCardApplication.PF.getNetwork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hangupCall();
                            sendVideoOrAudio(4);
                            unifiedExit();
                            RingToast.show(mContext.getString(R.string.ctrl_call_network_error));
                        }
                    });
                }
            }
        };
        offlineTimer.schedule(offlineTask, 30 * 1000);
    }

    /**
     * 结束通话 同事扣费
     **/
    private void hangupCall() {
        // Reports the duration only once per started call. The page is then sent back by type: 1
        // gives index 2, 2 gives index 3, and any other positive type gives 4.
        if (isStartCall) {
            endCall();
            isStartCall = false;
        }
        if(type>0){
            int backIntent=-1;
            switch (type){
                case 1:
                    backIntent=2;
                    break;
                case 2:
                    backIntent=3;
                    break;
                default:
                    backIntent=4;
                    break;
            }
            CallUtil.backIndex(backIntent,webView);
        }
    }

    /**
     * Replaces any running timer and ticks immediately, then every 50 s. If yCallog's remaining
     * time is 3 and getMinute returns 4, the tick hangs up and exits.
     */
    private void deductionTime() {
        initDeductionTime();
        deductionTime = new Timer();
        // Always true after initDeductionTime. A fresh task is needed because a cancelled
        // TimerTask cannot be scheduled again.
        if (deductionTask == null) {
            deductionTask = new TimerTask() {
                @Override
                public void run() {
                    minute = getMinute();
                    RingLog.i("通话中累加时长:" + minute);
                    if (yCallog != null && minute > yCallog.getRemainTime()) {
                        // The tick runs on the Timer thread, so hang-up and teardown are posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RingLog.i("挂断电话");
                                hangupCall();
                                //挂断电话还需要关掉WebSocket接收消息
                                unifiedExit();
                            }
                        });
                    }
                }
            };
        }
        deductionTime.schedule(deductionTask, 0, 50 * 1000);
    }


    private void endCall() {
        // The timer is stopped first so a late tick cannot start a second hang-up while the end
        // report is being sent.
        initDeductionTime();
        Map<String, Object> params = new HashMap<>();
        params.put("batchno", yCallog.getBatchNo());
        // Kept in minute, which a refused or unanswered report queues.
        minute = getMinute();
        params.put("minute", minute);
        // Marks this report as the end of the call, as opposed to a running deduction.
        params.put("isEndCall", 1);
        RingLog.i("腾讯云通话时长：" + minute);
        reduceTimePresenterCompl.getEndCallInfo(params);

    }

    /**
     * A cancelled Timer cannot schedule again, so both references are cleared. This lets
     * deductionTime build new ones. deductionTime always creates both together, so deductionTask
     * is non-null here.
     */
    private void initDeductionTime() {
        if (deductionTime != null) {
            deductionTime.cancel();
            deductionTask.cancel();
            deductionTask = null;
            deductionTime = null;
        }
    }


    public void startTrtc() {
        // The websocket and the invite timeout start before the calling screen, so a busy notice
        // or a timeout can end the attempt.
        startWebSocket(trtcCallEntity, type);
        startTimeOutCount();

        TRTCCallingControl.getInstance().addCallingListen(mTrtcCallingListen);
        // Receiver is accountId#userName, and the room key is accountId@userAccountId.
        String receiver = trtcCallEntity.getAccountId() + "#" + trtcCallEntity.getUserName();
        String createRoom = trtcCallEntity.getAccountId() + "@" + trtcCallEntity.getUserAccountId();
        int sdkAppId = 0;
        // A missing SDK app id stays 0. A non-numeric one makes parseInt throw.
        if (trtcCallEntity.getSdkAppId() != null) {
            sdkAppId = Integer.parseInt(trtcCallEntity.getSdkAppId());
        }
        String userSig = trtcCallEntity.getUserSig();
        isInitiativeHangup=false;
        // Any type other than 1 or 2 opens no calling screen, while the websocket and timeout keep
        // running.
        if (type == 1) {
            AudioCallingActivity.startCallSomeone(this, receiver, createRoom, sdkAppId, userSig);
        } else if (type == 2) {
            VideoCallingActivity.newpadCallSomeone(this, receiver, createRoom, sdkAppId, userSig);
        }
    }

    /**
     * 对方结束通话
     */
    private TRTCCallingListen mTrtcCallingListen = new TRTCCallingListen() {
        // Keeps the calling screen so stopTrtcActivity and onDestroy can finish it.
        @Override
        public void getActivity(Activity mContext) {
            mVideoCallingActivity = mContext;
        }

        @Override
        public void onUserEnter() {

        }

        // If the call never started, sends code 4 first. hangupCall then reports duration only
        // when isStartCall is still set.
        @Override
        public void onUserLeave() {
            isInitiativeHangup=true;
            if(!isStartCall){
                sendVideoOrAudio(4);
            }

            unifiedExit();
            hangupCall();
        }

        // Billing starts only once the remote user actually joins, and the invite timeout stops at
        // that point.
        @Override
        public void onRemoteUserEnterRoom() {
            RingLog.i("如果有用户同意进入通话，那么会收到此回调");
            deductionTime();
            isStartCall = true;
            initTimeOutTimer();
        }

        @Override
        public void onRemoteUserLeaveRoom() {
            unifiedExit();
            hangupCall();
        }
    };

    /**
     * Called by the web page. When the network is down it only warns, and the rest still runs.
     */
    @JavascriptInterface
    public void TRTCCall(String data) {
        if (!BanCardApplication.PF.getNetwork()) {
            RingToast.show(R.string.network_is_not_available);
        }
        RingLog.i("isCalling:"+isCalling);
        if(isCalling){
            return;
        }
        RingLog.i("腾讯云音视频初始信息：");
        this.trtcCallEntity = JSON.parseObject(data, TRTCCallEntity.class);
        type = trtcCallEntity.getType();
        ToastUtils.showShort(R.string.ctrl_call_loading, trtcCallEntity.getUaName());
        getCallNumInfo(trtcCallEntity);
        isCalling=true;
        // Clears the debounce after 3 seconds, whatever happened to the request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isCalling=false;
            }
        }, 3000);
    }

    /**
     * Stores a new call log on the application with the tel, remaining time and start time. It
     * then requests the number for this type; the reply goes to onGetCallNumSuccess.
     */
    private void getCallNumInfo(TRTCCallEntity trtcCallEntity) {
        YCallogEntity yCallogEntity = new YCallogEntity();
        yCallogEntity.setPhoneNumber(trtcCallEntity.getTel());
        yCallogEntity.setRemainTime(trtcCallEntity.getRemainTime());
        yCallogEntity.setCallTime(new Date());
        yCallogEntity.setCallTimemills(System.currentTimeMillis());
        yCallogEntity.setTrtcCallEntity(trtcCallEntity);
        BanCardApplication.application.setyCallog(yCallogEntity);
        getCallNoPresenterCompl.getCallNumInfo(type + "");
    }

    /**
     * Ignored after the user has left. Otherwise the busy tone plays on the UI thread.
     */
    @Override
    protected void inviterIsBusy() {
        super.inviterIsBusy();
        if(isInitiativeHangup){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unifiedUserBusy();
            }
        });
    }

    /**
     * Plays the busy tone if the call had not started, or exits if it had. hangupCall then reports
     * the duration when the call was running.
     */
    @Override
    protected void webSocketControlActivity() {
        super.webSocketControlActivity();
        if(isInitiativeHangup){
            return;
        }
        // Read before hangupCall below clears it, while the runnable is still waiting for the UI thread.
        final boolean started = isStartCall;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    nowUserBusy();
                } else {
                    unifiedExit();
                }
            }
        });
        hangupCall();
    }


    //统一退出处理
    private void unifiedExit() {
        // Only the websocket disconnect waits one second; the logout, screen and player shutdown,
        // timeout clearing and page back run at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disconnectWebsocket();
            }
        }, 1000);
        loginOutPresenterCompl.louginOut();
        stopTrtcActivity();
        initTimeOutTimer();
        if(type>0){
            int backIntent=-1;
            switch (type){
                case 1:
                    backIntent=2;
                    break;
                case 2:
                    backIntent=3;
                    break;
                default:
                    backIntent=4;
                    break;
            }
            CallUtil.backIndex(backIntent,webView);
        }
    }

    /**
     * The player is created at once but starts after 2 seconds. When playback ends, unifiedExit
     * runs.
     */
    private void unifiedUserBusy(){
        mMediaPlayer = MediaPlayer.create(TRTCCallActivity.this, R.raw.user_busy);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong("用户正忙，请稍后在播");
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
        }, 2000);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                unifiedExit();
            }
        });
    }

    /**
     * Same as unifiedUserBusy, but the tone starts immediately.
     */
    private void nowUserBusy(){
        mMediaPlayer = MediaPlayer.create(TRTCCallActivity.this, R.raw.user_busy);
        ToastUtils.showLong("用户正忙，请稍后在播");
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                unifiedExit();
            }
        });
    }

    /**
     * Stopping and releasing the player here lets any exit cut off a busy tone, and nulling it
     * prevents a second release.
     */
    public void stopTrtcActivity() {
        if (mVideoCallingActivity != null) {
            mVideoCallingActivity.finish();
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Adds one to the calling screen's timeCount, so a call that has just begun counts as 1. The
     * audio counter is used for type 1 and the video counter for every other type.
     */
    private int getMinute() {
        int minute = type == 1 ? AudioCallingActivity.timeCount() : VideoCallingActivity.timeCount();
        return minute + 1;
    }

    @Override
    public void onLoginOutSuccess(LoginEntity loginEntity) {}

    @Override
    public void onLoginOutError() {
        RingLog.e("退出登录失败");
    }

    /**
     * The first tick runs at once, so the count reaches 6 at about 50 s. It then sends code 3,
     * exits and, for video, calls changeCallTypeByapp on the page.
     */
    private void startTimeOutCount(){
        if(timeOutTimer==null){
            timeOutTimer=new Timer();
        }
        if(timeOutTask==null){
            timeOutTask = new TimerTask() {
                @Override
                public void run() {
                    timeOutCount++;
                    RingLog.i("邀请等待时长:" + timeOutCount);
                    if(timeOutCount>=waitingTimeOut){
                        sendVideoOrAudio(3);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(R.string.waiting_time_out);
                                unifiedExit();
                                if (webView != null && type == 2) {
                                    webView.loadUrl("javascript:changeCallTypeByapp()");
                                }
                            }
                        });
                    }
                }
            };
        }
        timeOutTimer.schedule(timeOutTask,0,  10* 1000);
    }

    /**
     * Resets the count so the next invitation starts from zero. The Timer and task are discarded
     * because cancelled ones cannot be reused.
     */
    private void initTimeOutTimer(){
        timeOutCount=0;
        if(timeOutTimer!=null){
            timeOutTimer.cancel();
            timeOutTask.cancel();
            timeOutTimer=null;
            timeOutTask=null;
        }
    }

}
