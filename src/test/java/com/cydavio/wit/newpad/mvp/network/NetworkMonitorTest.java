/*
 * Runs NetworkMonitorService within a real launch. First it sets up the launch activity, a local
 * platform server registered for the test MAC, and the launch screen's WebView. Then it creates
 * the service from the service intent that the launch started. The test subscribes to EventBus and
 * records each Boolean the service posts, so the events list holds the order of online and offline
 * flips. BanCardApplication.PF preferences are the shared state: the service writes them and the
 * assertions read them.
 */
package com.cydavio.wit.newpad.mvp.network;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.activity.LaunchTest;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.activity.NetworkWaitActivity;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network monitor that LaunchActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private PlatformServer server;
    private ServiceController<NetworkMonitorService> service;
    /**
     * A copy-on-write list lets events arrive from another thread while waitUntil polls the list
     * on the test thread.
     */
    private final List<Boolean> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onNetwork(Boolean online) {
        events.add(online);
    }

    @Before
    public void setUp() throws Exception {
        LaunchTest.firstRun();
        server = AppTestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that fails before any service is built. Destroying the
        // monitor here stops it before this subscriber is unregistered.
        if (service != null) {
            service.destroy();
        }
        // EventBus.getDefault() is a process-wide singleton, so a subscriber left registered would
        // keep receiving events in later tests.
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void serverReachableGoesOnline_unreachableGoesToWaitScreen_connectivityBackReloadsMain() throws Exception {
        LaunchTest.agreedDevice(server);
        server.register(StringUtils.getMD5(LaunchTest.MAC));
        Activity launch = LaunchTest.launch();
        // The service intent comes from the launch activity, so the service is built with exactly
        // the intent LaunchActivity sent.
        Intent started = shadowOf(launch).getNextStartedService();
        AppTestSupport.waitUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        // Clears the queue so later peeks and awaitStart see only starts caused by the service.
        shadowOf(launch).clearNextStartedActivities();
        WebView webView = LaunchTest.system(launch.findViewById(R.id.x5webview));
        // Starting offline means reaching the server is a flip to true, which posts the first
        // event.
        BanCardApplication.PF.setNetwork(false);
        events.clear();

        // online, pages with their own offline cache are told through online()
        service = Robolectric.buildService(NetworkMonitorService.class, started).create();
        AppTestSupport.waitUntil(() -> "javascript:online()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(BanCardApplication.PF.getNetwork());
        assertEquals(List.of(true), events);
        // the flip to true makes the launch screen (a register screen) check the registration again
        assertEquals(MainWebViewActivity.class.getName(), LaunchTest.awaitStart(launch).getComponent().getClassName());
        shadowOf(launch).clearNextStartedActivities();

        // a connectivity broadcast, no page cache: the registered main page is loaded again
        BanCardApplication.PF.setHTMLCACHE(false);
        BanCardApplication.PF.setRegister(true);
        // Sent through the application so a receiver registered for CONNECTIVITY_ACTION gets it.
        // The following idleMainLooper runs the receiver's work before the URL is read.
        BanCardApplication.application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(server.url() + "/five/pad/indexv2?mac=" + StringUtils.getMD5(LaunchTest.MAC),
                shadowOf(webView).getLastLoadedUrl());
        // The first service is destroyed before the second is built, so only one monitor reacts to
        // the server going down.
        service.destroy();

        // server unreachable: offline, and without page cache the network wait screen
        server.shutdown();
        service = Robolectric.buildService(NetworkMonitorService.class, started).create();
        AppTestSupport.waitUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent wait = shadowOf(launch).getNextStartedActivity();
        assertEquals(NetworkWaitActivity.class.getName(), wait.getComponent().getClassName());
        assertTrue((wait.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(BanCardApplication.PF.getNetwork());
        // Events were cleared only once, before the first service, so the list records the whole
        // run: true from the first service, false from the second. The connectivity broadcast
        // added no event.
        assertEquals(List.of(true, false), events);
    }
}
