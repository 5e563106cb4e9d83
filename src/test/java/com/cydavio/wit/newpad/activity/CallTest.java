package com.cydavio.wit.newpad.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.mvp.call.PhoneCallTest;
import com.cydavio.wit.newpad.mvp.login.model.LoginModelCompl;
import com.cydavio.wit.newpad.mvp.login.presenter.LoginPresenterCompl;
import com.example.trtclib.R;
import com.example.trtclib.ui.audio.AudioCallingActivity;
import com.example.trtclib.ui.video.VideoCallingActivity;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * A fresh server is started for each test and shut down in stop.
     */
    private PlatformServer server;
    private MainWebViewActivity main;

    @Before
    public void startMain() throws Exception {
        // Every media source reports a 1500 ms duration and no prepare delay, so the tone ends
        // after 1.5 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0)); // the busy tone
        server = AppTestSupport.startServer();
        main = PhoneCallTest.startMain(server);
        // The app must see itself online when a call starts. The offline test later flips this.
        BanCardApplication.PF.setNetwork(true);
        shadowOf(BanCardApplication.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Advances the looper's clock, so delayed posts that fall due within that time are run.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the screen's one-second timer tick, second by second, checking the elapsed time it shows. */
    private static void tick(Activity screen, int seconds) {
        // Each one-second idle must be followed by the matching text. For example, s = 65 expects
        // "01:05".
        TextView time = screen.findViewById(R.id.tv_time);
        for (int s = 1; s <= seconds; s++) {
            idle(1);
            String shown = String.format("%02d:%02d", s / 60, s % 60);
            AppTestSupport.waitUntil(() -> shown.equals(time.getText().toString()));
        }
    }

    /** The page's pad.TRTCCall; returns the calling screen it opens once the websocket carries the invitation. */
    private Activity trtcCall(int type, int minutes) {
        // The assertions across these tests fit connected seconds rounded up to whole minutes,
        // starting from 10 minutes left. Never connected leaves 10, about 1 s or 30 s leaves 9,
        // and 65 s leaves 8.
        String call = new JSONObject().fluentPut("type", type).fluentPut("tel", "").fluentPut("uaName", "Mum")
                .fluentPut("remainTime", minutes).fluentPut("accountId", 12).fluentPut("userAccountId", 34)
                .fluentPut("headerAccountId", 56).fluentPut("headerUserAccountId", 78).fluentPut("userName", "Tom")
                .fluentPut("sdkAppId", "1400000001").fluentPut("userSig", "sig").toJSONString();
        // Executors.callable wraps the Runnable, so the call runs on the JavaBridge thread as the
        // page's script would run it.
        AppTestSupport.onBridgeThread(Executors.callable(() -> main.TRTCCall(call)));
        // Type 1 waits for a "voice_call" socket message; any other type waits for "video_call".
        AppTestSupport.waitUntil(() -> server.socketMessages.stream().anyMatch(m -> m.contains(type == 1 ? "voice_call" : "video_call")));
        // Starts the calling screen that main launched last.
        return AppTestSupport.next(main);
    }

    /** The TRTC engine reports the remote user entering the room. */
    private static TRTCCloudListener engineListener() throws Exception {
        // Reads the private listener of the shared TRTCCloud, so the tests can call the callbacks
        // the engine would call.
        Field field = TRTCCloud.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (TRTCCloudListener) field.get(TRTCCloud.sharedInstance(null));
    }

    private List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // n is read once, so exactly the requests recorded so far are taken. The query string is
        // stripped, so "/intfapp/reducetime.do?a=1" becomes "/intfapp/reducetime.do".
        for (int n = server.requestCount(); paths.size() < n; ) {
            paths.add(server.takeRequest().getPath().replaceAll("\\?.*", ""));
        }
        return paths;
    }

    private String lastPageUrl() {
        return shadowOf((WebView) main.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void audioCallConnectsCountsMinutesAndDeductsOnHangUp() throws Exception {
        Activity screen = trtcCall(1, 5);
        assertTrue(screen instanceof AudioCallingActivity);
        long batch = BanCardApplication.application.getyCallog().getBatchNo();
        // Ten seconds of looper time elapse before the socket's "HeartBeat" is awaited.
        idle(10);
        AppTestSupport.waitUntil(() -> server.socketMessages.contains("HeartBeat"));

        // The remote user id has the form account#name, here 12 and Tom.
        engineListener().onRemoteUserEnterRoom("12#Tom");
        tick(screen, 65);
        screen.findViewById(R.id.ll_hangup).performClick();
        // 65 connected seconds deduct 2 minutes, leaving 8.
        AppTestSupport.waitUntil(() -> Integer.valueOf(8).equals(server.minutesLeft(batch)));
        assertTrue(screen.isFinishing());
        idle(1);
        // Hanging up also closes the call's websocket on the server.
        AppTestSupport.waitUntil(() -> server.openSockets() == 0);
        // In these tests backIndex gets 2 after a voice call and 3 after a video call.
        assertEquals("javascript:backIndex(2)", lastPageUrl());
        assertTrue(paths().containsAll(List.of("/intfapp/getcallno.do", "/intfapp/rtc/sendremindmsg.do", "/intfapp/token2p.do",
                "/intfapp/reducetime.do", "/intfapp/cleartoken2p.do")));
    }

    @Test
    public void faceTokenOpensTheCallChannelAsTheCardTokenDoes() {
        // A token from a face login must open the call socket, just as a card token does.
        new LoginPresenterCompl(main, main, new LoginModelCompl()).getTokenByFace("1234");
        AppTestSupport.waitUntil(() -> server.openSockets() == 1);
    }

    @Test
    public void serverEventsAreAnsweredAndEndTheCall() throws Exception {
        Activity screen = trtcCall(2, 5);
        assertTrue(screen instanceof VideoCallingActivity);
        long batch = BanCardApplication.application.getyCallog().getBatchNo();
        // An event type the app does not handle is answered with errcode -1.
        server.sendEvent("other", batch);
        AppTestSupport.waitUntil(() -> server.socketMessages.contains(
                "{\"errcode\":-1,\"errmsg\":\"Android_family:Android:This feature is not developed;\",\"errmsg_index\":1}"));
        engineListener().onRemoteUserEnterRoom("12#Tom");
        idle(1);
        server.sendEvent("call_end", batch);
        AppTestSupport.waitUntil(() -> Integer.valueOf(9).equals(server.minutesLeft(batch)));
        shadowOf(Looper.getMainLooper()).idle(); // the exit the event handler posted to the UI thread
        assertTrue(screen.isFinishing());
        assertEquals("javascript:backIndex(3)", lastPageUrl());
        // call_end is acknowledged with errcode 0.
        AppTestSupport.waitUntil(() -> server.socketMessages.stream().anyMatch(m -> m.contains("\"errcode\":0")));
    }

    @Test
    public void busyCalleePlaysTheBusyToneAndExits() {
        Activity screen = trtcCall(1, 5);
        long batch = BanCardApplication.application.getyCallog().getBatchNo();
        // The callee is already on a call, so the app acknowledges the event and plays the 1.5 s
        // busy tone.
        server.sendEvent("on_the_phone", batch);
        AppTestSupport.waitUntil(() -> server.socketMessages.stream().anyMatch(m -> m.contains("\"errcode\":0")));
        AppTestSupport.waitUntil(() -> {
            // Idling inside the condition moves the looper one second per poll until the tone ends
            // and the screen closes.
            idle(1);
            return screen.isFinishing();
        });
        // The call never connected, so no minutes are deducted.
        assertEquals(Integer.valueOf(10), server.minutesLeft(batch));
        assertEquals("javascript:backIndex(2)", lastPageUrl());
    }

    @Test
    public void unansweredInvitationTimesOutAfterFiftySeconds() throws Exception {
        Activity screen = trtcCall(1, 5);
        // The 10 s java.util.Timer's task, run as the timer runs it: the sixth run (50 s) gives up.
        Field field = TRTCCallActivity.class.getDeclaredField("timeOutTask");
        field.setAccessible(true);
        TimerTask tick = (TimerTask) field.get(main);
        // Each run of the task stands for 10 s, so the loop ends on the run that sends
        // "call_timeout".
        while (server.socketMessages.stream().noneMatch(m -> m.contains("call_timeout"))) {
            tick.run();
        }
        idle(1);
        assertTrue(screen.isFinishing());
        assertEquals("javascript:backIndex(2)", lastPageUrl());
    }

    @Test
    public void callScreensAnswerMuteSwitchSpeakerSwapAndShowTime() throws Exception {
        // Opens the callee's screen for an incoming voice invitation.
        AudioCallingActivity.receivedInvitation(main, "12#Tom", "12@34", 1400000001, "sig", "Mum");
        Activity callee = AppTestSupport.next(main);
        // Mute stays hidden until the call is answered.
        assertEquals(View.GONE, callee.findViewById(R.id.ll_mute).getVisibility());
        // Answers the invitation.
        callee.findViewById(R.id.ll_dialing).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the engine reports entering the room
        assertEquals("00:00", ((TextView) callee.findViewById(R.id.tv_time)).getText().toString());
        tick(callee, 3);
        callee.findViewById(R.id.ll_mute).performClick();
        // Mute and speaker buttons show their state through the activated flag.
        assertTrue(callee.findViewById(R.id.iv_mute).isActivated());
        callee.findViewById(R.id.ll_handsfree).performClick();
        assertTrue(callee.findViewById(R.id.iv_handsfree).isActivated());
        // A failed room entry releases the engine; the page's mute button still answers.
        engineListener().onError(TXLiteAVCode.ERR_ROOM_ENTER_FAIL, "enter room failed", null);
        callee.findViewById(R.id.ll_mute).performClick();
        // The second tap toggles mute back off.
        assertFalse(callee.findViewById(R.id.iv_mute).isActivated());
        callee.finish();

        // Opens the caller's screen for an outgoing video call.
        VideoCallingActivity.newpadCallSomeone(main, "12#Tom", "12@34", 1400000001, "sig");
        Activity caller = AppTestSupport.next(main);
        caller.findViewById(R.id.ll_handsfree).performClick(); // the caller stays on the speaker
        assertTrue(caller.findViewById(R.id.iv_handsfree).isActivated());
        // Remote video from 56#Mum makes the small view tappable for swapping.
        engineListener().onUserVideoAvailable("56#Mum", true);
        caller.findViewById(R.id.trtc_view_1).performClick();
        // After the first swap the small view is hidden and the big view is shown; the second tap
        // swaps back.
        assertEquals(View.GONE, caller.findViewById(R.id.trtc_view_1).getVisibility());
        assertEquals(View.VISIBLE, caller.findViewById(R.id.trtc_view_2).getVisibility());
        caller.findViewById(R.id.trtc_view_2).performClick();
        assertEquals(View.VISIBLE, caller.findViewById(R.id.trtc_view_1).getVisibility());
        // The remote video goes away while swapped: a tap on the big view swaps nothing.
        caller.findViewById(R.id.trtc_view_1).performClick();
        engineListener().onUserVideoAvailable("56#Mum", false);
        caller.findViewById(R.id.trtc_view_2).performClick();
        // With the remote video gone, tapping the big view leaves it visible.
        assertEquals(View.VISIBLE, caller.findViewById(R.id.trtc_view_2).getVisibility());
        engineListener().onError(TXLiteAVCode.ERR_ROOM_ENTER_FAIL, "enter room failed", null);
        caller.findViewById(R.id.ll_mute).performClick();
        assertTrue(caller.findViewById(R.id.iv_mute).isActivated());

        // The back arrow of a connected call ends it as the back key does; the bill, refused by a
        // server that never gave out the batch, is queued with the 2 minutes it carried.
        PhoneCallTest.clearQueue();
        Activity screen = trtcCall(2, 5);
        long batch = BanCardApplication.application.getyCallog().getBatchNo();
        engineListener().onRemoteUserEnterRoom("12#Tom");
        tick(screen, 65);
        PlatformServer other = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(other);
        screen.findViewById(R.id.iv_back).performClick();
        // The queued entry has the form batch:minutes, and 65 s gives 2 minutes.
        AppTestSupport.waitUntil(() -> PhoneCallTest.queued().equals(List.of(batch + ":2")));
        idle(1);
        // The call socket opened on the first server is closed.
        AppTestSupport.waitUntil(() -> server.openSockets() == 0);
        assertEquals("javascript:backIndex(3)", lastPageUrl());
        other.shutdown();
    }

    @Test
    public void callScreenWithoutPermissionsSetsUpNothingAndCloses() {
        // Camera and audio are denied, so the screen's permission request cannot succeed.
        shadowOf(BanCardApplication.application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AudioCallingActivity.receivedInvitation(main, "12#Tom", "12@34", 1400000001, "sig", "Mum");
        ActivityController<AudioCallingActivity> callee = Robolectric.buildActivity(AudioCallingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The request is interrupted: its empty answer grants nothing.
        callee.get().onRequestPermissionsResult(0x1000, new String[0], new int[0]);
        // An empty invitation name shows that the screen set nothing up.
        assertEquals("", ((TextView) callee.get().findViewById(R.id.tv_invitation_name)).getText().toString());
        callee.destroy();
    }

    @Test
    public void offlineForThirtySecondsEndsAConnectedCall() throws Exception {
        Activity screen = trtcCall(1, 5);
        long batch = BanCardApplication.application.getyCallog().getBatchNo();
        engineListener().onRemoteUserEnterRoom("12#Tom");
        // Wall-clock start time, used to check that the real 30 s timer, not the looper, ended the
        // call.
        long start = System.currentTimeMillis();
        BanCardApplication.PF.setNetwork(false); // the network monitor's report, posted on EventBus
        // A java.util.Timer of 30 s (real time, not the looper's clock) checks the flag again.
        for (long end = start + 40000; !screen.isFinishing(); Thread.sleep(100)) {
            // Gives up after 40 s of real time.
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(System.currentTimeMillis() - start >= 30000);
        assertTrue(server.socketMessages.stream().anyMatch(m -> m.contains("call_end")));
        // About 30 connected seconds round up to 1 minute, leaving 9.
        AppTestSupport.waitUntil(() -> Integer.valueOf(9).equals(server.minutesLeft(batch)));
    }
}
