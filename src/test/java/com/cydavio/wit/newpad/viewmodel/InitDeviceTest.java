/*
 * Runs InitDeviceViewModel against the platform server. register() posts to /iclock/registry and
 * then calls /iclock/push, while initPush() calls push alone. Each finished run publishes one
 * Boolean on the model's LiveData, which the register activity observes into results. The
 * preferences stored on BanCardApplication.PF are checked afterwards.
 */
package com.cydavio.wit.newpad.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.activity.DeviceRegisterActivity;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;

/** Device init against the server's /iclock/registry and /iclock/push. */
@RunWith(RobolectricTestRunner.class)
public class InitDeviceTest {

    private PlatformServer server;
    private InitDeviceViewModel model;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        BanCardApplication.PF.setMacAddress("pad-mac");
        // The cookie starts empty, so a kept session exists only when a test sets one.
        BanCardApplication.PF.setCookie("");
        // The model the register screen holds.
        DeviceRegisterActivity activity = Robolectric.buildActivity(DeviceRegisterActivity.class).setup().get();
        // Taken from the activity's ViewModelProvider, so the LiveData is observed with that
        // activity as owner; setup has started it, so it is active.
        model = new ViewModelProvider(activity).get(InitDeviceViewModel.class);
        model.getLiveData().observe(activity, results::add);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registerThenPushStoresTheRegistryCodeAndTheSettings() throws Exception {
        model.register();
        AppTestSupport.waitUntil(() -> !results.isEmpty());
        // Both requests are made, yet only one result arrives: register publishes once, after the
        // push.
        assertEquals(List.of(true), results);
        // takeRequest returns requests in arrival order, so the first is the registry call and the
        // second the push.
        RecordedRequest registry = server.takeRequest();
        assertEquals("/iclock/registry?machineType=51facenew", registry.getPath());
        assertEquals("application/x-www-form-urlencoded", registry.getHeader("Content-Type"));
        assertEquals("/iclock/push?machineType=51facenew&SN=pad-mac", server.takeRequest().getPath());
        String code = BanCardApplication.PF.getRegistryCode();
        // The 32-character registry code is also stored as the cookie. The machine id is the first
        // 8 characters of getMD5 of the MAC.
        assertEquals(32, code.length());
        assertEquals(code, BanCardApplication.PF.getCookie());
        assertEquals(StringUtils.getMD5("pad-mac").substring(0, 8), BanCardApplication.PF.getMachineid());
        // The request delay of 30 is one of the settings the push stores.
        assertEquals(30, (int) BanCardApplication.PF.getRequestDelay());
    }

    @Test
    public void pushRefusedFailsUnlessASessionIsKept() throws Exception {
        // Never registered: the server refuses the push.
        model.initPush();
        AppTestSupport.waitUntil(() -> results.size() == 1);
        BanCardApplication.PF.setCookie("kept-session");
        // With a non-empty cookie, the same refused push publishes true.
        model.initPush();
        AppTestSupport.waitUntil(() -> results.size() == 2);
        assertEquals(List.of(false, true), results);
    }
}
