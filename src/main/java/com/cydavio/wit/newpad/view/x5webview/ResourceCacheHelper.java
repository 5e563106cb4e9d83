/*
 * Serves banner images to an X5 WebView from a download cache on external storage, or from app
 * assets when no cached copy exists. It refreshes the cache in the background when the version in
 * the request URL differs from the one recorded beside the cached file. compareVersion reads the
 * recorded version and returns a response through loadResource. On a mismatch it starts a thread
 * that downloads to a .tmp file with downloadFileSyn, renames that over the cached copy and
 * rewrites the -version.log file. The response is built before that thread starts, so the current
 * request gets the old content.
 */
package com.cydavio.wit.newpad.view.x5webview;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.cydavio.wit.newpad.tools.file.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceCacheHelper {

    private static final String TAG = "ResourceCacheHelper";
    /**
     * This is the only type the path helpers recognise; any other type yields an empty path.
     */
    public static final int TYPE_BANNER = 1;

    public static String getResourceCachePath(Context context, int type) {
        if (type == TYPE_BANNER) {
            // Builds <external storage root>/<package name>/img/banner/ with a trailing separator,
            // so callers append file names directly.
            return Environment.getExternalStorageDirectory().getPath() + File.separator
                    + context.getPackageName() + File.separator + "img/banner" + File.separator;
        }
        return "";
    }

    public static String getResourceAssetPath (int type){
        if (type == TYPE_BANNER){
            return "img/banner/";
        }
        return "";
    }

    /**
     * url must end in a file name with an extension, optionally followed by one key=value query
     * holding the version. For example, .../a.png?v=3 gives the name a.png, the base name a and
     * the version 3. A name without a dot or a query without = makes the parsing throw. cachePath
     * must end with a separator.
     */
    public static WebResourceResponse compareVersion(WebView webView, final String url, String assetPath, final String cachePath) throws IOException {
        WebResourceResponse webResourceResponse = null;
        String[] temp = url.substring(url.lastIndexOf("/") + 1).split("\\?");
        final String resouceName = temp[0];
        final String resouceNameWithoutExtend = resouceName.substring(0, resouceName.lastIndexOf("."));
        final String newVersionInfo = temp.length > 1 ? temp[1].split("=")[1] : "";
        String oldVersionInfo = "";
        /*
           1. 读取本地记录的版本号
           2. 加载资源：缓存中存在则加载缓存，否则加载asset
           3. 如果新旧版本号不相等，后台下载最新资源进行覆盖
         */
        File versionFile = new File(cachePath + resouceNameWithoutExtend + "-version.log");
        if (versionFile.exists()) {
            String content = FileUtils.getFileContent(versionFile);
            // The log holds "version=<value>", as written below. Its trailing newline is stripped
            // before the comparison.
            oldVersionInfo = content.split("version=")[1];
        }
        Log.d(TAG, "old version info--->" + oldVersionInfo + ", new version info--->" + newVersionInfo);
        final File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        webResourceResponse = loadResource(webView, cacheDir, assetPath, resouceName);
        // A URL with no version and no log file compares "" with "" and skips the download.
        if (!String.valueOf(newVersionInfo).equals(String.valueOf(oldVersionInfo).replace("\n", ""))) { //如果新旧版本不一致，那么就去更新
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Leftover .tmp files for this resource from earlier attempts are deleted
                    // before the new download starts.
                    File[] files = cacheDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (file.getName().endsWith(resouceName + ".tmp")) {
                                file.delete();
                            }
                        }
                    }
                    Log.d(TAG, "download resouce--->" + (resouceName + ".tmp"));
                    // A failed download keeps the cached copy and the old version, so the next
                    // request tries again.
                    if (!downloadFileSyn(cacheDir, url, resouceName + ".tmp")) {
                        return;
                    }
                    File[] files2 = cacheDir.listFiles();
                    if (files2 != null && files2.length > 0) {
                        for (File file : files2) {
                            if (file.getName().endsWith(resouceName + ".tmp")) {
                                // For a.png.tmp, the name before .tmp is a.png, the file that
                                // loadResource reads from the cache.
                                String originFileName = file.getName().split(".tmp")[0];
                                File sourceFile = new File(cachePath + originFileName);
                                sourceFile.delete();
                                file.renameTo(new File(cachePath + originFileName));
                            }
                        }
                    }
                    // Writes version=<new version>, the format read back near the top of
                    // compareVersion.
                    String version = "version=" + newVersionInfo;
                    final File versionFile = new File(cachePath + resouceNameWithoutExtend + "-version.log");
                    FileUtils.deleteFile(versionFile);
                    FileUtils.writeTxtToFile(version, cachePath, resouceNameWithoutExtend + "-version.log");
                    Log.d(TAG, "resouce rename done--->");
                }
            }).start();
        }
        return webResourceResponse;
    }

    /**
     * Uses the downloaded copy in cachedir when FileUtils.hasFileExit finds resName there.
     * Otherwise it opens indexPath + resName from assets, which throws IOException if the asset is
     * absent. The MIME type is fixed as image/jpg whatever the file is.
     */
    public static WebResourceResponse loadResource(WebView webView, File cachedir, String indexPath, String resName) throws IOException {
        String mimetype = "image/jpg";
        WebResourceResponse webResourceResponse;
        if (!FileUtils.hasFileExit(cachedir, resName)) {
            InputStream inputStream = webView.getContext().getAssets().open(indexPath + resName);
            //加载离线图片
            webResourceResponse = new WebResourceResponse(mimetype, "UTF-8", inputStream);
        } else {
            InputStream inputStream = new FileInputStream(new File(cachedir + File.separator + resName));
            //加载下载资源
            webResourceResponse = new WebResourceResponse(mimetype, "UTF-8", inputStream);
        }

        return webResourceResponse;
    }

    /**
     * Blocking, so it must run off the main thread. Each timeout is 100000 seconds, about 27.8
     * hours. Returns true once the whole body is written; a non-successful response writes no
     * file, and IOExceptions are only printed.
     */
    public static boolean downloadFileSyn(File targetDir, String url, String fileName) {
        if (!targetDir.isDirectory()) { //创建一个文件夹
            targetDir.mkdirs();
        }
        OkHttpClient client = null;
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(100000, TimeUnit.SECONDS).writeTimeout(100000, TimeUnit.SECONDS)
                .connectTimeout(100000, TimeUnit.SECONDS);
        client = builder.build();
        InputStream is = null;
        // The body is copied in 2048-byte chunks. len is the count actually read, so only that
        // many bytes are written.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // try-with-resources closes the Response. The finally block closes the file stream when an
        // exception interrupts the copy.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                responseBody.contentLength(); //获取长度
                is = responseBody.byteStream(); //获取输入流
                String targetFilePath = targetDir + File.separator + fileName; //目标文件路径
                fos = new FileOutputStream(targetFilePath);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
