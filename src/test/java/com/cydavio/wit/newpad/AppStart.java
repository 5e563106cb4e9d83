package com.cydavio.wit.newpad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as Android starts it (the manifest's launcher intent,
 * BanCardApplication created by the host) against the platform server's stand-in on 127.0.0.1,
 * and prints each screen it reaches and the URL its WebView loads. Not part of the test run:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PlatformServer server = AppTestSupport.startServer();
        if (Boolean.getBoolean("registered")) {
            server.register(com.cydavio.wit.newpad.tools.StringUtils.getMD5(
                    com.cydavio.wit.newpad.tools.DeviceUtils.getMacAddress(BanCardApplication.application)));
        }
        // The app's environment setting points at the stand-in; the environment page itself is
        // still chosen on the page, as on a first run.
        BanCardApplication.PF.setEnvironmentUrl(server.url());
        com.cydavio.wit.newpad.config.Config.API = server.url();
        Intent launch = BanCardApplication.application.getPackageManager()
                .getLaunchIntentForPackage(BanCardApplication.application.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // ...
    }
}
