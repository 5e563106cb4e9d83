/*
 * Keeps the device's static page package in step with the server version. checkResourceVersion
 * takes the first file in the cache directory, compares its base name and size with the version in
 * BanCardApplication.PF, and starts a download when they differ, the file is empty or no file
 * exists. The download saves "<server version>.zip", unzips it into the resource path, removes the
 * older package and relaunches the app, either from the dialog or after 10 seconds. The enum gives
 * one shared instance, so oldFile, set during the check and read in the download callback, and
 * timer are shared across calls.
 */
package com.cydavio.wit.newpad.helper;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.ljy.devring.util.FileUtil;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.mvp.ApiService;
import com.cydavio.wit.newpad.tools.ZipUtils;
import com.cydavio.wit.newpad.view.dialog.ShowMsgDialog;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public enum StaticResourceHelper {

    INSTANCE;

    /**
     * Both paths are read once, when the enum constant is created, so later changes in Config are
     * not seen.
     */
    String CARCHE_PATH = Config.getCarchepath();
    String RESOURCE_PATH = Config.getSavePath();
    private File oldFile;
    private Timer timer ;



   public void checkResourceVersion(Context context, X5WebView x5WebView) {
       // Only the first entry is examined, and File.listFiles does not guarantee any order, so the
       // directory should hold at most one package.
       File[] files = FileUtil.getDirectory(CARCHE_PATH).listFiles();
       if (files != null && files.length > 0) {
           oldFile = files[0];
           long mFileSize = FileUtil.calculateFileSize(oldFile);
           RingLog.i("本地资源包文件大小：" + mFileSize);
           String mFileName = FileUtil.getFileNameNoEx(oldFile.getName());// 获取缓存包文件名（及资源包的版本号）
           RingLog.i("服务器资源版本号：" + BanCardApplication.PF.getMachinestaticver()
                   + "            本地资源版本号：" + mFileName + "          本地资源包文件大小:" + mFileSize);
           // Example: server version "12" with local "12.zip" of 2048 bytes skips the download,
           // while a local "11.zip" or a 0-byte "12.zip" triggers it.
           if (!BanCardApplication.PF.getMachinestaticver().equals(mFileName) || mFileSize <= 0) {
               downResourceRequest(context, x5WebView);
           }
       } else {
           // Also reached when the directory listing returns null.
           downResourceRequest(context, x5WebView);
       }
    }


    private void downResourceRequest(Context context, X5WebView x5WebView) {

        // Naming the file after the server version makes the next check's base-name comparison
        // match once the download succeeds.
        final File mFileSave = FileUtil.getFile(CARCHE_PATH,
                BanCardApplication.PF.getMachinestaticver() + ".zip");
        Map<String, String> params = new HashMap<>();
        params.put("mac", BanCardApplication.PF.getMacAddressMd5());
        RingLog.d("=====params=====" + params.toString());
        Observable<ResponseBody> observable = DevRing.httpManager()
                .getService(ApiService.class)
                .downStaticResources(params);

        DownloadObserver downloadObserver = new DownloadObserver() {
            @Override
            public void onResult(boolean success , String content) {
                RingLog.i("onResult:" + success);
                if (success) {
                    RingLog.i("下载成功，已保存至： " + content);
                    try {
                        // content is the saved file's path; extraction overwrites into the
                        // resource directory before anything is deleted, so a failed unzip leaves
                        // the old package in place.
                        ZipUtils.unzip(content, RESOURCE_PATH + File.separator);
                        // 新资源包下载部署成功，删除本地旧的资源包，避免空间不足
                        if (oldFile != null && !oldFile.getName().equals(mFileSave.getName()))
                            FileUtil.deleteFile(oldFile, true);

                        // Requires context to be an Activity, or the cast throws
                        // ClassCastException; confirming relaunches at once.
                        ShowMsgDialog.showMsg((Activity) context, "页面有更新，重启应用立即生效（如无操作，10秒后将自动重启）", "确定", "",
                                false, new RequestCallback() {
                            @Override
                            public void onResponse(boolean bool) {
                                super.onResponse(bool);
                                if (bool) {
                                    AppUtils.relaunchApp(true);
                                }
                            }
                        });
                        // The relaunch runs after 10000 ms whether or not the dialog is answered,
                        // matching the 10 seconds in the message.
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling ends the Timer's background thread once its single
                                // task has run.
                                timer.cancel();
                                AppUtils.relaunchApp(true);
                            }
                        };
                        timer.schedule(task, 10000);

                    } catch (Exception e) {
                        // Deleting the partial zip means the next check finds the old package,
                        // whose name still differs, and downloads again.
                        FileUtil.deleteFile(mFileSave, true);
                        RingLog.e("解压缩异常：" + e.getMessage());
                    }
                } else {
                    FileUtil.deleteFile(mFileSave, true);
                    RingToast.show( "下载成功，保存失败");
                }
            }

            @Override
            public void onError(long code, HttpThrowable throwable) {
                RingLog.e("onError:" + throwable.toString());
                FileUtil.deleteFile(mFileSave, true);
                // A nonzero code gets the toast ending in "2", which tells it apart from a zero
                // code.
                if (code != 0) RingToast.show( "下载请求失败2");
                else RingToast.show( "下载请求失败");
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                RingLog.i("onProgress:" + progressInfo.getPercent());
            }
        };

        // Stops any earlier request with the same tag so two downloads never write to the same
        // file.
        DevRing.httpManager().stopRequestByTag("downloadResource");// 根据tag停止http请求
        DevRing.httpManager().downloadRequest(mFileSave, observable, downloadObserver, "downloadResource");
    }
}
