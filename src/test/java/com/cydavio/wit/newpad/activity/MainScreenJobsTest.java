package com.cydavio.wit.newpad.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemProperties;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;

import static com.cydavio.wit.newpad.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-15: the main screen and its "pad" bridge, against the platform server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private PlatformServer server;
    private MainWebViewActivity main;
    private WebView page;
    private Object pad;

    /** The MAC stored on first run, the device registered, and the register check opening the main screen. */
    @Before
    public void openMain() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        String mac = DeviceUtils.getMacAddress(BanCardApplication.application);
        BanCardApplication.PF.setMacAddress(mac);
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(mac));
        server.register(BanCardApplication.PF.getMacAddressMd5());
        DeviceRegisterActivity register = Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get();
        register.registerCallBack();
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        main = (MainWebViewActivity) AppTestSupport.next(register);
        page = (WebView) ((X5WebView) main.findViewById(R.id.x5_webview)).getView();
        pad = shadowOf(page).getJavascriptInterface("pad");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void mainPageLoadsAndIsNetworkDismissesTheLoadingDialog() throws Exception {
        String md5 = BanCardApplication.PF.getMacAddressMd5();
        assertEquals(server.url() + "/five/pad/indexv2?mac=" + md5 + "&1", shadowOf(page).getLastLoadedUrl());
        Set<String> started = new HashSet<>();
        for (Intent service; (service = shadowOf(main).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(HeatService.class.getName()) && started.contains(PhoneService.class.getName()));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        assertTrue(main.isNetwork());
        assertFalse(loading.isShowing());
        BanCardApplication.PF.setNetwork(false);
        assertFalse(main.isNetwork());
        assertEquals(main, pad);
    }

    @Test
    public void deviceAndAppInfo() {
        assertEquals("1.0", main.showVersion());
        assertEquals("1", main.getAppVerCode());
        assertEquals(StringUtils.getMD5(BanCardApplication.PF.getMacAddressMd5()).substring(0, 8), main.getMachineId());
        assertEquals("", main.showStaticResVer());
        BanCardApplication.PF.setCalltype(2);
        BanCardApplication.PF.setCardno("c4ca4238a0b923820dcc509a6f75849b");
        assertEquals("2;c4ca4238a0b923820dcc509a6f75849b", main.callAppIndex2());
        assertEquals("0;c4ca4238a0b923820dcc509a6f75849b", main.callAppIndex2());
        main.getUserKey("token");
    }

    @Test
    public void offlinePageDataIsStoredAndListedBack() {
        main.saveLocalData("[{\"data_key\":\"7\",\"data_content\":\"{\\\"title\\\":\\\"课表\\\"}\","
                + "\"deadline_at\":1893456000000,\"update_at\":1765900000000},"
                + "{\"data_key\":\"8\",\"data_content\":\"通知\",\"deadline_at\":1893456000000,\"update_at\":1765900000001}]");
        String listed = main.listLocalData();
        assertTrue(listed, listed.contains("课表") && listed.contains("通知"));
        assertEquals(2, JSON.parseArray(listed).size());
        main.saveLocalData("not json");
        assertEquals(listed, main.listLocalData());
    }

    // TODO login, kiosk, toasts
}
