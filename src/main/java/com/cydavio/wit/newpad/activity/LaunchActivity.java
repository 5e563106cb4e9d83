/*
 * Serves as the launch screen. It first asks for privacy consent on a first run, then settles
 * which server environment the app talks to, and then checks the server for a newer app version.
 * If an environment is already saved, the base URL is applied and the version check starts at
 * once. Otherwise a web page lets the user pick an environment and hands it back through
 * callAppEnvironmentUrl, which then starts the same check. The check result either downloads a
 * newer APK or moves on to device registration. updatePresenterCompl, created in onInit, must
 * exist before either path calls update().
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ljy.devring.DevRing;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.entity.VersionEntity;
import com.cydavio.wit.newpad.mvp.network.NetworkMonitorService;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.mvp.update.model.UpdateModelCompl;
import com.cydavio.wit.newpad.mvp.update.presenter.DownloadAppPresenterCompl;
import com.cydavio.wit.newpad.mvp.update.presenter.UpdatePresenterCompl;
import com.cydavio.wit.newpad.mvp.update.view.IUpdateView;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.IntentUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.cydavio.wit.newpad.view.dialog.PrivacyAgreementDialog;
import com.cydavio.wit.newpad.view.dialog.ShowDialogUtils;
import com.cydavio.wit.newpad.view.x5webview.CustomWebViewClient;
import com.cydavio.wit.newpad.view.x5webview.WebViewUtils;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;

import org.jsoup.internal.StringUtil;

public class LaunchActivity extends BaseRegisterWebviewActivity implements IUpdateView, View.OnClickListener{
    private UpdatePresenterCompl updatePresenterCompl;
    private DownloadAppPresenterCompl downloadAppPresenterCompl;
    private Intent networkIntent;
    private X5WebView x5webview;
    /**
     * Password field reused by every showing of the dialog built in initDialog; it is cleared
     * after a match or a wrong entry so a reopened dialog starts empty.
     */
    private EditText et;
    private LinearLayout llBackLauncher;
    private int count = 0;
    private long firClick = 0;
    private long secClick = 0;
    private final int interval = 1500;
    long[] mHits = new long[3];
    /**
     * Built lazily from alertBuilder on the first showEditDialog call and reused afterwards, so
     * alertBuilder must already be set by initDialog.
     */
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertBuilder;

    @Override
    protected void onInitViews() {
        super.onInitViews();
        //先对是否隐私协议处理
        if(BanCardApplication.PF.getApp()){
            new PrivacyAgreementDialog().create(this, new RequestCallback() {
                @Override
                public void onResponse(boolean response) {
                    super.onResponse(response);
                    if(response){
                        //已经同意隐私协议
                        BanCardApplication.PF.setApp(false);
                        // The MAC address is stored before environment setup, so later steps can
                        // read it from preferences.
                        getMacAddress();//保存MAC地址
                        initEnvironment();//再对环境变更处理
                    } else {
                        // Declining closes the activity before any environment, service or dialog
                        // setup runs.
                        finish();//根本不允许进来
                    }
                }
            });
        } else {
            initEnvironment();//以前同意协议，对环境变更处理
        }
    }

    private void initEnvironment() {
        RingLog.i("是否选择环境："+BanCardApplication.PF.getIsChooseEnvironment());
        RingLog.i("环境域名："+BanCardApplication.PF.getEnvironmentUrl());
        // A saved choice skips the chooser page and goes straight to the version check.
        if(BanCardApplication.PF.getIsChooseEnvironment()){//已经选择并保存了环境地址
            progressDialog = ProgressDialog.show(this, "正在加载...", "请稍等...", true, false);
            // Both Config.API and the HTTP base URL are set so that the update request in update()
            // goes to the saved environment.
            Config.API = BanCardApplication.PF.getEnvironmentUrl();
            Log.d("fdhbfgjf", BanCardApplication.PF.getEnvironmentUrl());
            DevRing.configureHttp().setBaseUrl(Config.getApi());
            Log.d("fdhbfgjf", DevRing.configureHttp().getBaseUrl());
            updatePresenterCompl.update();
        } else {
            // After a 500 ms delay the splash image is hidden and the chooser page is shown; the
            // page reports its choice back through the "app" interface.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainImg.setVisibility(View.GONE);
                    x5webview.setVisibility(View.VISIBLE);
                    x5webview.loadUrl(Config.getApi("/machine/chooseenv.jsp")+"?machineType=pad");
                }
            },500);
        }
        // Runs in both branches, so the network service and the password dialog builder exist
        // whether or not an environment was saved.
        initNetworkService();
        initDialog();
    }

    private void getMacAddress() {
        // Computed only when nothing is stored, so the MAC address and its MD5 are saved once and
        // then reused.
        if(TextUtils.isEmpty(BanCardApplication.PF.getMacAddress())){
            String macAddress = DeviceUtils.getMacAddress(this);
            BanCardApplication.PF.setMacAddress(macAddress);
            BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(macAddress));
        }
    }
    private void initNetworkService() {
        // The service gets the web view through a static field, which must be assigned before the
        // service starts.
        NetworkMonitorService.mWebView = x5webview;
        networkIntent = new Intent(this, NetworkMonitorService.class);
        // From API 26 a service started while the app may be in the background must use the
        // foreground variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(networkIntent);
        } else {
            startService(networkIntent);
        }
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        mainImg = findViewById(R.id.main_img);
        x5webview = findViewById(R.id.x5webview);
        llBackLauncher = findViewById(R.id.ll_back_launcher);
        llBackLauncher.setOnClickListener(this);
        et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setTextSize(20);
        // Exposes this activity to page JavaScript as "app"; only methods marked
        // @JavascriptInterface, here callAppEnvironmentUrl, are callable.
        x5webview.addJavascriptInterface(this, "app");
        x5webview.setWebViewClient(new CustomWebViewClient(this));
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The hook runs before setContentView inflates the X5WebView from the layout.
        WebViewUtils.hookWebView();
        setContentView(R.layout.activity_launch);
        updatePresenterCompl = new UpdatePresenterCompl(this, this, new UpdateModelCompl());
        downloadAppPresenterCompl = new DownloadAppPresenterCompl(this);
        // A launcher MAIN intent reaching an instance that is not the task root means the app's
        // task is already running. This duplicate finishes and returns before the log cleanup
        // below.
        if(!isTaskRoot()){
            Intent intent = getIntent();
            if(intent != null){
                String action = intent.getAction();
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)){
                    RingLog.i("isTaskRoot:finish()");
                    finish();
                    return;
                }
            }
        }
        //清除之前汇生成的日志文件
        MyLog.delLogFile();//删除日志
        MyLog.delCardInfo();//删除刷卡文件
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back_launcher:
                break;
        }
    }

    private void initDialog() {
        alertBuilder = ShowDialogUtils.showEditDialog(this, "请输入进入主屏幕密码", et, new RequestCallback() {
            @Override
            public void onResponse(boolean response) {
                super.onResponse(response);
                if(response){
                    final String s =et.getText().toString();
                    // A blank entry keeps the field and shows an empty-password toast. A wrong
                    // entry clears the field and shows an error toast. Only a match opens the
                    // launcher.
                    if(!StringUtil.isBlank(s) && "lxshm3869".equals(s)){
                        et.setText("");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // An explicit component is set, so the intent opens the launcher app's
                        // main activity directly.
                        ComponentName cn = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
                        intent.setComponent(cn);
                        startActivity(intent);
                    } else if(StringUtil.isBlank(s)) {
                        RingToast.show("密码不能为空！");
                    } else if(!"lxshm3869".equals(s)){
                        RingToast.show("密码不正确！");
                        et.setText("");
                    }
                }
            }
        });
    }

    private void showEditDialog() {
        // Nothing is shown while the activity is finishing; an existing dialog is only re-shown
        // when hidden, so repeated calls never stack dialogs.
        if(!isFinishing()){
            if(alertDialog != null){
                if(!alertDialog.isShowing()){
                    alertDialog.show();
                }
            } else {
                alertDialog = alertBuilder.show();
            }
        }
    }

    @JavascriptInterface
    public void callAppEnvironmentUrl(final String environmentUrl) {
        RingLog.i("页面选择的运行环境："+environmentUrl);
        // Saving the flag and URL makes the next launch take the saved-environment branch in
        // initEnvironment.
        BanCardApplication.PF.setIsChooseEnvironment(true);//已经选择环境
        BanCardApplication.PF.setEnvironmentUrl(environmentUrl);
        Config.API = environmentUrl;
        DevRing.configureHttp().setBaseUrl(environmentUrl);//切换环境
        updatePresenterCompl.update();
    }

    @Override
    public void onUpdateViewSucceed(VersionEntity result) {
        // Family version info is only stored here; the newpad fields decide whether this app
        // updates.
        BanCardApplication.PF.setVersionurl51(result.getFamily_versionUrl());
        BanCardApplication.PF.setVersionname51(result.getFamily_versionName());
        String versionCode = result.getNewpad_versionCode();
        String versionName = result.getNewpad_versionName();
        String downloadUrl = result.getNewpad_versionUrl();
        update(this, versionName, versionCode, Config.getAppUpdateUrl(downloadUrl));
    }

    @Override
    public void onUpdateViewError() {
        //版本更新接口失败，跳过
        checkRegisterPresenterCompl.checkRegister();
    }

    private void update(Activity activity, String versionName, String versionCode, String downloadUrl) {
        long currentVersionCode = AppInfoUtil.getVersionCode(activity);
        //判断服务器版本号和当前应用版本号
        long newestVersionCode = TextUtils.isEmpty(versionCode) ? 0 : Long.parseLong(versionCode);
        if (newestVersionCode > currentVersionCode) {//要更新
            // Takes the file name after the last slash, so ".../apk/newpad.apk" gives
            // "newpad.apk"; a URL without a slash gives index -1 and keeps the whole string.
            int index = downloadUrl.lastIndexOf("/");
            String fileName = downloadUrl.substring(index + 1);
            RingLog.i("包名:" + fileName);
            downloadAppPresenterCompl.downloadApp(fileName, versionName, downloadUrl);
        } else {//不用更新
            // A set register-reset flag sends the user to device registration instead of the
            // registration check.
            if(BanCardApplication.PF.getRegisterReset()){
                IntentUtils.redirect(this, DeviceRegisterActivity.class, true, null);
            } else {
                checkRegisterPresenterCompl.checkRegister();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The intent is null if initEnvironment never ran, for example after consent was declined,
        // so nothing is stopped then.
        if (networkIntent != null) {
            stopService(networkIntent);
        }
    }
}
