/*
 * Drives the launch flow under Robolectric against a PlatformServer started for each test, after
 * firstRun has reset the preference singleton and EventBus. Each test sets up preferences and
 * server replies, launches LaunchActivity (or another screen) and then checks three outcomes: the
 * next activity started, the values stored in PF, and the request paths the server received.
 * awaitStart polls until the launched activity starts another one and consumes that start. paths
 * drains the server's recorded requests in arrival order. Together these pin down the order
 * privacy → environment → version check or self-update → register check → main or registration.
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.ljy.devring.DevRing;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import platform.PlatformServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, privacy, environment choice, version check and self-update, register check, registration. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A fixed device address; agreedDevice stores it and its MD5, and tests register that MD5 with
     * the server so the register check finds the device.
     */
    public static final String MAC = "02:00:00:12:34:56";
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Shared state is reset before the server starts, so no test sees preferences or
        // subscribers left by the previous one.
        firstRun();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** PF (a singleton) and EventBus keep state between tests: start each from a first run. */
    public static void firstRun() throws Exception {
        // setApp(true) means the privacy agreement is still pending: the refused launch leaves it
        // true, and accepting sets it false.
        BanCardApplication.PF.setApp(true);
        BanCardApplication.PF.setIsChooseEnvironment(false);
        BanCardApplication.PF.setMacAddress("");
        BanCardApplication.PF.setMacAddressMd5("");
        BanCardApplication.PF.setRegisterReset(false);
        BanCardApplication.PF.setRegister(false);
        BanCardApplication.PF.setDeviceType("");
        // Network starts as true, so the offline test's false can only come from the failed server
        // call.
        BanCardApplication.PF.setNetwork(true);
        BanCardApplication.PF.setHTMLCACHE(true);
        // EventBus keeps its registered subscribers in the private typesBySubscriber map;
        // reflection reaches it so activities from earlier tests stop receiving events.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first, because unregister removes entries from the map being
        // iterated and would otherwise break the loop.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** A device whose privacy agreement was accepted before (MAC stored) and whose environment is the stand-in. */
    public static void agreedDevice(PlatformServer server) {
        // With the agreement already accepted, launch skips the privacy dialog; chooseEnvironment
        // points the app at this test's server.
        BanCardApplication.PF.setApp(false);
        BanCardApplication.PF.setMacAddress(MAC);
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(MAC));
        AppTestSupport.chooseEnvironment(server);
    }

    public static Activity launch() {
        // The package's launcher intent starts LaunchActivity as the home screen would; setup runs
        // create, start and resume before returning.
        Intent launch = BanCardApplication.application.getPackageManager()
                .getLaunchIntentForPackage(BanCardApplication.application.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    }

    /** The system WebView the X5 WebView falls back to under Robolectric. */
    public static WebView system(View x5) {
        // getView returns the platform WebView behind the X5 wrapper, which shadowOf needs in
        // order to read the last loaded URL.
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    public static Intent awaitStart(Activity from) {
        // The one-element array lets the lambda store its result; getNextStartedActivity removes
        // the intent it returns, so a later call sees only newer starts.
        Intent[] next = {null};
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private List<String> paths() throws Exception {
        List<String> paths = new ArrayList<>();
        // The count is read once, and each takeRequest yields the next request in order; the query
        // is stripped, e.g. "/intfapp/checkRegister.do?mid=…" becomes "/intfapp/checkRegister.do".
        for (int i = server.requestCount(); i > 0; i--) {
            paths.add(server.takeRequest().getPath().replaceAll("\\?.*", ""));
        }
        return paths;
    }

    @Test
    public void privacyRefusedFinishes_agreedStoresMacMd5AndOpensEnvironmentPage() {
        // the application created the channel the network monitor's foreground notification uses
        assertTrue(BanCardApplication.application.getSystemService(android.app.NotificationManager.class)
                .getNotificationChannel(com.cydavio.wit.newpad.notification.NotificationChannels.DEFAULT) != null);
        // Cancelling the first privacy dialog finishes the screen and keeps the agreement pending,
        // so the second launch shows the dialog again.
        Activity refused = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(refused.isFinishing());
        assertTrue(BanCardApplication.PF.getApp());

        Activity activity = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_sure).performClick();
        String mac = DeviceUtils.getMacAddress(activity);
        assertEquals(mac, BanCardApplication.PF.getMacAddress());
        assertEquals(StringUtils.getMD5(mac), BanCardApplication.PF.getMacAddressMd5());
        assertFalse(BanCardApplication.PF.getApp());
        assertEquals("com.cydavio.wit.newpad.mvp.network.NetworkMonitorService",
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // One second of main-looper time lets the delayed step run that loads the environment
        // page, whose URL carries machineType=pad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Config.getApi("/machine/chooseenv.jsp") + "?machineType=pad",
                shadowOf(system(activity.findViewById(R.id.x5webview))).getLastLoadedUrl());
    }

    @Test
    public void environmentChosenOnPageSwitchesAndChecksVersionThenRegistration() throws Exception {
        BanCardApplication.PF.setApp(false);
        BanCardApplication.PF.setMacAddress(MAC);
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(MAC));
        // The API is pointed at the server and the HTTP base URL cleared, so the assertions below
        // can only pass if choosing on the page sets both to the server URL.
        Config.API = server.url();
        DevRing.configureHttp().setBaseUrl("");
        Activity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.runPage(system(activity.findViewById(R.id.x5webview)));

        assertTrue(BanCardApplication.PF.getIsChooseEnvironment());
        assertEquals(server.url(), BanCardApplication.PF.getEnvironmentUrl());
        assertEquals(server.url(), DevRing.configureHttp().getBaseUrl());
        // not registered (version 0 is older than the app's): the registration screen
        assertEquals(DeviceRegisterActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
        // Exactly three requests, in this order: the environment page, the version check, then the
        // register check.
        assertEquals(List.of("/machine/chooseenv.jsp", "/intfapp/app/upduversion.do", "/intfapp/checkRegister.do"), paths());
    }

    @Test
    public void chosenEnvironmentSameVersionRegisteredOpensMainWithSettings() throws Exception {
        agreedDevice(server);
        server.register(StringUtils.getMD5(MAC));
        server.setSerialPort("pad1");
        // Version "1" needs no update here, so the launch goes on to the register check, which
        // finds the registered MD5.
        server.setVersion("1", new byte[]{1});
        Activity activity = launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Intent main = awaitStart(activity);
        assertEquals(MainWebViewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MainWebViewActivity", main.getStringExtra("checkType"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No page is loaded because the environment was already chosen.
        assertNull(shadowOf(system(activity.findViewById(R.id.x5webview))).getLastLoadedUrl());
        assertEquals(List.of("/intfapp/app/upduversion.do", "/intfapp/checkRegister.do"), paths());
        assertTrue(BanCardApplication.PF.getRegister());
        // The machine id is the first 8 characters of the MD5 of the MAC's MD5.
        assertEquals(StringUtils.getMD5(StringUtils.getMD5(MAC)).substring(0, 8), BanCardApplication.PF.getMachineid());
        assertEquals("pad1", BanCardApplication.PF.getChooseSerialport());
        assertTrue(BanCardApplication.PF.getKeyIsPad1());
        assertEquals("-1", BanCardApplication.PF.getCachemode());
    }

    @Test
    public void newerVersionDownloadsTheApkAndInstallsIt() throws Exception {
        agreedDevice(server);
        byte[] apk = "apk-bytes".getBytes();
        // A newer version with APK bytes makes the launch download the file instead of checking
        // registration.
        server.setVersion("2", apk);
        Activity activity = launch();

        Intent install = awaitStart(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, progress.findViewById(R.id.progressBar).getVisibility());
        // The finished download closes its progress dialog.
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved in external storage as newpad-2.apk, and the install intent points
        // at that file.
        File saved = new File(Environment.getExternalStorageDirectory(), "newpad-2.apk");
        assertEquals(saved.getPath(), install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertFalse(paths().contains("/intfapp/checkRegister.do"));
    }

    @Test
    public void failedDownloadHidesProgressAndToasts() {
        agreedDevice(server);
        // With no APK bytes the download fails: a toast appears, the progress bar is hidden and no
        // activity starts.
        server.setVersion("2", null);
        Activity activity = launch();

        AppTestSupport.waitUntil(() -> "下载请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void serverErrorMarksOfflineAndOpensMainOnlyForAKnownDevice() throws Exception {
        agreedDevice(server);
        // With the server down, the network flag is cleared; a device with an empty device type
        // goes to registration.
        server.shutdown();
        Activity unknown = launch();
        assertEquals(DeviceRegisterActivity.class.getName(), awaitStart(unknown).getComponent().getClassName());
        assertFalse(BanCardApplication.PF.getNetwork());

        // Once a device type is stored, the same failure opens the main screen instead.
        BanCardApplication.PF.setDeviceType("电子牌");
        Activity known = launch();
        assertEquals(MainWebViewActivity.class.getName(), awaitStart(known).getComponent().getClassName());
    }

    @Test
    public void registerScreenListsPortsRegistersAndChecksAgain() throws Exception {
        agreedDevice(server);
        Activity activity = Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get();
        WebView webView = system(activity.findViewById(R.id.x5_webview));
        // The registration page gets the raw MAC as mid and the accepted machine types in its
        // query.
        assertEquals(server.url() + "/intfapp/showRegister.do?mid=" + MAC + "&machineType=宿舍电子牌,电子牌",
                shadowOf(webView).getLastLoadedUrl());

        List<Object> results = AppTestSupport.runPage(webView);
        // The page's first result is a comma-separated port list beginning with pad1 and pad2,
        // with a trailing comma.
        assertTrue(((String) results.get(0)).startsWith("pad1,pad2,"));
        assertTrue(((String) results.get(0)).endsWith(","));
        assertTrue(server.isRegistered(StringUtils.getMD5(MAC)));
        assertEquals(MainWebViewActivity.class.getName(), awaitStart(activity).getComponent().getClassName());
    }

    @Test
    public void registerResetClearsRegistrationAndRelaunchGoesToRegistration() throws Exception {
        agreedDevice(server);
        server.register(StringUtils.getMD5(MAC));
        BanCardApplication.PF.setRegister(true);
        BanCardApplication.PF.setDeviceType("电子牌");
        MainWebViewActivity main = Robolectric.buildActivity(MainWebViewActivity.class).setup().get();
        // Starts recorded while the main screen was set up are cleared, so the next started intent
        // is the relaunch.
        shadowOf(BanCardApplication.application).clearNextStartedActivities();

        // The page calls registerReset on the WebView's JavaBridge thread; relaunchApp(true) ends the
        // process after starting the launcher, which the test JVM must survive.
        assertEquals(0, AppTestSupport.exitStatus(() -> AppTestSupport.onBridgeThread(Executors.callable(main::registerReset))));
        assertFalse(BanCardApplication.PF.getRegister());
        assertEquals("", BanCardApplication.PF.getDeviceType());
        // The reset clears the registration flag and device type and sets the machine id back to
        // "0".
        assertEquals("0", BanCardApplication.PF.getMachineid());
        Intent relaunch = shadowOf(BanCardApplication.application).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());

        // Version "1" with no APK avoids an update, so relaunching with the same intent reaches
        // the register check and then registration.
        server.setVersion("1", null);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, relaunch).setup().get();
        assertEquals(DeviceRegisterActivity.class.getName(), awaitStart(launch).getComponent().getClassName());
    }
}
