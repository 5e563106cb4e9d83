/*
 * Handles two web view events for the pad pages: a load error and a resource request.
 * receivedError checks the current URL. On the register or chooseenv page it shows a blocking
 * dialog that returns to the launcher and exits. On the indexv2 page it reloads. loadLocalResource
 * serves the index page and static-page-pad files from the save directory, unpacking a bundled zip
 * there when the file is missing. isInsideSavePath rejects any resolved path outside that
 * directory before a file is opened.
 */
package com.cydavio.wit.newpad.view.x5webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.util.FileUtil;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.tools.ZipUtils;
import com.cydavio.wit.newpad.tools.file.FileUtils;
import com.cydavio.wit.newpad.tools.file.MimeType;
import com.cydavio.wit.newpad.view.dialog.ShowMsgDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * TBS浏览
 */
public class WebViewClientUtils {
    /**
     * Holds the last dialog shown by receivedError. Each matching error overwrites it, so only the
     * newest dialog stays reachable here.
     */
    public static Dialog msgDialog;

    /**
     * The WebView's context is cast to Activity, so the view must be hosted directly by an
     * activity. The chooseenv page gets dialog_newwork_err and the register page gets
     * dialog_newwork_err2. Pages that match neither pattern nor indexv2 get no handling.
     */
    public static void receivedError(WebView webView) {
        if (webView.getUrl().contains("/intfapp/showRegister.do?mid=") || webView.getUrl().contains("/machine/chooseenv.jsp")) {
            final Context context = webView.getContext();
            msgDialog = ShowMsgDialog.showMsg((Activity) context, context.getString(webView.getUrl().contains("/machine/chooseenv.jsp") ? R.string.dialog_newwork_err : R.string.dialog_newwork_err2), "确定", "", false, new RequestCallback() {
                @Override
                public void onResponse(boolean objState) {
                    super.onResponse(objState);
                    // Confirming the dialog starts the launcher activity named here and then ends
                    // the whole process, so the app does not remain on the failed page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    ComponentName cn = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
                    intent.setComponent(cn);
                    context.startActivity(intent);
                    System.exit(0);
                }
            });
        } else if (webView.getUrl().contains("/five/pad/indexv2")) {
            webView.reload();//加载失败时重新加载
        }
    }

    /**
     * Returns null unless three conditions hold: url is exactly /five/pad/indexv2 or contains
     * /static-page-pad/, the resolved file lies inside the save directory, and a copy exists or
     * could be unpacked. For /static-page-pad/app.js the path is the save path plus that url. For
     * indexv2 it is the save path plus /index.html.
     */
    public static WebResourceResponse loadLocalResource(Context context, String url) {
        String path = Config.getSavePath() + (url.contains("/static-page-pad/") ? url : File.separator + "index.html");
        WebResourceResponse webResourceResponse = null;
        if (("/five/pad/indexv2".equals(url) || url.contains("/static-page-pad/")) && isInsideSavePath(path)) {
            try {
                InputStream localCopy = null;
                File file = new File(path);
                if (file.exists()) {
                    localCopy = new FileInputStream(file);
                } else {
                    // When the file is missing, the bundled zip is written to the cache directory,
                    // unpacked into the save directory and deleted, and then the same path is
                    // checked again. An unpack failure is only logged and leaves localCopy null.
                    RingLog.i("走assets目录:" + path);
                    //读取asset中的资源zip包
                    String carchePath = Config.getCarchepath();
                    File temp = FileUtil.getFile(carchePath, "20230417.zip");
                    FileUtils.copyBigDataToSD(context, temp.getPath(), "page-pad.zip");
                    try {
                        ZipUtils.unzip(temp.getPath(), Config.getSavePath() + File.separator);
                        FileUtil.deleteFile(temp, true);
                        File dir = new File(path);
                        localCopy = dir.exists() ? new FileInputStream(dir) : null;
                    } catch (Exception e) {
                        RingLog.e("解压缩异常：" + e.getMessage());
                    }
                }
                if (null != localCopy) {
                    RingLog.i("资源本地路径：" + path);
                    // The type is derived from the file path, and an empty result falls back to
                    // the JavaScript type. The stream is passed to the response without being
                    // closed here.
                    String type = MimeType.getContentType(path);
                    if (TextUtils.isEmpty(type)) {//未获取到content-type时使用默认类型
                        type = "application/x-javascript";
                    }
                    webResourceResponse = new WebResourceResponse(type, "UTF-8", localCopy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return webResourceResponse;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * check. The separator appended to the base stops a sibling such as /data/save2 from matching
     * a base of /data/save. Any IOException counts as outside.
     */
    private static boolean isInsideSavePath(String path) {
        try {
            String base = new File(Config.getSavePath()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
