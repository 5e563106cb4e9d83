/*
 * Tests ResourceCacheHelper's path helpers and compareVersion, which returns the cached copy at
 * once and updates it in the background. A pad-version.log file beside the cached file holds its
 * version. The test writes version 1, asks for v=2, and waits until the log and the file match
 * what the server sends. A failing fetch for v=3 must leave both alone, and a name not yet cached
 * falls back to the asset.
 */
package com.cydavio.wit.newpad.view.x5webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.cydavio.wit.newpad.AppTestSupport;
import com.cydavio.wit.newpad.BanCardApplication;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import platform.PlatformServer;

/** The banner image cache serves its copy and fetches a new version behind it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void servesTheCachedCopyAndFetchesANewVersion() throws Exception {
        BanCardApplication app = BanCardApplication.application;
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/" + app.getPackageName() + "/img/banner/",
                ResourceCacheHelper.getResourceCachePath(app, ResourceCacheHelper.TYPE_BANNER));
        assertEquals("img/banner/", ResourceCacheHelper.getResourceAssetPath(ResourceCacheHelper.TYPE_BANNER));
        // Type 2 has no folder, so the path helper returns an empty string.
        assertEquals("", ResourceCacheHelper.getResourceCachePath(app, 2));

        PlatformServer server = AppTestSupport.startServer();
        try {
            // The cache folder is passed to compareVersion as an argument, so the test uses one
            // under getFilesDir instead of the external path reported above.
            String cachePath = app.getFilesDir() + "/img/banner/";
            new File(cachePath).mkdirs();
            Files.write(Paths.get(cachePath, "pad.css"), "old".getBytes(StandardCharsets.UTF_8));
            Files.write(Paths.get(cachePath, "pad-version.log"), "version=1\n".getBytes(StandardCharsets.UTF_8));
            WebView webView = new WebView(app);
            String url = server.url() + "/static-page-pad/pad.css";

            // The version-1 copy is served although v=2 is asked for. The mime type is image/jpg
            // even for a .css name, so it does not follow the extension.
            WebResourceResponse response = ResourceCacheHelper.compareVersion(webView, url + "?v=2", "img/banner/", cachePath);
            assertEquals("image/jpg", response.getMimeType());
            assertEquals("old", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
            File versionLog = new File(cachePath, "pad-version.log");
            // The update completes off the calling thread, so the version log is polled until it
            // reads version=2.
            AppTestSupport.waitUntil(() -> {
                try {
                    return "version=2".equals(read(versionLog));
                } catch (Exception e) {
                    return false;
                }
            });
            // Fetches the same URL directly with OkHttp to get the bytes the cached copy must now
            // equal.
            String served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertEquals(served, read(new File(cachePath, "pad.css")));

            // A newer version the server fails to send: the copy and its version stay for a later try.
            int requests = server.requestCount();
            ResourceCacheHelper.compareVersion(webView, server.url() + "/missing/pad.css?v=3", "img/banner/", cachePath);
            // Waiting for a new request shows the download started. The sleep then gives the
            // failed download time to end before checking that nothing changed.
            AppTestSupport.waitUntil(() -> server.requestCount() > requests);
            Thread.sleep(500);
            assertEquals("version=2", read(versionLog));
            assertEquals(served, read(new File(cachePath, "pad.css")));

            // Not cached yet: the asset of the same name is served.
            byte[] asset = ResourceCacheHelper.compareVersion(webView, server.url() + "/page-pad.zip", "", cachePath)
                    .getData().readAllBytes();
            // With an empty asset folder the name page-pad.zip is looked up at the asset root, and
            // its bytes equal the source tree's asset.
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/page-pad.zip")), asset);
        } finally {
            server.shutdown();
        }
    }
}
