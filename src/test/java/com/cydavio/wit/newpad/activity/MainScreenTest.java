/*
 * Drives the main web screen under Robolectric. Setup stores the device MAC and its MD5, registers
 * that hash with a new platform server and turns NFC on. It then lets the registration screen's
 * callback start MainWebViewActivity and takes the page's WebView and its "pad" JavaScript
 * interface from it. Each test calls bridge methods directly, as the page's script would, and
 * checks their results: the toasts and dialogs they raise, the requests that reach the server, and
 * the activities or services the screen starts. The server is shut down after every test, so each
 * test talks to its own.
 */
package com.cydavio.wit.newpad.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.SystemProperties;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.mvp.call.PhoneService;
import com.cydavio.wit.newpad.mvp.heat.HeatService;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;

import static com.cydavio.wit.newpad.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its "pad" bridge, against the platform server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A new one per test, started in openMain and shut down in stopServer; tests read its recorded
     * requests and its request count.
     */
    private PlatformServer server;
    /**
     * The screen the register check opened; tests read the activities and services it started
     * through its shadow.
     */
    private MainWebViewActivity main;
    /**
     * The platform WebView under the X5WebView wrapper; its shadow records the last URL loaded and
     * the JavaScript interfaces added.
     */
    private WebView page;
    /** The activity as the page's script reaches it: the "pad" object of the WebView. */
    private MainWebViewActivity pad;

    /** The MAC stored on first run, the device registered, and the register check opening the main screen. */
    @Before
    public void openMain() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        // The MD5 of the MAC is the device's identity: it is what the server registers and what
        // the page URL carries as mac.
        String mac = DeviceUtils.getMacAddress(BanCardApplication.application);
        BanCardApplication.PF.setMacAddress(mac);
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(mac));
        // The hash is registered on the server before the register screen runs, so its check finds
        // the device and opens the main screen.
        server.register(BanCardApplication.PF.getMacAddressMd5());
        // A pad2 device reads cards over NFC, which is on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(BanCardApplication.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(BanCardApplication.application)).setEnabled(true);
        // setup() takes the activity through create, start and resume; registerCallBack is then
        // called directly to run the check.
        DeviceRegisterActivity register = Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get();
        register.registerCallBack();
        // The check completes asynchronously, so the test polls until an activity has been started
        // before taking it.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        main = (MainWebViewActivity) AppTestSupport.next(register);
        // getView unwraps X5WebView to the WebView whose shadow can be queried.
        page = (WebView) ((X5WebView) main.findViewById(R.id.x5_webview)).getView();
        // The cast shows the bridge object is the activity itself, so calls through pad run the
        // activity's own methods.
        pad = (MainWebViewActivity) shadowOf(page).getJavascriptInterface("pad");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void mainPageLoadsAndIsNetworkDismissesTheLoadingDialog() throws Exception {
        String md5 = BanCardApplication.PF.getMacAddressMd5();
        // The first load ends with "&1" after the hashed MAC; the reload in kioskControls loads
        // the same URL without it.
        assertEquals(server.url() + "/five/pad/indexv2?mac=" + md5 + "&1", shadowOf(page).getLastLoadedUrl());
        Set<String> started = new HashSet<>();
        // Drains every started service into a set, so the check below holds whatever order the
        // screen starts them in.
        for (Intent service; (service = shadowOf(main).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(HeatService.class.getName()) && started.contains(PhoneService.class.getName()));
        // The loading dialog is up from the first load until the page first asks isNetwork.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // isNetwork reports the stored network flag and also closes the loading dialog; after the
        // flag is set to false, the next call returns false.
        assertTrue(pad.isNetwork());
        assertFalse(loading.isShowing());
        BanCardApplication.PF.setNetwork(false);
        assertFalse(pad.isNetwork());
    }

    @Test
    public void deviceAndAppInfo() {
        // The machine id is the first 8 hex characters of the MD5 of the already hashed MAC, so it
        // is a hash of a hash.
        assertEquals("1.0", pad.showVersion());
        assertEquals("1", pad.getAppVerCode());
        assertEquals(StringUtils.getMD5(BanCardApplication.PF.getMacAddressMd5()).substring(0, 8), pad.getMachineId());
        // Nothing in this test stores a static resource version, so the call returns an empty
        // string.
        assertEquals("", pad.showStaticResVer());
        BanCardApplication.PF.setCalltype(2);
        BanCardApplication.PF.setCardno("c4ca4238a0b923820dcc509a6f75849b");
        // callAppIndex2 returns "calltype;cardno" and sets the call type back to 0 once read, so a
        // second call gives 0 with the same card.
        assertEquals("2;c4ca4238a0b923820dcc509a6f75849b", pad.callAppIndex2());
        assertEquals("0;c4ca4238a0b923820dcc509a6f75849b", pad.callAppIndex2());
        // Nothing is asserted here; the call only has to return without throwing.
        pad.getUserKey("token");
    }

    @Test
    public void offlinePageDataIsStoredAndListedBack() {
        // Two records keyed 7 and 8; the content of record 7 is itself an escaped JSON string.
        pad.saveLocalData("[{\"data_key\":\"7\",\"data_content\":\"{\\\"title\\\":\\\"课表\\\"}\","
                + "\"deadline_at\":1893456000000,\"update_at\":1765900000000},"
                + "{\"data_key\":\"8\",\"data_content\":\"通知\",\"deadline_at\":1893456000000,\"update_at\":1765900000001}]");
        // Saving key 8 again replaces its content and update_at instead of adding a third record,
        // as the size of 2 below shows.
        pad.saveLocalData("[{\"data_key\":\"8\",\"data_content\":\"放假\",\"deadline_at\":1893456000000,\"update_at\":1765900000002}]");
        JSONArray listed = JSON.parseArray(pad.listLocalData());
        assertEquals(2, listed.size());
        // Record 7 lists first, and its content can be read back as an object with its title.
        assertEquals("课表", listed.getJSONObject(0).getJSONObject("data_content").getString("title"));
        assertEquals(1893456000000L, listed.getJSONObject(0).getLongValue("deadline_at"));
        assertEquals("放假", listed.getJSONObject(1).getString("data_content"));
        assertEquals(1765900000002L, listed.getJSONObject(1).getLongValue("update_at"));
        // Input that is not JSON is ignored, and the listing stays equal to the one before it.
        pad.saveLocalData("not json");
        assertEquals(listed, JSON.parseArray(pad.listLocalData()));
    }

    @Test
    public void passwordLoginSendsTheRsaTextToToken2eAndStartsTheSchoolAppWithTheToken() throws Exception {
        // A launcher activity is registered for the school app's package so the login has an app
        // to start.
        install("com.cydavio.wit");
        // The call runs on a thread like the WebView's bridge thread, as the page would make it;
        // the login finishes asynchronously, so the test waits for a started activity.
        AppTestSupport.onBridgeThread(Executors.callable(() ->
                pad.setLoginData(3, "{\"username\":\"teacher01\",\"password\":\"secret\",\"captcha\":\"ab12\"}")));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        // request() skips the earlier requests, such as the register check, until it reaches the
        // login path.
        RecordedRequest login = request("/auth/token2e.do");
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("pe=1"));
        // Cuts the jsontxt field out of the url-encoded form and decodes it. The credentials
        // arrive as 256 bytes of Base64, the output size of RSA with a 2048-bit key.
        String jsontxt = URLDecoder.decode(form.replaceAll(".*jsontxt=([^&]*).*", "$1"), "UTF-8");
        assertEquals(256, Base64.getDecoder().decode(jsontxt).length);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.cydavio.wit", started.getComponent().getPackageName());
        // The token has the form of a geli-session cookie, and the same string is kept as the
        // app's stored cookie.
        assertTrue(started.getStringExtra("token").matches("geli-session=\\w+;"));
        assertEquals(started.getStringExtra("token"), BanCardApplication.PF.getCookie());
        assertTrue(started.getBooleanExtra("isPad", false));
        // The school app is started with FLAG_ACTIVITY_NEW_TASK and the isPad extra set to true.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void loginChecksToastWithoutAskingTheServer() {
        // Read first, so the end of the test can show that none of the cases below sent a request.
        int requests = server.requestCount();
        // Each case pairs login JSON with its expected toast: empty captcha, empty username, empty
        // password, and a username with a space and non-ASCII characters.
        String[][] cases = {
                {"{\"username\":\"teacher01\",\"password\":\"secret\",\"captcha\":\"\"}", "请输入验证码"},
                {"{\"username\":\"\",\"password\":\"secret\",\"captcha\":\"ab12\"}", "请输入账号/密码"},
                {"{\"username\":\"teacher01\",\"password\":\"\",\"captcha\":\"ab12\"}", "请输入账号/密码"},
                {"{\"username\":\"老师 01\",\"password\":\"secret\",\"captcha\":\"ab12\"}", "用户名必须由[a-zA-Z0-9]字符组成"}};
        for (String[] c : cases) {
            pad.setLoginData(3, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Login type 2 needs no data and only toasts.
        pad.setLoginData(2, null);
        assertEquals("该功能正在开发中，敬请期待...", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requestCount());
        // No case started the school app.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cardLoginGoesThroughToken2pToTheInstalledSchoolAppOrToasts() throws Exception {
        // Card login reads the stored card number, a hash, and passes it on as the cardNo extra.
        BanCardApplication.PF.setCardno(StringUtils.getMD5("3085721400"));
        pad.setLoginData(1, null);
        // With no school app installed, the token2p request still goes out, and the screen then
        // toasts instead of starting anything.
        waitUntil(() -> "您暂未安装51校园或81教育".equals(ShadowToast.getTextOfLatestToast()));
        // The mac query parameter of that request is the hashed MAC.
        assertEquals(BanCardApplication.PF.getMacAddressMd5(), request("/intfapp/token2p.do").getRequestUrl().queryParameter("mac"));

        // Once the second school package is installed, the same login starts it with the card and
        // a session token.
        install("com.educate81.wit");
        pad.setLoginData(1, null);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.educate81.wit", started.getComponent().getPackageName());
        assertEquals(StringUtils.getMD5("3085721400"), started.getStringExtra("cardNo"));
        assertTrue(started.getStringExtra("token").startsWith("geli-session="));
    }

    @Test
    public void kioskControls() {
        // The reload runs when the main looper is idled; the URL it loads has no "&1" on the end.
        pad.reload();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(server.url() + "/five/pad/indexv2?mac=" + BanCardApplication.PF.getMacAddressMd5(),
                shadowOf(page).getLastLoadedUrl());

        // showApplication(0) sets the system property to "true" and showApplication(1) sets it
        // back to "false".
        pad.showApplication(0);
        assertEquals("true", SystemProperties.get("soten.developer.enable"));
        pad.showApplication(1);
        assertEquals("false", SystemProperties.get("soten.developer.enable"));

        // enterPadHome starts the stock launcher and exits with status 0, which exitStatus catches
        // and returns.
        assertEquals(0, AppTestSupport.exitStatus(pad::enterPadHome));
        assertEquals(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"),
                shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        // Back does not leave at once; it opens a confirm dialog with the dialog_tip message.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_tip), shadowOf(confirm).getMessage().toString());
        // The negative button only closes the dialog, and the activity keeps running.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button finishes the activity, and the exit status is 0.
        assertEquals(0, AppTestSupport.exitStatus(() -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void threeTapsOpenThePasswordDialogAndOnlyTheRightPasswordOpensTheLauncher() {
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View corner = main.findViewById(R.id.ll_back_launcher);
        Dialog before = ShadowDialog.getLatestDialog();
        // Two taps are not enough: the latest dialog is still the one from before the taps.
        corner.performClick();
        corner.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        // An empty password and a wrong one each toast and start nothing.
        assertEquals("密码不能为空！", enterPassword(corner, ""));
        assertEquals("密码不正确！", enterPassword(corner, "123456"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The accepted password starts the stock launcher.
        enterPassword(corner, "YOUR_PASSWORD");
        assertEquals(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"),
                shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void pageToasts() {
        // From the page, on the WebView's JavaBridge thread; the toast is shown from the main thread.
        AppTestSupport.onBridgeThread(Executors.callable(() -> pad.showTips("考勤成功")));
        ShadowLooper.idleMainLooper();
        // showTips uses the custom toast layout with separate title and text views and a long
        // duration.
        Toast tips = ShadowToast.getLatestToast();
        assertEquals("温馨提示：", ((TextView) tips.getView().findViewById(R.id.tvTitleToast)).getText().toString());
        assertEquals("考勤成功", ((TextView) tips.getView().findViewById(R.id.tvTextToast)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, tips.getDuration());

        AppTestSupport.onBridgeThread(Executors.callable(() -> pad.showContactTips("请联系班主任")));
        ShadowLooper.idleMainLooper();
        // showContactTips shows a plain toast centred on the screen.
        assertEquals("请联系班主任", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    /** Three quick taps on the corner, the password typed and confirmed; returns the toast shown. */
    private String enterPassword(View corner, String password) {
        // Reset so the toast read at the end is the one this attempt raised.
        ShadowToast.reset();
        corner.performClick();
        corner.performClick();
        corner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The password field is found by walking the dialog's decor view for the first EditText.
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The field is cleared after each confirm, whatever the outcome.
        assertEquals("", field.getText().toString());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An app with a launcher activity, as the package manager of a pad that has it installed. */
    private static void install(String packageName) {
        // The launcher activity is named after the package plus ".MainActivity"; the MAIN/LAUNCHER
        // filter is what lets a lookup of the package's launcher activity find it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        ShadowPackageManager manager = shadowOf(BanCardApplication.application.getPackageManager());
        manager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        manager.addIntentFilterForActivity(launcher, filter);
    }

    /** The first request the server received for the path since the last one taken. */
    private RecordedRequest request(String path) throws InterruptedException {
        // Requests that do not match are taken and dropped, so a later call cannot see them; the
        // loop returns only on a match.
        for (RecordedRequest request; ; ) {
            request = server.takeRequest();
            if (request.getRequestUrl().encodedPath().equals(path)) {
                return request;
            }
        }
    }
}
