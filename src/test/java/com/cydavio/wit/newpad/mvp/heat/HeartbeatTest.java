/*
 * Tests the heartbeat that HeatService sends to the fake platform server at /intfapp/breathe.do,
 * and how the app acts on the order in each answer. setUp registers the hash of the device's MAC
 * so heartbeats are accepted; tearDown destroys the service and resets RxJava's error handler.
 * beat() triggers one start command and returns that request's URL. Before sending, it waits until
 * the answer to the previous heartbeat has been logged, so the order set by the test applies to
 * the heartbeat that follows. On an ordinary device, order 3 reboots by broadcast; on a pad1,
 * orders 1, 2 and 3 go to the vendor serial manager.
 */
package com.cydavio.wit.newpad.mvp.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.HttpUrl;
import platform.PlatformServer;

/** The heartbeat that HeatService posts, and the server's orders. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    private PlatformServer server;
    private String macMd5;
    private ServiceController<HeatService> heat;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        // The MAC comes from DeviceUtils, and its hash is both stored and registered, so every
        // heartbeat is expected to carry it as the mac parameter.
        String mac = DeviceUtils.getMacAddress(BanCardApplication.application);
        macMd5 = StringUtils.getMD5(mac);
        BanCardApplication.PF.setMacAddress(mac);
        BanCardApplication.PF.setMacAddressMd5(macMd5);
        BanCardApplication.PF.setNetwork(true);
        // Ordinary device by default; the pad1 test sets this to true.
        BanCardApplication.PF.setKeyIsPad1(false);
        server.register(macMd5);
    }

    @After
    public void tearDown() throws Exception {
        if (heat != null) {
            heat.destroy();
        }
        // Removes the error handler the pad1 test installs, so it cannot affect later tests.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** The next heartbeat the server receives, after the answer to the one before it was handled. */
    private HttpUrl beat(int handledBefore) throws Exception {
        // Each handled answer writes one order log line. For example, beat(1) waits for one line,
        // the answer to beat(0), before sending.
        AppTestSupport.waitUntil(() -> orderLogs() >= handledBefore);
        // The request count is taken before the start command, so only a newly sent heartbeat ends
        // the wait.
        int sent = server.requestCount();
        heat.startCommand(0, 1);
        AppTestSupport.waitUntil(() -> server.requestCount() > sent);
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/intfapp/breathe.do", url.encodedPath());
        assertEquals(macMd5, url.queryParameter("mac"));
        return url;
    }

    private static long orderLogs() {
        // Counts the log lines that start with the order prefix, written once per handled answer.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("order的值")).count();
    }

    private static List<Intent> broadcasts() {
        return shadowOf(BanCardApplication.application).getBroadcastIntents();
    }

    @Test
    public void mainScreenStartsTheHeartbeatAndOrder3RebootsTheDevice() throws Exception {
        server.setOrder("3");
        Intent intent = new Intent(BanCardApplication.application, MainWebViewActivity.class)
                .putExtra("checkType", "MainWebViewActivity");
        MainWebViewActivity main = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        Intent started;
        // Skips the other services the main screen starts. If HeatService is never started, the
        // loop reaches a null intent and fails.
        do {
            started = shadowOf(main).getNextStartedService();
        } while (!HeatService.class.getName().equals(started.getComponent().getClassName()));
        heat = Robolectric.buildService(HeatService.class, started).create().startCommand(0, 1);

        AppTestSupport.waitUntil(() -> server.requestCount() > 0);
        HttpUrl url = server.takeRequest().getRequestUrl();
        // The first heartbeat carries only appVersion and mac.
        assertEquals("/intfapp/breathe.do?appVersion=" + AppInfoUtil.getVerName(main) + "&mac=" + macMd5,
                url.encodedPath() + "?" + url.encodedQuery());
        AppTestSupport.waitUntil(() -> !broadcasts().isEmpty());
        Intent reboot = broadcasts().get(0);
        assertEquals(Intent.ACTION_REBOOT, reboot.getAction());
        assertEquals(1, reboot.getIntExtra("nowait", 0));
        assertEquals(1, reboot.getIntExtra("interval", 0));
        // Order 3 on an ordinary device becomes an ACTION_REBOOT broadcast with these extras.
        assertEquals(0, reboot.getIntExtra("window", -1));
    }

    @Test
    public void pad1OrdersGoToTheVendorSerialManagerWhichThisDeviceLacks() throws Exception {
        // Here, as on a device without the vendor methods, each call fails with NoSuchMethodError,
        // which RxJava hands to its error handler.
        List<String> vendorCalls = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(e -> vendorCalls.add(String.valueOf(e.getCause().getMessage())));
        BanCardApplication.PF.setKeyIsPad1(true);
        heat = Robolectric.buildService(HeatService.class).create();
        // No vendor serial manager exists here, so every vendor call fails.
        assertNull(HeatService.mSerialManager);

        server.setOrder("3");
        HttpUrl first = beat(0);
        // The first heartbeat after the service is created carries the app version; the next one
        // has no appVersion.
        assertEquals("1", first.queryParameter("dayap"));
        assertEquals(AppInfoUtil.getVerName(BanCardApplication.application), first.queryParameter("appVersion"));
        server.setOrder("1");
        HttpUrl second = beat(1);
        assertNull(second.queryParameter("appVersion"));
        server.setOrder("2");
        // The clock call failed before the schedule, so dayap is still sent.
        assertEquals("1", beat(2).queryParameter("dayap"));
        AppTestSupport.waitUntil(() -> vendorCalls.size() >= 3);
        // Failures arrive in order-handling order: order 3 calls restart_system, order 1 calls
        // set_mcu_time, and order 2 calls shutdown_system.
        assertTrue(vendorCalls.get(0).contains("restart_system"));
        assertTrue(vendorCalls.get(1).contains("set_mcu_time"));
        assertTrue(vendorCalls.get(2).contains("shutdown_system"));
        // Only the vendor manager restarts a pad1: no broadcast goes out.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void otherDevicesIgnoreOrders1And2() throws Exception {
        heat = Robolectric.buildService(HeatService.class).create();
        server.setOrder("1");
        // On an ordinary device, no dayap parameter is sent even after an order 1 answer.
        assertNull(beat(0).queryParameter("dayap"));
        server.setOrder("2");
        assertNull(beat(1).queryParameter("appVersion"));
        // Both answers are handled, and neither order produced a broadcast.
        AppTestSupport.waitUntil(() -> orderLogs() >= 2);
        assertTrue(broadcasts().isEmpty());
    }
}
