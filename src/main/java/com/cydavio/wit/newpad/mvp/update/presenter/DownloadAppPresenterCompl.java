/*
 * Downloads an app update with progress shown in a modal dialog, then hands the saved file to
 * AppInfoUtil.install. The three-argument downloadApp builds the dialog, places the target file
 * under the external storage root, and calls the two-argument downloadApp. That method creates a
 * DownloadObserver whose callbacks update the progress views and dismiss the dialog on a result or
 * an error. The dialog, views and file are fields overwritten on each call, so the callbacks
 * always act on the views from the latest initView.
 */
package com.cydavio.wit.newpad.mvp.update.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.mvp.ApiService;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.view.dialog.SecCustomDialogEmptyViewBg;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.ResponseBody;

public class DownloadAppPresenterCompl {

    private Activity activity;
    private NotificationManager mNM;
    private ProgressBar progressBar;
    private TextView processTv;
    private TextView sizeTv;
    File mFileSave;
    private String filePath;
    private Dialog dialog;
    DownloadObserver mDownloadObserver;

    public DownloadAppPresenterCompl(Activity mActivity) {
        super();
        this.activity = mActivity;
        mNM = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * 下载地址
     *
     * @param appPath
     */
    public void downloadApp(String fileName, String downLoadName, String appPath) {
        // downLoadName is only logged; the saved file is named by fileName.
        RingLog.i("更新包名字:" + downLoadName);
        RingLog.i("更新包地址:" + appPath);
        // 准备工作
        initView(activity);

        // With fileName "app.apk", for example, the target is app.apk in the external storage
        // root; this File is both the download target and the argument later given to install.
        mFileSave = new File(Environment.getExternalStorageDirectory(), fileName);
        downloadApp(mFileSave,appPath);

    }


    /**
     * This must run before a download starts, because the observer's callbacks read dialog,
     * progressBar, processTv and sizeTv. Calling the two-argument downloadApp on a fresh presenter
     * leaves them null.
     */
    private void initView(Activity mActivity) {
        SecCustomDialogEmptyViewBg.Builder customBuilder = new SecCustomDialogEmptyViewBg.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update, null);
        customBuilder.setContentView(dialogView);
        dialog = customBuilder.create();
        // 进度条
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar);
        // 加载百分比
        processTv = (TextView) dialogView.findViewById(R.id.processTv);
        //加载大小
        sizeTv = (TextView) dialogView.findViewById(R.id.sizeTv);

        // An outside touch doesn't close the dialog; the observer dismisses it on a result or an
        // error.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    public void downloadApp(File fileSave,String path) {
        ApiService apiStores = DevRing.httpManager()
                .getService(ApiService.class);
        Observable<ResponseBody> observable = apiStores.downloadFile(path);

        // A new observer each time: it keeps this call's file and path.
        mDownloadObserver = new DownloadObserver(path) {
            @Override
            public void onResult(boolean isSuccess, String savePath) {
                RingLog.i("onResult:" + isSuccess);
                dialog.dismiss();
                if(isSuccess){
                    filePath=savePath;

                    RingLog.i("下载成功，已保存至： "+filePath);
                    AppInfoUtil.install(activity, fileSave,filePath);
                } else {
                    // The toast says the download finished but saving failed.
                    RingToast.show("下载成功，保存失败");
                }
            }

            @Override
            public void onError(long current, HttpThrowable httpThrowable) {
                RingLog.e("onError:" + httpThrowable.toString());
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                // Only whether current is zero chooses the toast; any non-zero value shows the
                // message ending in "2".
                if (current != 0) {
                    RingToast.show("下载请求失败2");
                } else {
                    RingToast.show("下载请求失败");
                }
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // One percent value drives all three views, so sizeTv shows, say, "42/100" rather
                // than a byte size.
                progressBar.setProgress(progressInfo.getPercent());
                processTv.setText(progressInfo.getPercent()+"%");
                sizeTv.setText(progressInfo.getPercent()+"/100");
                RingLog.i("onProgress:" + progressInfo.getPercent());
            }
        };

        // 先停止，以防已经在下载了
        DevRing.httpManager().stopRequestByTag("downloadAPP");
        // This uses the same tag that was just stopped, so a second call cancels the previous
        // download before the new one begins.
        DevRing.httpManager().downloadRequest(fileSave, observable,mDownloadObserver, "downloadAPP");
    }

}
