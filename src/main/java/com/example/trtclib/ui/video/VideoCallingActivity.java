/*
 * Full-screen one-to-one video call screen built on the TRTC SDK, serving both the caller and the
 * callee side. The static start methods pack the credentials and flags into Intent extras. Once
 * permissions are granted, initView, initDate and settingVibrator run in that order. The caller
 * enters the room at once. The callee waits until the answer button runs clickDialing. Room and
 * remote-video events arrive in TRTCCloudImplListener. There they fill mRemoteUidList, bind remote
 * video to views, start the call timer (which stops the repeating vibration) and are forwarded to
 * the shared TRTCCallingListen. One HandlerThread runs both the vibration ticks and the timer
 * ticks, and onDestroy leaves the room, stops the timer and quits that thread.
 */
package com.example.trtclib.ui.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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

public class VideoCallingActivity extends TRTCBaseActivity implements View.OnClickListener {

    private static final String TAG = "VideoCallingActivity";
    private TextView mTextTitle;
    private ImageView mImageBack;
    private LinearLayout mMuteLl;
    private ImageView mMuteImg;
    private LinearLayout mHandsfreeLl;
    private ImageView mHandsfreeImg;
    private boolean isMuteMic = false;
    /**
     * Starts as true to match enterRoom, which routes audio to the speakerphone, and initView,
     * which shows the hands-free icon as active.
     */
    private boolean isHandsFree = true;
    /**
     * Seconds since the timer started. The timer thread increments it and the UI thread reads it
     * to format the label.
     */
    private int mTimeCount;
    private String mRoomId;
    private int mAppId;
    private String mUserSig;
    /**
     * Static, which lets the static timeCount read the label without an instance. onDestroy sets
     * it back to null.
     */
    private static TextView mTextTime;
    /**
     * Posts to mTimeHandlerThread, not the main thread, so the timer and vibration runnables run
     * off the UI thread.
     */
    private Handler mTimeHandler;
    private Runnable mTimeRunnable;
    private HandlerThread mTimeHandlerThread;
    /**
     * Non-null while the vibration loop is scheduled. showTimeCount cancels it and sets it to
     * null.
     */
    private Runnable mVibratorRunnable;
    private TXCloudVideoView mTrtcView1;
    private TXCloudVideoView mTrtcView2;
    private ImageView mSponsorAvatarImg;
    private TextView mTvInvitationName;
    private LinearLayout mDialing;
    private LinearLayout mHangup;
    private LinearLayout mLgif;
    private GifImageView mGifDh;
    private TRTCCloud mTRTCCloud;
    private String mUserId;
    /**
     * User ids that currently have video available, in arrival order with no duplicates. Index i
     * is meant to pair with mRemoteViewList.get(i).
     */
    private List<String> mRemoteUidList;
    /**
     * Holds only mTrtcView1, so refreshRemoteVideoViews binds at most the first user in
     * mRemoteUidList.
     */
    private List<TXCloudVideoView> mRemoteViewList;
    private TXCloudVideoView mTXCVVLocalPreviewView;
    private TXCloudVideoView mTXCVVLocalPreviewView1;
    /**
     * Shared call listener taken from TRTCCallingControl. It may be null, so every use is guarded.
     */
    private TRTCCallingListen mTRTCCallingLisen;
    private int mUserCount = 0;
    private static final String USER_ID = "USER_ID";
    private static final String ROOM_ID = "ROOM_ID";
    private static final String APP_ID = "APP_ID";
    private static final String USER_SIG = "USER_SIG";
    private static final String INVITATION_NAME = "INVITATION_NAME";
    private static final String IS_ACTIVE = "IS_ACTIVE";
    private static final String IS_NEWPAD = "IS_NEWPAD";
    private String mInvitationName;
    private TXDeviceManager mTXDeviceManager;
    private boolean mIsFrontCamera = true;
    /**
     * True on the side that placed the call, false on the side that received the invitation.
     */
    private boolean mIsActive;
    private boolean mIsNewpad;
    private boolean mRemoteViewType = false; // 记录点击切换的视频

    /**
     * Set once a remote video has been bound. It allows switchRemoteView to act and never goes
     * back to false.
     */
    private boolean isCalling = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_calling);
        // When permissions are still missing, the same three steps run later from
        // onPermissionGranted, so the two places must stay in the same order.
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
        mTrtcView1 = findViewById(R.id.trtc_view_1);
        mTrtcView2 = findViewById(R.id.trtc_view_2);
        mTXCVVLocalPreviewView1 = findViewById(R.id.txcvv_other);

        mSponsorAvatarImg = findViewById(R.id.iv_sponsor_avatar);
        mTvInvitationName = findViewById(R.id.tv_invitation_name);
        mGifDh = findViewById(R.id.gv_dh);
        mLgif = findViewById(R.id.ll_gif);
        // Shows the hands-free icon as on, matching the speakerphone route that enterRoom selects.
        mHandsfreeImg.setActivated(true);
        mImageBack.setOnClickListener(this);
        mMuteLl.setOnClickListener(this);
        mHandsfreeLl.setOnClickListener(this);
        mHangup.setOnClickListener(this);
        mTrtcView1.setOnClickListener(this);
        mTrtcView2.setOnClickListener(this);
        mDialing.setOnClickListener(this);
    }

    private void initDate() {
        // The SDK instance is a process-wide singleton. exitRoom destroys it, so the next call
        // screen gets a fresh one.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();

        // The thread has to be started before getLooper, otherwise no looper exists yet for the
        // Handler.
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());


        Intent intent = getIntent();
        mUserId = intent.getStringExtra(USER_ID);
        mRoomId = intent.getStringExtra(ROOM_ID);
        // A missing APP_ID becomes 0, and a missing IS_ACTIVE defaults to the caller side.
        mAppId = intent.getIntExtra(APP_ID, 0);
        mUserSig = intent.getStringExtra(USER_SIG);
        mIsActive = intent.getBooleanExtra(IS_ACTIVE, true);
        mIsNewpad = intent.getBooleanExtra(IS_NEWPAD, false);
        mInvitationName = intent.getStringExtra(INVITATION_NAME);

        mRemoteViewList = new ArrayList<>();
        mRemoteUidList = new ArrayList<>();

        // Only one remote display slot is registered. mTrtcView2 is used for video only through
        // switchRemoteView.
        mRemoteViewList.add(mTrtcView1);

        // The caller joins the room right away. The callee sees the invitation and has mute and
        // hands-free hidden until clickDialing shows them and enters the room.
        if (mIsActive) {
            mDialing.setVisibility(View.GONE);
            mLgif.setVisibility(View.GONE);
            mTvInvitationName.setText("正在邀请对方接通电话，请稍后");
            enterRoom();
        } else {
            if (mInvitationName != null) {
                mTvInvitationName.setText(mInvitationName + "邀请你进入视频通话");
            }
            mMuteLl.setVisibility(View.GONE);
            mHandsfreeLl.setVisibility(View.GONE);
        }

        mTRTCCallingLisen = TRTCCallingControl.getInstance().getCallingListen();
        if (mTRTCCallingLisen != null) {
            // Hands this activity to the listener so that outside code can reach the live call
            // screen. onDestroy passes null to undo this.
            mTRTCCallingLisen.getActivity(this);
        }
    }

    private void enterRoom() {
        // The caller turns off gravity-sensor rotation, and the callee mirrors its encoded video.
        // Each side applies only one of the two.
        if (mIsActive) {
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        } else {
            mTRTCCloud.setVideoEncoderMirror(true);
        }
        // The newpad path mirrors both preview and encoded video and rotates both by 180 degrees,
        // on top of whatever the lines above set.
        if (mIsNewpad) {
            mTRTCCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);
            mTRTCCloud.setVideoEncoderMirror(true);
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
            mTRTCCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_180);
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_180);
        }

        // The last two arguments are empty strings.
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(mAppId, mUserId, mUserSig, mRoomId, "", "");
        // The local camera preview starts in mTrtcView1 before entering the room, so the user sees
        // themself while the call is set up.
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mTrtcView1);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The route is forced to the speakerphone on every entry, which matches the initial
        // isHandsFree value of true.
        mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
        // Applies whatever mute state is current at entry.
        mTRTCCloud.muteLocalAudio(isMuteMic);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            onBackPressed();
        } else if (vId == R.id.ll_mute) {
            muteAudio();
        } else if (vId == R.id.ll_handsfree) {
            // The hands-free toggle works only on the callee side. On the caller side a tap does
            // nothing.
            if (!mIsActive) {
                audioRoute();
            }
        } else if (vId == R.id.ll_hangup) {
            // Hang-up does not finish the activity here. It only notifies the listener through
            // onUserLeave.
            if (mTRTCCallingLisen != null) {
                mTRTCCallingLisen.onUserLeave();
            }
        } else if (vId == R.id.ll_dialing) {
            clickDialing();
        } else if (vId == R.id.trtc_view_1) {
            switchRemoteView();
        } else if (vId == R.id.trtc_view_2) {
            switchRemoteView();
        }
    }

    /**
     * Does not change the audio route. Once a second, from the timer, it sets the hands-free icon
     * to match whether the system speakerphone is currently on.
     */
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    mHandsfreeImg.setActivated(true);
                } else {
                    mHandsfreeImg.setActivated(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickDialing() {
        mDialing.setVisibility(View.GONE);
        mTvInvitationName.setVisibility(View.GONE);
        // Entry happens only when the callee answers. For the callee, onEnterRoom then starts the
        // timer, which also stops the vibration.
        enterRoom();
        mMuteLl.setVisibility(View.VISIBLE);
        mHandsfreeLl.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing until the first remote video has arrived and set isCalling, or while no remote
     * video is left, since get(0) needs one.
     */
    private void switchRemoteView() {
        if (!isCalling || mRemoteUidList.isEmpty()) {
            return;
        }
        // The first tap sets the flag to true. That moves the remote video to mTrtcView2 and the
        // local preview to mTXCVVLocalPreviewView.
        mRemoteViewType = !mRemoteViewType;
        if (!mRemoteViewType) {
            mTrtcView1.setVisibility(View.VISIBLE);
            mTrtcView2.setVisibility(View.GONE);
            mTXCVVLocalPreviewView1.setVisibility(View.VISIBLE);
            mTXCVVLocalPreviewView.setVisibility(View.GONE);
        } else {
            mTrtcView1.setVisibility(View.GONE);
            mTrtcView2.setVisibility(View.VISIBLE);
            mTXCVVLocalPreviewView1.setVisibility(View.GONE);
            mTXCVVLocalPreviewView.setVisibility(View.VISIBLE);
        }
        // Only the first remote user is moved, in line with the single registered slot.
        mTRTCCloud.setRemoteViewFillMode(mRemoteUidList.get(0), TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        // The same stream type refreshRemoteVideoViews started it on.
        mTRTCCloud.updateRemoteView(mRemoteUidList.get(0), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mRemoteViewType ? mTrtcView2 : mTXCVVLocalPreviewView1);
        // Local video takes the container the remote video just left, so the two swap places on
        // each tap.
        mTRTCCloud.updateLocalView(mRemoteViewType ? mTXCVVLocalPreviewView : mTrtcView1);
    }

    private void muteAudio() {
        isMuteMic = !isMuteMic;
        mMuteImg.setActivated(isMuteMic);
        // Null once a failed room entry has released the SDK.
        if (mTRTCCloud != null) {
            mTRTCCloud.muteLocalAudio(isMuteMic);
        }
        ToastUtils.showLong(isMuteMic ? R.string.trtccalling_toast_enable_mute : R.string.trtccalling_toast_disable_mute);
    }

    private void audioRoute() {
        // Toggles between speakerphone and earpiece. The icon and the route are updated together
        // so they stay in step.
        isHandsFree = !isHandsFree;
        mHandsfreeImg.setActivated(isHandsFree);
        mTXDeviceManager.setAudioRoute(isHandsFree
                ? TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone
                : TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
        ToastUtils.showLong(isHandsFree ? R.string.trtccalling_toast_use_speaker : R.string.trtccalling_toast_use_handset);
    }

    @Override
    protected void onPermissionGranted() {
        initView();
        initDate();
        settingVibrator();
    }

    /**
     * Stops capture before leaving the room and detaches the listener before destroying the shared
     * instance. After that, no SDK callback reaches this activity.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        // Setting the field to null is what the null checks in muteAudio and at the top of this
        // method rely on, so a second call skips the SDK teardown.
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * 启动主动发起通话的界面
     *
     * @param activity 上下文
     */
    public static void startCallSomeone(Context activity, String userId, String roomId, int mAppId, String mUserSig) {
        // Caller side with no inviter name. IS_NEWPAD is left unset and so reads as false.
        startCallActivity(activity, userId, roomId, mAppId, mUserSig, null, true);
    }

    /**
     * 启动主动发起通话的界面（newpad 设备）
     *
     * @param activity 上下文
     */
    public static void newpadCallSomeone(Context activity, String userId, String roomId, int mAppId, String mUserSig) {
        // Same as startCallSomeone, but sets IS_NEWPAD so enterRoom applies the mirror and
        // 180-degree rotation settings.
        startCallActivity(activity, userId, roomId, mAppId, mUserSig, null, true, true);
    }

    /**
     * 启动来电接听界面
     *
     * @param activity 上下文
     */
    public static void receivedInvitation(Context activity, String userId, String roomId, int mAppId, String mUserSig, String initiatorName) {
        // Callee side. The initiator name fills the invitation text, and the room is entered only
        // after the answer button is pressed.
        startCallActivity(activity, userId, roomId, mAppId, mUserSig, initiatorName, false);
    }

    /**
     * 构建一个通话界面的intent并启动
     *
     * @param activity 上下文
     */
    public static void startCallActivity(Context activity, String userId, String roomId, int appId, String userSig, String initiatorName, boolean isActive) {
        // Only these extras are written, so initDate's default of false applies to IS_NEWPAD.
        Intent starter = new Intent(activity, VideoCallingActivity.class);
        starter.putExtra(USER_ID, userId);
        starter.putExtra(ROOM_ID, roomId);
        starter.putExtra(APP_ID, appId);
        starter.putExtra(USER_SIG, userSig);
        starter.putExtra(INVITATION_NAME, initiatorName);
        starter.putExtra(IS_ACTIVE, isActive);
        activity.startActivity(starter);
    }

    /**
     * 构建一个通话界面的intent并启动
     *
     * @param activity 上下文
     */
    public static void startCallActivity(Context activity, String userId, String roomId, int appId, String userSig, String initiatorName, boolean isActive, boolean isNewpad) {
        Intent starter = new Intent(activity, VideoCallingActivity.class);
        starter.putExtra(USER_ID, userId);
        starter.putExtra(ROOM_ID, roomId);
        starter.putExtra(APP_ID, appId);
        starter.putExtra(USER_SIG, userSig);
        starter.putExtra(INVITATION_NAME, initiatorName);
        starter.putExtra(IS_ACTIVE, isActive);
        starter.putExtra(IS_NEWPAD, isNewpad);
        activity.startActivity(starter);
    }

    /**
     * Returns 0 when the label is empty. Otherwise it parses the first two characters of the shown
     * time as an integer, so the result depends on how the time-format string lays out the text.
     */
    public static int timeCount() {
        String time = mTextTime.getText().toString();
        if (TextUtils.isEmpty(time)) return 0;
        time = time.substring(0, 2);
        return Integer.parseInt(time);
    }

    private void showTimeCount() {
        // The vibration stops the moment timing starts, which happens on either the callee's room
        // entry or the remote user's entry.
        if (mVibratorRunnable != null) {
            mTimeHandler.removeCallbacks(mVibratorRunnable);
            mVibratorRunnable = null;
        }
        // A timer that is already running is kept. A second call does nothing but the vibration
        // cancel above.
        if (mTimeRunnable != null) {
            return;
        }

        mTimeCount = 0;
        mTextTime.setText(getShowTime(mTimeCount));

        if (mTimeRunnable == null) {
            // Each tick runs on the timer thread and increments the count there. It pushes the
            // label update to the UI thread, then schedules itself again one second later.
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTimeCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTextTime != null) {
                                mTextTime.setText(getShowTime(mTimeCount));
                            }
                            closeSpeaker();
                        }
                    });
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }

    private void settingVibrator() {
        // Guards against scheduling two vibration loops.
        if (mVibratorRunnable != null) {
            return;
        }
        mVibratorRunnable = new Runnable() {
            @Override
            public void run() {
                // Starts the pattern again every second until showTimeCount removes this runnable.
                CallUtils.vibrator(VideoCallingActivity.this);
                mTimeHandler.postDelayed(mVibratorRunnable, 1000);
            }
        };
        mTimeHandler.postDelayed(mVibratorRunnable, 1000);
    }

    private String getShowTime(int timeCount) {
        // For example, 125 seconds gives min 2 and sec 5, which the format resource then turns
        // into text.
        int min = timeCount / 60;
        int sec = timeCount % 60;
        return getString(R.string.trtccalling_called_time_format, min, sec);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room and releases the SDK before the threads are torn down.
        exitRoom();
        stopTimeCount();
        if (mTimeHandlerThread != null) {
            // Quitting the looper drops any vibration or timer tick that is still pending.
            mTimeHandlerThread.quit();
        }
        if (mTRTCCallingLisen != null) {
            // Clears the activity reference held by the shared listener.
            mTRTCCallingLisen.getActivity(null);
        }

        if (mTextTime != null) {
            mTextTime = null;
        }
    }

    private void stopTimeCount() {
        if (mTimeHandler != null) {
            // Removes only the timer runnable. A vibration loop still pending is dropped by the
            // looper quit in onDestroy.
            mTimeHandler.removeCallbacks(mTimeRunnable);
        }
        mTimeRunnable = null;
    }

    @Override
    public void onBackPressed() {
        // Notifies the listener before the default back handling finishes the activity.
        if (mTRTCCallingLisen != null) {
            mTRTCCallingLisen.onUserLeave();
        }
        super.onBackPressed();
    }

    private class TRTCCloudImplListener extends TRTCCloudListener {

        /**
         * Held weakly so the SDK singleton, which keeps this listener until exitRoom clears it,
         * does not pin the activity.
         */
        private WeakReference<VideoCallingActivity> mContext;


        public TRTCCloudImplListener(VideoCallingActivity context) {
            super();
            mContext = new WeakReference<>(context);
        }

        @Override
        public void onUserVideoAvailable(String userId, final boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", mUserCount " + mUserCount + ",available " + available);

            // Video on adds a new user once and ignores repeats. Video off for an unknown user is
            // ignored. Otherwise the user's view is stopped, the user is removed, and the slots
            // are rebound.
            int index = mRemoteUidList.indexOf(userId);
            if (available) {
                if (index != -1) {
                    return;
                } else {
                    mRemoteUidList.add(userId);
                    refreshRemoteVideoViews();
                }
            } else {
                if (index == -1) {
                    return;
                } else {
                    mTRTCCloud.stopRemoteView(userId);//停止观看远程用户的画面
                    mRemoteUidList.remove(index);
                    refreshRemoteVideoViews();
                }
            }
        }

        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()) {
                    mSponsorAvatarImg.setVisibility(View.GONE);
                    mTvInvitationName.setVisibility(View.GONE);
                    mLgif.setVisibility(View.GONE);
                    String remoteUid = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    // The video is drawn into mTXCVVLocalPreviewView1 and not the slot view made
                    // visible above. switchRemoteView later moves it using the same small stream
                    // type.
                    mTRTCCloud.startRemoteView(remoteUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mTXCVVLocalPreviewView1);//开始显示远程用户的画面
                    isCalling = true;
                } else {
                    // The slot is hidden when there is no user for its index, for example after
                    // the only remote user turns video off.
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(final int errCode, final String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            final VideoCallingActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // 进房失败
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    activity.exitRoom();
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Log.d(TAG, "RemoteUserLeaveRoom");

            if (mTRTCCallingLisen != null) {
                // The leave event is only forwarded. Closing the screen is left to the listener.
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
            if (mTRTCCallingLisen != null) {
                mTRTCCallingLisen.onUserEnter();
            }
            // The callee starts timing as soon as it joins, because the caller is already in the
            // room. The caller waits for onRemoteUserEnterRoom.
            if (!mIsActive) {
                showTimeCount();
            }

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Log.d(TAG, "onRemoteUserEnterRoom" + userId);
            if (mTRTCCallingLisen != null) {
                mTRTCCallingLisen.onRemoteUserEnterRoom();
                // The timer starts here only when a listener is set. Without one, the caller's
                // vibration keeps running until the screen is destroyed.
                showTimeCount();
            }
        }
    }
}
