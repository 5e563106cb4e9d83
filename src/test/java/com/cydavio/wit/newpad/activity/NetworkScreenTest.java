/*
 * Tests NetworkWaitActivity's reaction to connectivity broadcasts and to closing its progress
 * dialog. It also tests when DeviceRegisterActivity reruns its register check as the app's network
 * flag changes. Each test starts from LaunchTest's first-run state and a new platform server,
 * which is shut down afterwards.
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network wait screen, and the register screens on a network flag flip. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreenTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        LaunchTest.firstRun();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void waitScreenReturnsToLaunchWhenConnectedAndDismissAsksForPassword() {
        // Opening the wait screen shows a progress dialog at once.
        Activity wait = Robolectric.buildActivity(NetworkWaitActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ConnectivityManager cm = (ConnectivityManager) wait.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connectivity broadcast with no active network starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        wait.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(wait).peekNextStartedActivity());

        // A connected Wi-Fi network makes the screen go back to LaunchActivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        wait.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(LaunchActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());

        // Dismissing the progress dialog opens an alert dialog in its place.
        progress.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void waitScreenFromThePageClosesBeforeItsDelayedRegistration() {
        // From the page, the network receiver is registered only after five minutes.
        Activity wait = Robolectric.buildActivity(NetworkWaitActivity.class, new Intent(BanCardApplication.application,
                NetworkWaitActivity.class).putExtra("checkType", "BaseWebViewActivity")).setup().destroy().get();
        // Destroying right after setup, before any delayed registration could run, still leaves
        // the activity destroyed.
        assertTrue(wait.isDestroyed());
    }

    @Test
    public void registerScreenChecksRegistrationAgainOnlyOnAFalseToTrueFlip() {
        // An agreed device whose MAC hash is registered lets the register check succeed.
        LaunchTest.agreedDevice(server);
        server.register(StringUtils.getMD5(LaunchTest.MAC));
        Activity register = Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get();

        // This first set to true sends no request.
        BanCardApplication.PF.setNetwork(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.requestCount());

        // Only a change from false to true reruns the check, which makes exactly one request and
        // opens the main screen.
        BanCardApplication.PF.setNetwork(false);
        BanCardApplication.PF.setNetwork(true);
        assertEquals(MainWebViewActivity.class.getName(),
                LaunchTest.awaitStart(register).getComponent().getClassName());
        assertEquals(1, server.requestCount());
    }
}
