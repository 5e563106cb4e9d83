package com.cydavio.wit.newpad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as Android starts it (the manifest's launcher intent,
 * BanCardApplication created by the host) against the platform server's stand-in on 127.0.0.1,
 * and prints each screen it reaches and the URL its WebView loads. Not part of the test run:
 * mvn -q -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dregistered=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Held so the quieter level stays (the log manager keeps loggers only weakly). */
    private static final java.util.logging.Logger SERVER_LOG =
            java.util.logging.Logger.getLogger(okhttp3.mockwebserver.MockWebServer.class.getName());

    @Test
    public void start() throws Exception {
        SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        PlatformServer server = AppTestSupport.startServer();
        String macMd5 = StringUtils.getMD5(DeviceUtils.getMacAddress(BanCardApplication.application));
        if (Boolean.getBoolean("registered")) {
            server.register(macMd5);
        }
        System.out.println("server: " + server.url() + (Boolean.getBoolean("registered") ? " (device registered)" : ""));
        // The app's environment setting points at the stand-in; the environment page itself is
        // still chosen on the page, as on a first run.
        BanCardApplication.PF.setEnvironmentUrl(server.url());
        com.cydavio.wit.newpad.config.Config.API = server.url();
        Intent launch = BanCardApplication.application.getPackageManager()
                .getLaunchIntentForPackage(BanCardApplication.application.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Activity activity = launcher;
        screen(activity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("dialog: privacy agreement shown=" + privacy.isShowing() + ", agreed");
        privacy.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView launchView = system(launcher.findViewById(R.id.x5webview));
        url(launchView);
        AppTestSupport.runPage(launchView);
        System.out.println("chosen environment: " + BanCardApplication.PF.getEnvironmentUrl());
        AppTestSupport.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        while (true) {
            Activity next = AppTestSupport.next(activity);
            if (next == null) {
                break;
            }
            activity = next;
            screen(activity);
            WebView webView = system(activity.findViewById(R.id.x5_webview));
            url(webView);
            if (activity instanceof com.cydavio.wit.newpad.activity.DeviceRegisterActivity) {
                AppTestSupport.runPage(webView);
                Activity register = activity;
                AppTestSupport.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
            }
        }
        System.out.println("MAC MD5: " + macMd5 + ", stored: " + BanCardApplication.PF.getMacAddressMd5());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/start-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png);
        server.shutdown();
    }

    private static void screen(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }

    /** The system WebView that the X5 WebView falls back to here. */
    private static WebView system(View x5) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    private static void url(WebView webView) {
        System.out.println("  url: " + shadowOf(webView).getLastLoadedUrl());
    }
}
