/*
 * Runs a one-to-one TRTC audio call page for either side: the caller (isActive) enters the room at
 * once, while the callee sees an invitation and enters only after tapping dial. Setup runs after
 * the permission check, binds the views, reads call parameters from the launching Intent, and
 * starts a background handler thread that vibrates every second until the talk timer takes over.
 * SDK events arrive on TRTCCloudImplListener, which forwards enter, leave and remote-presence
 * events to the shared TRTCCallingListen and starts the timer. Leaving goes through that listener,
 * and onDestroy exits the room, destroys the shared SDK instance and stops the thread.
 */
package com.example.trtclib.ui.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.example.trtclib.R;
import com.example.trtclib.model.TRTCCallingControl;
import com.example.trtclib.ui.base.CallUtils;
import com.example.trtclib.ui.base.TRTCBaseActivity;
import com.example.trtclib.ui.video.VideoCallingActivity;
import com.example.trtclib.ui.view.TRTCCallingListen;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AudioCallingActivity extends TRTCBaseActivity implements View.OnClickListener {
    private static final String TAG = "AudioCallingActivity";
    /**
     * Intent extra keys: both startCallActivity overloads write them and initDate reads them back.
     */
    private static final String USER_ID = "USER_ID";
    private static final String ROOM_ID = "ROOM_ID";
    private static final String APP_ID = "APP_ID";
    private static final String USER_SIG = "USER_SIG";
    private static final String IS_ACTIVE = "IS_ACTIVE";
    private static final String IS_NEWPAD = "IS_NEWPAD";
    private static final String INVITATION_NAME = "INVITATION_NAME";

    private ImageView mImageBack;//后退键
    private TextView mTextTitle;//标题
    private LinearLayout mMuteLl;//静音
    private ImageView mMuteImg;
    private LinearLayout mHandsfreeLl;//免提
    private ImageView mHandsfreeImg;
    private LinearLayout mHangup;//挂断
    private LinearLayout mDialing;//拨号
    /**
     * Static so timeCount can read the shown elapsed time without an instance; onDestroy clears
     * it.
     */
    private static TextView mTextTime;//计时器
    private boolean isMuteMic = false;//是否静音
    private boolean isHandsFree = false;//是否免提
    /**
     * User IDs with available video, in arrival order; the i-th entry is shown in the i-th view of
     * mRemoteViewList.
     */
    private List<String> mRemoteUidList;//记录房间里的人数
    private String mRoomId;//房间Id
    private String mUserId;//用户Id
    private String mUserSig;//密钥
    private int mAppId;
    private TRTCCloud mTRTCCloud;//核心SDK
    private TRTCCallingListen mTRTCCallingLisen;//双人模式接口
    private TXCloudVideoView mTXCVVLocalPreviewView;//自己预览视图
    private List<TXCloudVideoView> mRemoteViewList;//对方预览视图
    private HandlerThread mTimeHandlerThread;
    /**
     * Bound to mTimeHandlerThread; both the vibration and talk-timer runnables are posted here, so
     * the timer's text update has to go through runOnUiThread.
     */
    private Handler mTimeHandler;
    private Runnable mTimeRunnable;
    private Runnable mVibratorRunnable;
    /**
     * Seconds since the timer started; incremented on the handler thread and read by the UI update
     * it posts.
     */
    private int mTimeCount;
    private int mUserCount = 0;
    private ImageView mSponsorAvatarImg;//头像
    private TextView mTvInvitationName;//头像名称
    private TXDeviceManager mTXDeviceManager;//设备管理模块
    /**
     * True for the caller, false for the callee; defaults to true when the extra is absent.
     */
    private boolean mIsActive;//是否发起拨号
    private GifImageView mGifDh;//gif图
    private LinearLayout mLgif;//gif整页
    private String mInvitationName;
    private boolean mIsFrontCamera = true;//前置摄像头，相机切换辨识
    private boolean mIsNewpad;//平板视频

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiocall_activity_calling);
        // When checkPermission returns false nothing is set up here; onPermissionGranted performs
        // the same three steps in the same order. initDate must come before settingVibrator, which
        // posts to the handler that initDate creates.
        if (checkPermission()) {
            initView();
            initDate();
            settingVibrator();
        }
    }

    private void initView() {
        mImageBack = findViewById(R.id.iv_back);
        mTextTitle = findViewById(R.id.tv_room_number);
        mMuteLl = findViewById(R.id.ll_mute);
        mMuteImg = findViewById(R.id.iv_mute);
        mHandsfreeLl = findViewById(R.id.ll_handsfree);
        mHandsfreeImg = findViewById(R.id.iv_handsfree);
        mTXCVVLocalPreviewView = findViewById(R.id.txcvv_main);
        mHangup = findViewById(R.id.ll_hangup);
        mDialing = findViewById(R.id.ll_dialing);
        mTextTime = findViewById(R.id.tv_time);
        mSponsorAvatarImg = findViewById(R.id.iv_sponsor_avatar);
        mTvInvitationName = findViewById(R.id.tv_invitation_name);
        mGifDh = findViewById(R.id.gv_dh);
        mLgif = findViewById(R.id.ll_gif);
        // Start with the speaker icon off, matching the earpiece route that enterRoom selects.
        mHandsfreeImg.setActivated(isHandsFree);

        mImageBack.setOnClickListener(this);
        mMuteLl.setOnClickListener(this);
        mHandsfreeLl.setOnClickListener(this);
        mHangup.setOnClickListener(this);
        mDialing.setOnClickListener(this);
    }

    private void initDate() {
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // The listener is attached before enterRoom can run further down, so onEnterRoom and
        // onError reach this page.
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        // A dedicated looper thread keeps the one-second vibration and timer ticks off the UI
        // thread.
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
        Intent intent = getIntent();
        mUserId = intent.getStringExtra(USER_ID);
        mRoomId = intent.getStringExtra(ROOM_ID);
        // APP_ID falls back to 0 and IS_ACTIVE to true when the launcher omits them.
        mAppId = intent.getIntExtra(APP_ID, 0);
        mUserSig = intent.getStringExtra(USER_SIG);
        mIsActive = intent.getBooleanExtra(IS_ACTIVE, true);
        mIsNewpad = intent.getBooleanExtra(IS_NEWPAD, false);
        mInvitationName = intent.getStringExtra(INVITATION_NAME);
        //初始化View和房间ID
        mRemoteViewList = new ArrayList<>();
        mRemoteUidList = new ArrayList<>();
        // Only one remote view is registered, so refreshRemoteVideoViews displays at most the
        // first remote user.
        mRemoteViewList.add(findViewById(R.id.trtc_view_1));
        // The caller hides dial and the ringing animation and joins now; the callee keeps them and
        // hides mute and hands-free until it answers through clickDialing.
        if (mIsActive) {
            mDialing.setVisibility(View.GONE);
            mLgif.setVisibility(View.GONE);
            mTvInvitationName.setText("正在邀请对方接通电话，请稍后");
            //直接开始通话（主叫）
            enterRoom();
        } else {
            if (mInvitationName != null) {
                mTvInvitationName.setText(mInvitationName + "邀请你进入语音通话");
            }
            mMuteLl.setVisibility(View.GONE);
            mHandsfreeLl.setVisibility(View.GONE);
        }

        //将当前页面交给通话监听
        mTRTCCallingLisen = TRTCCallingControl.getInstance().getCallingListen();
        if (mTRTCCallingLisen != null) {
            mTRTCCallingLisen.getActivity(this);
        }
    }

    private void enterRoom() {
        //开始进入房间
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(mAppId, mUserId, mUserSig,
                mRoomId, "", "");
        //开始采集声音
        mTRTCCloud.enableAudioVolumeEvaluation(2000);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        //等待APP手动打开扬声器
        mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
        mTRTCCloud.muteLocalAudio(isMuteMic);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();//退出页面，释放SDK
        } else if (viewId == R.id.ll_mute) {
            muteAudio();
        } else if (viewId == R.id.ll_handsfree) {
            //只有被叫方才可以从听筒变为免提
            if(!mIsActive){
                audioRoute();
            }
        } else if (viewId == R.id.ll_hangup) {
            // Hang-up is handed to the listener; this method neither exits the room nor finishes
            // the page, and with no listener the tap has no effect.
            if (mTRTCCallingLisen != null) {
                mTRTCCallingLisen.onUserLeave();
            }
        } else if (viewId == R.id.ll_dialing) {
            clickDialing();
        }
    }

    /**
     * 选择拨号（被叫）
     */
    private void clickDialing() {
        // Answering joins the room and then reveals mute and hands-free; onEnterRoom later starts
        // the timer because mIsActive is false, and starting the timer also stops the vibration.
        mDialing.setVisibility(View.GONE);
        mTvInvitationName.setText("正在通话中");
        enterRoom();
        mMuteLl.setVisibility(View.VISIBLE);
        mHandsfreeLl.setVisibility(View.VISIBLE);
        //取消音频动画
        mLgif.setVisibility(View.GONE);
    }

    /**
     * 静音当前麦克风
     */
    private void muteAudio() {
        // The flag flips first so the icon, the SDK mute state and the toast all show the new
        // state.
        isMuteMic = !isMuteMic;
        mMuteImg.setActivated(isMuteMic);
        // Null once a failed room entry has released the SDK.
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(isMuteMic);
        }
        ToastUtils.showLong(isMuteMic ? R.string.trtccalling_toast_enable_mute
                : R.string.trtccalling_toast_disable_mute);
    }

    /**
     * 切换音频输出模式
     */
    private void audioRoute() {
        // Same pattern as muteAudio: flip, update the icon, apply the route, then report it.
        isHandsFree = !isHandsFree;
        mHandsfreeImg.setActivated(isHandsFree);
        if (isHandsFree) {
            // mTXDeviceManager is fetched once in initDate and reused for every switch.
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
        } else {
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
        }
        ToastUtils.showLong(isHandsFree ? R.string.trtccalling_toast_use_speaker
                : R.string.trtccalling_toast_use_handset);
    }

    @Override
    protected void onPermissionGranted() {
        initView();
        initDate();
        settingVibrator();
    }

    /**
     * 退出TRTC房间，释放TRTC实例
     */
    private void exitRoom() {
        // Guarded because this can run twice: once from onError after a failed entry and again
        // from onDestroy.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        // The shared instance is destroyed even when mTRTCCloud was already null.
        TRTCCloud.destroySharedInstance();
    }

    /**
     * 发起呼叫时调用
     */
    public static void startCallSomeone(Context context, String userId, String roomId, int appId, String sig) {
        // Caller mode on this audio page, with no invitation name.
        startCallActivity(context, userId, roomId, appId, sig, null, true);
    }

    public static void newpadCallSomeone(Context context, String userId, String roomId, int appId, String sig) {
        // Goes through the eight-argument overload, which opens VideoCallingActivity rather than
        // this page.
        startCallActivity(context, userId, roomId, appId, sig, null, true, true);
    }

    /**
     * 收到邀请，来电页面
     */
    public static void receivedInvitation(Context context, String userId, String roomId, int appId, String sig, String inviteName) {
        // Callee mode; inviteName is shown in the invitation text when it is not null.
        startCallActivity(context, userId, roomId, appId, sig, inviteName, false);
    }

    /**
     * 收到邀请，或者收到接听后调用
     *
     * @param context
     * @param userId
     * @param roomId
     * @param appId
     * @param sig
     */
    public static void startCallActivity(Context context, String userId, String roomId, int appId,
                                         String sig, String inviteName, boolean isActive) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        Intent starter = new Intent(context, AudioCallingActivity.class);
        starter.putExtra(USER_ID, userId);
        starter.putExtra(ROOM_ID, roomId);
        starter.putExtra(APP_ID, appId);
        starter.putExtra(USER_SIG, sig);
        starter.putExtra(INVITATION_NAME, inviteName);
        starter.putExtra(IS_ACTIVE, isActive);
        context.startActivity(starter);
    }

    /**
     * 平板切换为视频通话
     */
    public static void startCallActivity(Context context, String userId, String roomId, int appId,
                                         String sig, String inviteName, boolean isActive, boolean isNewpad) {
        // Same extras as the audio overload plus IS_NEWPAD, but the target is
        // VideoCallingActivity.
        Intent starter = new Intent(context, VideoCallingActivity.class);
        starter.putExtra(USER_ID, userId);
        starter.putExtra(ROOM_ID, roomId);
        starter.putExtra(APP_ID, appId);
        starter.putExtra(USER_SIG, sig);
        starter.putExtra(INVITATION_NAME, inviteName);
        starter.putExtra(IS_ACTIVE, isActive);
        starter.putExtra(IS_NEWPAD, isNewpad);
        context.startActivity(starter);
    }

    /**
     * Parses the first two characters of the timer text as an int and returns 0 while the text is
     * empty; text beginning "07" gives 7. Integer.parseInt throws NumberFormatException if those
     * two characters are not digits.
     */
    public static int timeCount() {
        String time = mTextTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        return Integer.parseInt(time.substring(0, 2));
    }

    /**
     * 计时
     */
    private void showTimeCount() {
        // Talk time replaces ringing: the vibration loop is removed before the timer starts.
        if (mVibratorRunnable != null) {
            mTimeHandler.removeCallbacks(mVibratorRunnable);
            mVibratorRunnable = null;
        }
        // Already counting: a later call, such as from both onEnterRoom and onRemoteUserEnterRoom,
        // keeps the running count instead of resetting it.
        if (mTimeRunnable != null) {
            return;
        }
        mTimeCount = 0;
        // Shows zero at once; the first increment lands one second later.
        mTextTime.setText(getShowTime(mTimeCount));
        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTimeCount++;
                    // The count advances on the handler thread while the TextView is set on the UI
                    // thread; the null check covers ticks that arrive after onDestroy cleared
                    // mTextTime.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTextTime != null) {
                                mTextTime.setText(getShowTime(mTimeCount));
                            }
                        }
                    });
                    // Re-posts itself, giving one tick per 1000 ms until stopTimeCount removes it
                    // or the thread quits.
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }

    private void settingVibrator() {
        // At most one vibration loop runs at a time.
        if (mVibratorRunnable != null) {
            return;
        }
        mVibratorRunnable = new Runnable() {
            @Override
            public void run() {
                CallUtils.vibrator(AudioCallingActivity.this);
                // Repeats every second until showTimeCount removes it or the looper quits in
                // onDestroy.
                mTimeHandler.postDelayed(mVibratorRunnable, 1000);
            }
        };
        mTimeHandler.postDelayed(mVibratorRunnable, 1000);
    }

    private String getShowTime(int time) {
        // Passes minutes and seconds to the format resource; 125 seconds becomes 2 and 5.
        return getString(R.string.trtccalling_called_time_format, time / 60, time % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * 退出房间，页面销毁，移除各种监听
     */
    @Override
    protected void onDestroy() {
        // Leaves the room before quitting the time-count thread, then detaches this page from the
        // call listener. Without permissions the thread was never started.
        super.onDestroy();
        exitRoom();
        if (mTimeHandlerThread != null) {
            stopTimeCount();
            mTimeHandlerThread.quit();
        }
        if (mTRTCCallingLisen != null) {
            // Mirrors getActivity(this) in initDate so the listener no longer holds this page.
            mTRTCCallingLisen.getActivity(null);
        }
        if (mTextTime != null) {
            mTextTime = null;
        }
    }

    /**
     * 停止计时
     */
    private void stopTimeCount() {
        // Only the timer is removed here; any pending vibration runnable is dropped when onDestroy
        // quits the looper right after.
        mTimeHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = null;
    }

    @Override
    public void onBackPressed() {
        // Notifies the listener before the default back handling, as the hang-up button does.
        if (mTRTCCallingLisen != null) {
            mTRTCCallingLisen.onUserLeave();
        }
        super.onBackPressed();
    }

    private class TRTCCloudImplListener extends TRTCCloudListener {
        /**
         * onError reaches the activity through this weak reference; the other callbacks use the
         * enclosing instance's fields directly.
         */
        private WeakReference<AudioCallingActivity> mContext;

        public TRTCCloudImplListener(AudioCallingActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", mUserCount " + mUserCount + "," +
                    "available " + available);
            // Deduplicates by user ID: a repeated available event, or an unavailable event for an
            // unlisted user, returns early. With an empty list, "b" becoming available gives ["b"]
            // and binds it to view 0.
            int index = mRemoteUidList.indexOf(userId);
            if (available){
                if (index != -1){
                    return;
                }
                mRemoteUidList.add(userId);
                refreshRemoteVideoViews();
            } else {
                if (index == -1){
                    return;
                }
                // Stops the remote view before removal, since the refresh below rebinds views by
                // index.
                mTRTCCloud.stopRemoteView(userId);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }

        /**
         * 刷新对方预览视图，这里用链表表示房间里的人
         */
        private void refreshRemoteVideoViews(){
            // Pairs the i-th user ID with the i-th view and hides views past the list size; with
            // one view and two users, only the first is shown.
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()){
                    String userId = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL,
                            mRemoteViewList.get(i));
                } else {
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            AudioCallingActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]",
                        Toast.LENGTH_SHORT).show();
                // Only a failed room entry releases the SDK; other errors just show the toast and
                // the page stays open.
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    activity.exitRoom();
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String uid, int reason) {
            Log.d(TAG, "RemoteUserLeaveRoom");
            // Handling of the remote side leaving is left entirely to the listener.
            if (mTRTCCallingLisen != null){
                mTRTCCallingLisen.onRemoteUserLeaveRoom();
            }
        }

        @Override
        public void onEnterRoom(long result) {
            Log.d(TAG, "onEnterRoom");
            // A negative result is a failed entry, which onError reports.
            if (result < 0) {
                return;
            }
            if (mTRTCCallingLisen != null){
                mTRTCCallingLisen.onUserEnter();
            }
            // The callee starts the timer once its own entry succeeds; the caller waits for
            // onRemoteUserEnterRoom.
            if (!mIsActive){
                showTimeCount();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Log.d(TAG, "onRemoteUserEnterRoom" + userId);
            // The timer and the in-call text change only when a listener is registered.
            if (mTRTCCallingLisen != null){
                mTRTCCallingLisen.onRemoteUserEnterRoom();
                // For the caller this is where the vibration stops and counting begins.
                showTimeCount();
                mTvInvitationName.setText("正在通话中");
            }
        }
    }

}
