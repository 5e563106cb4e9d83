/*
 * Exercises the static page update with Robolectric against a fake platform server that serves a
 * zip built in memory. The helper downloads the zip into the cache folder as "<version>.zip",
 * unpacks it into the save folder, and shows a restart dialog whose timer relaunches the app.
 * setUp starts a new server for each test, registers a fixed device hash and points the singleton
 * helper at Config's folders, so every test begins from the same device and paths. The first test
 * drives the flow through the main screen. The second calls checkResourceVersion directly to cover
 * an already cached version, a replacement and a refused download.
 */
package com.cydavio.wit.newpad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.activity.LaunchActivity;
import com.cydavio.wit.newpad.activity.MainWebViewActivity;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.tools.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import platform.PlatformServer;

/** The static page bundle downloaded, unpacked and announced with the restart dialog. */
@RunWith(RobolectricTestRunner.class)
public class StaticResourceTest {

    /**
     * Fake platform server, started before and shut down after each test.
     */
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.chooseEnvironment(server);
        // The same hash is stored as the device's MAC and registered with the server, so requests
        // carrying it are accepted. The second test later swaps in an unregistered hash to make
        // the server refuse.
        String macMd5 = StringUtils.getMD5("pad-mac");
        BanCardApplication.PF.setMacAddressMd5(macMd5);
        server.register(macMd5);
        Config.isLocalDebug = false;
        // The helper is a singleton holding this application's folders.
        StaticResourceHelper.INSTANCE.CARCHE_PATH = Config.getCarchepath();
        // Reset on every test because the singleton outlives a single test, and the assertions
        // read these same Config paths.
        StaticResourceHelper.INSTANCE.RESOURCE_PATH = Config.getSavePath();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a two-entry zip, one entry nested in a folder, with the title written into both files
     * so a test can tell which version was unpacked. For example, bundle("v2") gives an index.html
     * of "<title>v2</title>". The try-with-resources close finishes the archive before
     * toByteArray, so the bytes form a complete zip.
     */
    private static byte[] bundle(String title) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<title>" + title + "</title>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("static-page-pad/pad.js"));
            zip.write(("var v='" + title + "';").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Waits because the download and dialog happen asynchronously. It also requires the msgTv
     * view, so a dialog without the restart message does not satisfy the wait.
     */
    private static Dialog restartDialog() {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.msgTv) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainScreenDownloadsNewPagesUnpacksThemAndAsksForARestart() throws Exception {
        server.setPageBundle(bundle("v2"));
        // The stored static version names the zip the helper writes: version 2 leads to 2.zip in
        // the cache folder.
        BanCardApplication.PF.setMachinestaticver("2");
        // Storage permission is granted so the helper is allowed to write the download to disk.
        shadowOf(BanCardApplication.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(BanCardApplication.application, MainWebViewActivity.class)
                .putExtra("checkType", "MainWebViewActivity");
        Robolectric.buildActivity(MainWebViewActivity.class, intent).setup();

        Dialog dialog = restartDialog();
        assertTrue(dialog.isShowing());
        assertEquals("页面有更新，重启应用立即生效（如无操作，10秒后将自动重启）",
                ((TextView) dialog.findViewById(R.id.msgTv)).getText().toString());
        // The update makes exactly this request to the server.
        assertEquals("/intfapp/app/downstaticresources.do", server.takeRequest().getPath());
        assertTrue(new File(Config.getCarchepath(), "2.zip").length() > 0);
        // Both entries are unpacked under the save path, including the one in a nested folder.
        assertEquals("<title>v2</title>", read(Config.getSavePath() + "/index.html"));
        assertEquals("var v='v2';", read(Config.getSavePath() + "/static-page-pad/pad.js"));

        // No tap: the dialog's 10 s timer relaunches the app from its own thread.
        shadowOf(BanCardApplication.application).clearNextStartedActivities();
        assertEquals(0, AppTestSupport.exitStatus(() -> { }));
        // Because the started-activity queue was cleared just before, the next started activity is
        // the relaunch rather than anything the main screen started.
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(BanCardApplication.application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameVersionIsKeptNewVersionReplacesTheOldZipAndAFailedDownloadToasts() throws Exception {
        // A plain activity serves as the context, so no main screen runs its own version check
        // alongside the direct calls.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File cache = new File(Config.getCarchepath());
        cache.mkdirs();
        // With 2.zip already in the cache and version 2 stored, the first check finds the version
        // present and sends no request. That is why the request count is 1 after the v3 check.
        Files.write(new File(cache, "2.zip").toPath(), bundle("v2"));
        BanCardApplication.PF.setMachinestaticver("2");
        StaticResourceHelper.INSTANCE.checkResourceVersion(activity, null);

        server.setPageBundle(bundle("v3"));
        BanCardApplication.PF.setMachinestaticver("3");
        StaticResourceHelper.INSTANCE.checkResourceVersion(activity, null);
        restartDialog();
        // Its 10 s timer would relaunch the app during the rest of this test.
        Field timer = StaticResourceHelper.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(StaticResourceHelper.INSTANCE)).cancel();
        assertEquals(1, server.requestCount());
        assertEquals("<title>v3</title>", read(Config.getSavePath() + "/index.html"));
        assertTrue(new File(cache, "3.zip").exists());
        // The new zip replaces the previous version's zip rather than sitting beside it.
        assertFalse(new File(cache, "2.zip").exists());

        // The server refuses a MAC it does not know.
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5("unknown"));
        // A new version number forces a download attempt, which the server refuses for the unknown
        // hash.
        BanCardApplication.PF.setMachinestaticver("4");
        StaticResourceHelper.INSTANCE.checkResourceVersion(activity, null);
        AppTestSupport.waitUntil(() -> "下载请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(cache, "4.zip").exists());
        // After the failure, no zip is cached for version 4 and the unpacked pages stay at v3.
        assertEquals("<title>v3</title>", read(Config.getSavePath() + "/index.html"));
    }
}
