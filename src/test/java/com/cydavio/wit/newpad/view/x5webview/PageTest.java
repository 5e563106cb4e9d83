/*
 * Tests the clients that X5WebView installs by calling their callbacks directly with hand-built
 * requests and errors. The server is set up as the chosen environment so Config.getApi builds URLs
 * on it, and a fixed MAC and its MD5 are stored. Covered cases: serving index.html and
 * static-page-pad files from the bundle unpacked into Config.getSavePath(), refusing paths outside
 * it, error dialogs on the register and environment pages, a reload on main-page failure, and the
 * network wait start on a "404" title.
 */
package com.cydavio.wit.newpad.view.x5webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.activity.DeviceRegisterActivity;
import com.cydavio.wit.newpad.activity.LaunchActivity;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.activity.NetworkWaitActivity;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import platform.PlatformServer;

/**
 * In the WebView: the page files served from the unpacked bundle, and what a failed
 * page or a "404" title leads to. The WebView's own client and chrome client are called as the
 * WebView calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        BanCardApplication.PF.setMacAddress("pad-mac");
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5("pad-mac"));
        // A static field, set here so each test runs with local debug off whatever an earlier test
        // left.
        Config.isLocalDebug = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The cast assumes getView returns the platform WebView, whose shadow holds the clients and
     * the last loaded URL.
     */
    private static WebView webView(Activity activity, int id) {
        return (WebView) ((X5WebView) activity.findViewById(id)).getView();
    }

    /**
     * Only the URL and the main-frame flag vary. A GET with no headers, redirect or gesture is all
     * the clients here read.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The error code and description are fixed, so the clients' reactions can depend only on which
     * URL failed and whether it was the main frame.
     */
    private static void fail(WebView webView, String url, boolean mainFrame) {
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(url, mainFrame), new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
    }

    /**
     * Returns null when the client leaves the request to the network, or "mimeType body" when it
     * serves a local file, so one string assertion covers both.
     */
    private static String served(WebView webView, String path) throws Exception {
        WebResourceResponse response = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, request(Config.getApi(path), true));
        if (response == null) {
            return null;
        }
        try (InputStream in = response.getData()) {
            return response.getMimeType() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Reads an entry straight from the zip in the source tree, so served content is compared with
     * the bundle itself. A missing entry throws an AssertionError carrying its name.
     */
    private static String asset(String name) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Paths.get("src/main/assets/page-pad.zip")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    zip.transferTo(out);
                    return out.toString(StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError(name);
    }

    private static MainWebViewActivity main() {
        Intent intent = new Intent(BanCardApplication.application, MainWebViewActivity.class)
                .putExtra("checkType", "MainWebViewActivity");
        return Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void mainPageAndStaticFilesComeFromTheUnpackedBundle() throws Exception {
        File save = new File(Config.getSavePath());
        // Nothing is unpacked yet, so the first intercepted request is what unpacks the zip.
        assertFalse(new File(save, "index.html").exists());
        WebView webView = webView(main(), R.id.x5_webview);
        String mainUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(mainUrl.startsWith(Config.getApi("/five/pad/indexv2?mac=")));

        // First time: assets/page-pad.zip is unpacked into the save folder.
        WebResourceResponse page = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(mainUrl, true));
        assertEquals("text/html", page.getMimeType());
        assertEquals(asset("index.html"), new String(page.getData().readAllBytes(), StandardCharsets.UTF_8));
        // pad.css was never requested, so its presence shows the whole bundle was unpacked, not
        // just index.html.
        assertTrue(new File(save, "static-page-pad/pad.css").exists());
        assertEquals("application/x-javascript " + asset("static-page-pad/pad.js"), served(webView, "/static-page-pad/pad.js"));
        // Then the unpacked files are what is served.
        Files.write(new File(save, "index.html").toPath(), "local".getBytes(StandardCharsets.UTF_8));
        // After overwriting index.html with "local", a request without the query returns "local".
        // Later requests therefore read the unpacked file, not the zip.
        assertEquals("text/html local", served(webView, "/five/pad/indexv2"));

        // Paths outside the bundle go to the network.
        Files.write(new File(save.getParentFile(), "secret.txt").toPath(), "secret".getBytes(StandardCharsets.UTF_8));
        // The ".." path would resolve to secret.txt one level above the save folder; null shows it
        // is not served even though the file exists.
        assertNull(served(webView, "/static-page-pad/../../secret.txt"));
        assertNull(served(webView, "/static-page-pad/missing.js"));
        // A path outside static-page-pad that is not the main page is also left to the network.
        assertNull(served(webView, "/intfapp/checkRegister.do"));
    }

    @Test
    public void failedRegisterOrEnvironmentPageShowsTheErrorDialog() throws Exception {
        WebView register = webView(Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get(), R.id.x5_webview);
        fail(register, shadowOf(register).getLastLoadedUrl(), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(register.getContext().getString(R.string.dialog_newwork_err2),
                ((TextView) dialog.findViewById(R.id.msgTv)).getText().toString());

        // The environment page of a first start (no environment chosen yet).
        BanCardApplication.PF.setIsChooseEnvironment(false);
        BanCardApplication.PF.setApp(false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper 500 ms so work the launch activity posts with a delay has run
        // before the URL is read.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        WebView environment = webView(launch, R.id.x5webview);
        assertEquals(Config.getApi("/machine/chooseenv.jsp?machineType=pad"), shadowOf(environment).getLastLoadedUrl());
        // A failed image does nothing; the failed page shows the dialog.
        fail(environment, Config.getApi("/logo.png"), false);
        // A failed subresource, with mainFrame false, shows no new dialog: the latest is still the
        // register page's.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        fail(environment, shadowOf(environment).getLastLoadedUrl(), true);
        // The environment page uses dialog_newwork_err, a different message from the register
        // page's dialog_newwork_err2.
        assertEquals(launch.getString(R.string.dialog_newwork_err),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgTv)).getText().toString());
    }

    @Test
    public void failedMainPageReloadsAndA404TitleOpensTheNetworkWait() throws Exception {
        MainWebViewActivity main = main();
        WebView webView = webView(main, R.id.x5_webview);
        fail(webView, shadowOf(webView).getLastLoadedUrl(), true);
        // On the main page a main-frame failure triggers exactly one reload.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "班牌");
        // Any title other than "404" starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "404");
        // Idles the looper so posted work has run before the toast and the started activity are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("404异常", ShadowToast.getTextOfLatestToast());
        assertEquals(NetworkWaitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
