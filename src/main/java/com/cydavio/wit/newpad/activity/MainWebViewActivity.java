/*
 * Hosts the main web page in a web view and exposes native methods that the page's JavaScript can
 * call through @JavascriptInterface. onInit starts the heartbeat and incoming-call services,
 * onFindViews creates the login presenter, and onInitViews shows a loading dialog and loads the
 * page with the device's hashed MAC address in the query. The page and the native side share state
 * through BanCardApplication.PF, which the bridge methods read and write, and through
 * Config.USEISNETWORK, which is set on the page's first network query and cleared on destroy.
 * Password login runs from the page through setLoginData, pswLogin and the presenter to
 * onPswLoginSuccess, which passes the token to another installed app.
 */
package com.cydavio.wit.newpad.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.ljy.devring.DevRing;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.ljy.devring.util.FileUtil;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.db.YCommDataUtils;
import com.cydavio.wit.newpad.entity.LoginEntity;
import com.cydavio.wit.newpad.entity.VersionEntity;
import com.cydavio.wit.newpad.entity.WebSocketEntity;
import com.cydavio.wit.newpad.helper.StaticResourceHelper;
import com.cydavio.wit.newpad.mvp.call.PhoneService;
import com.cydavio.wit.newpad.mvp.heat.HeatService;
import com.cydavio.wit.newpad.mvp.login.model.LoginModelCompl;
import com.cydavio.wit.newpad.mvp.login.presenter.LoginPresenterCompl;
import com.cydavio.wit.newpad.mvp.login.view.ILoginView;
import com.cydavio.wit.newpad.mvp.network.NetworkMonitorService;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.mvp.update.view.IUpdateView;
import com.cydavio.wit.newpad.tools.NetworkUtils;
import com.cydavio.wit.newpad.tools.PackageUtils;
import com.cydavio.wit.newpad.tools.SystemPropertiesUtils;
import com.cydavio.wit.newpad.view.x5webview.MainWebViewUtils;
import com.cydavio.wit.newpad.view.x5webview.WebViewUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class MainWebViewActivity extends BaseOfflineTimeWebViewActivity implements ILoginView,IUpdateView{

    /**
     * Request code checked in onActivityResult; results for any other request code are ignored.
     */
    private static int ACTIVITY_CODE = 3;
    private final String TAG = MainWebViewActivity.class.getSimpleName();
    private LoginPresenterCompl iLoginPresenter;
    protected ProgressDialog dialog;

    /**
     * Relative page path set in onInitViews; reload builds the same address from it, but without
     * the stored time suffix.
     */
    protected String url = "";

    @Override
    protected void onInit() {
        super.onInit();
        WebViewUtils.hookWebView();
        setContentView(R.layout.activity_x5_webview);

        // 心跳服务
        Intent it = new Intent(this, HeatService.class);
        // From Android O, an app in the background may not start a plain service, so
        // startForegroundService is used there; each service must then call startForeground
        // promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(it);
        } else {
            startService(it);
        }

        // 来电服务
        Intent it2 = new Intent(this, PhoneService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(it2);
        } else {
            startService(it2);
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        showAllWindow();
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
        // Not cancelable by the user; in this class it is dismissed only when the page calls
        // isNetwork, or in onDestroy.
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载中，请耐心等候...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        url = "/five/pad/indexv2";
        // The same web view instance is handed to the network monitor and the application so they
        // can act on the page outside this activity.
        NetworkMonitorService.mWebView = webView;
        BanCardApplication.application.setX5WebView(webView);
        RingLog.i("开始加载主页url");
        String sysTime = "";
        // The stored time value is appended verbatim after '&'. For example, a hash "abc" and a
        // time value "t=1" give "/five/pad/indexv2?mac=abc&t=1", which Config.getApi then turns
        // into the full address.
        if(!TextUtils.isEmpty(BanCardApplication.PF.getVueSysTime())) {
            sysTime = "&" + BanCardApplication.PF.getVueSysTime();
        }
        String loadUrl = Config.getApi(url + "?mac=" + BanCardApplication.PF.getMacAddressMd5() + sysTime);
        RingLog.i("资源环境：" + loadUrl);
        webView.loadUrl(loadUrl);
        // Tags crash reports with this device's machine id.
        CrashReport.setUserId(String.valueOf(BanCardApplication.PF.getMachineid()));
        // The static resource version check runs only when storage write permission is granted and
        // the build is not in local debug mode; otherwise the page loads without it.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && !Config.isLocalDebug) {
            StaticResourceHelper.INSTANCE.checkResourceVersion(this, webView);
        }
        // Sets the HTTP base URL only when none is configured yet, so an existing one is kept.
        if(TextUtils.isEmpty(DevRing.configureHttp().getBaseUrl())){
            DevRing.configureHttp().setBaseUrl(Config.getApi());
        }
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        // This activity is passed for the first two arguments, and login results return through
        // the ILoginView callbacks below.
        iLoginPresenter = new LoginPresenterCompl(this, this, new LoginModelCompl());
    }

    /**
     * 显示全屏
     */
    private void showAllWindow() {
        // From Lollipop on, a fixed numeric set of system UI flags is applied; older versions get
        // only SYSTEM_UI_FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置全屏
            getWindow().getDecorView().setSystemUiVisibility(5894);
        } else {
            //设置全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingLog.i("初始USEISNETWORK的值");
        // Clears the flag and closes the dialog, then ends the whole process, so static state such
        // as this flag and the shared web view references does not carry over into a later launch.
        Config.USEISNETWORK = false;
        if(dialog != null&&dialog.isShowing()){
            RingLog.i("隐藏弹窗");
            dialog.dismiss();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @JavascriptInterface
    public void setJsMethod(String url){
        RingLog.i("setJsMethod:" + url);
        BanCardApplication.PF.setJsUrl("javascript:" + url);
    }

    @JavascriptInterface
    public String showVersion() {
        RingLog.i("showVersion：" );
        return AppInfoUtil.getVerName(this);
    }

    /**
     * 获取静态资源文件版本
     * @return
     */
    @JavascriptInterface
    public String showStaticResVer() {
        // Uses the name of the first entry in the cache directory as the version, without its
        // extension. It returns an empty string when the directory is empty or cannot be listed.
        // listFiles gives no fixed order, so with several entries, which one is reported is not
        // fixed.
        File[] files = FileUtil.getDirectory(Config.getCarchepath()).listFiles();

        if (files != null && files.length > 0) {
            return FileUtil.getFileNameNoEx(files[0].getName());
        } else {
            return "";
        }
    }


    /**
     * 登录
     * @param i
     * @param data
     */
    @JavascriptInterface
    public void setLoginData(int i, String data) {
        RingLog.i("setLoginData is success" + i);
        RingLog.i("setLoginData is data:" + data);
        // 1 starts card login directly, 2 only shows a "coming soon" toast on the UI thread, 3
        // starts password login from JSON data, and any other code does nothing.
        switch (i) {
            case 1:
                //刷卡登录
                iLoginPresenter.cardLogin(1,null);
                break;
            case 2:
                //云平台
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RingToast.show("该功能正在开发中，敬请期待...");
                    }
                });

                break;
            case 3:
                //用户名登录
                if(data != null) {
                    pswLogin(data);
                }
                break;
        }
    }

    /**
     * 密码登陆
     */
    private void pswLogin(String data){
        // Runs on the UI thread, where the toasts are shown. The data must be a JSON object with
        // username, password and captcha; the request also adds "return":"ajax". An empty captcha
        // stops the login first, then both username and password must be non-empty, and only then
        // is the username pattern checked.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String username = jsonObject.getString("username");
                String password = jsonObject.getString("password");
                String captcha = jsonObject.getString("captcha");
                JSONObject params = new JSONObject();
                params.put("username",username);
                params.put("password",password);
                params.put("captcha",captcha);
                params.put("return","ajax");
                if(TextUtils.isEmpty(jsonObject.getString("captcha"))) {
                    RingToast.show("请输入验证码");
                    return;
                }
                // matches() requires the whole username to consist of ASCII letters or digits; for
                // example "user01" passes and "user_01" is rejected with a toast.
                Pattern p = Pattern.compile("[a-zA-Z0-9]+");
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    if (!p.matcher(username).matches()) {
                        RingToast.show("用户名必须由[a-zA-Z0-9]字符组成");
                    } else {
                        iLoginPresenter.login(params);
                    }

                } else {
                    RingToast.show("请输入账号/密码");
                }
            }
        });

    }

    //根据post请求返回来的数据判断跳转到哪个项目
    private void startOtherApp(String sToken){
        // Tries the first of two fixed package names and falls back to the second; a toast appears
        // when neither is installed. Before launching, it closes the page countdown and passes the
        // token, the stored card number and isPad=true. FLAG_ACTIVITY_NEW_TASK starts the other
        // app in its own task.
        if(PackageUtils.isAppInstalled(this, "com.cydavio.wit")) {
            Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.cydavio.wit");
            if (intent != null) {
                MainWebViewUtils.closeCountdown(this,webView);
                intent.putExtra("token",sToken);
                intent.putExtra("cardNo", BanCardApplication.PF.getCardno());
                intent.putExtra("isPad",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }else if(PackageUtils.isAppInstalled(this, "com.educate81.wit")){
            Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.educate81.wit");
            if (intent != null) {
                MainWebViewUtils.closeCountdown(this,webView);
                intent.putExtra("token",sToken);
                intent.putExtra("cardNo", BanCardApplication.PF.getCardno());
                intent.putExtra("isPad",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }else{
            RingToast.show("您暂未安装51校园或81教育");
        }
    }

    /**
     * Card-login and update results are not acted on here; only a password login success leads on,
     * to startOtherApp.
     */
    @Override
    public void onLoginError() {

    }

    @Override
    public void onLoginSuccess(LoginEntity data) {

    }


    @Override
    public void onPswLoginSuccess(String token) {
        startOtherApp(token);
    }

    @Override
    public void onUpdateViewError() {

    }

    @Override
    public void onUpdateViewSucceed(VersionEntity versionEntity) {

    }

    /**
     * 跳转到桌面
     */
    @JavascriptInterface
    public void enterPadHome(){
        RingLog.i("enter home...");
        // Opens the launcher3 home activity by explicit component, then System.exit ends the
        // process right after the start request.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.android.launcher3",
                "com.android.launcher3.Launcher"));
        startActivity(intent);
        System.exit(0);
        RingLog.i("enter home end...");
    }

    @JavascriptInterface
    public void reload() {
        // The page load is posted to the web view's queue so that loadUrl runs on the UI thread
        // even when the page calls this from the bridge.
        webView.setVisibility(View.VISIBLE);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(Config.getApi(url + "?mac=" + BanCardApplication.PF.getMacAddressMd5()));
            }
        });

    }

    @JavascriptInterface
    public void showApplication(final int i) {
        // 0 sets the developer property to "true" and 1 sets it to "false"; other values do
        // nothing. Any exception from setting the property is printed and does not reach the page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (i == 0) {
                        // 系统开发者设置
                        SystemPropertiesUtils.set("soten.developer.enable", "true");

                    } else if (i == 1) {
                        // 系统开发者设置
                        SystemPropertiesUtils.set("soten.developer.enable", "false");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 返回设备MachineId
     */
    @JavascriptInterface
    public String getMachineId() {
        RingLog.i("设备号：" + BanCardApplication.PF.getMachineid());
        // Returns the machine id as text, or an empty string when none is stored.
        if (BanCardApplication.PF.getMachineid() != null) {
            return "" + BanCardApplication.PF.getMachineid();
        }
        return "";
    }

    /**
     * 检查网络连接状态
     */
    @JavascriptInterface
    public boolean isNetwork() {
        // The page's call here closes the loading dialog and marks Config.USEISNETWORK. The
        // returned value is the cached network flag in PF; the live device state is only logged.
        if(dialog != null&&dialog.isShowing()){
            RingLog.i("隐藏弹窗");
            dialog.dismiss();
        }
        MyLog.i("MainWebViewActivity-isNetwork", "js use,cache network:" + BanCardApplication.PF.getNetwork() + "-device network:" + NetworkUtils.isNetAvailable(context));
        RingLog.d("js调用-->isNetwork--->" + BanCardApplication.PF.getNetwork());
        boolean res = BanCardApplication.PF.getNetwork();
        Config.USEISNETWORK = true;
        return res;
    }


    /**
     * 读取localStorage的值
     * @param value
     */
    @JavascriptInterface
    public void getUserKey(String value) {
        RingLog.i("读取到localStorage 的值 : " + value);
    }


    /**
     * 保存离线数据
     * @param data
     */
    @JavascriptInterface
    public void saveLocalData(String data) {
        // The HTML cache flag is set even when the data is empty. The data must be a JSON array of
        // WebSocketEntity, and each data_key must parse as a Long. A parse or insert failure stops
        // the loop and is logged, while rows inserted before it remain.
        BanCardApplication.PF.setHTMLCACHE(true);
        if (TextUtils.isEmpty(data)) return;
        try {
            List<WebSocketEntity> webSocketEntities = JSON.parseArray(data, WebSocketEntity.class);
            for (WebSocketEntity webSocketEntity : webSocketEntities) {
                YCommDataUtils.insertYCommData(context, Long.valueOf(webSocketEntity.getData_key()),
                        webSocketEntity.getData_content(), webSocketEntity.getDeadline_at(),
                        webSocketEntity.getUpdate_at());

            }
        } catch (Exception e) {
            RingLog.e("保存数据异常：" + e.getMessage());
        }
    }

    /**
     * 获取离线数据
     * @return
     */
    @JavascriptInterface
    public String listLocalData() {
        RingLog.i("发送数据页面： ");
        // Returns whatever string YCommDataUtils builds from all stored rows, unchanged.
        String data = YCommDataUtils.getAllYCommData(context);
        RingLog.i("返回数据界面： " + data);
        return data;
    }

    /**
     * 返回呼叫类型和卡号，并重置呼叫类型
     * @return
     */
    @JavascriptInterface
    public String callAppIndex2() {
        // Builds "callType;cardNo"; for example, call type 2 with card "123" gives "2;123". The
        // call type is then reset to 0, so the next call returns "0;123" until a new call type is
        // stored.
        StringBuffer buffer = new StringBuffer();
        buffer.append(BanCardApplication.PF.getCalltype());
        buffer.append(";");
        buffer.append(BanCardApplication.PF.getCardno());
        String s = buffer.toString();
        RingLog.i("调用了callAppIndex2：" + s);
        BanCardApplication.PF.setCalltype(0);
        return s;
    }

    /**
     * 获取app的版本号
     */
    @JavascriptInterface
    public String getAppVerCode() {
        RingLog.i("版本号：" + AppInfoUtil.getVersionCode(this));
        // Appending "" turns the numeric version code into a string for the page.
        return AppInfoUtil.getVersionCode(this) + "";
    }

    /**
     * 重新注册设备
     */
    @JavascriptInterface
    public void registerReset() {
        RingLog.i("调用重新注册设备");
        // Clears registration, sets the device type to empty and the machine id to "0", and flags
        // the reset, then relaunches the app so start-up runs registration again.
        BanCardApplication.PF.setRegister(false);
        BanCardApplication.PF.setDeviceType("");
        BanCardApplication.PF.setMachineid("0");
        BanCardApplication.PF.setRegisterReset(true);
        AppUtils.relaunchApp(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 3 with RESULT_OK. The returned type 1 or 3 calls the page's
        // callOnSingin with that type, e.g. type 3 loads "javascript:callOnSingin(3)"; other types
        // are ignored. The local url hides the field.
        if(requestCode == MainWebViewActivity.ACTIVITY_CODE && resultCode == RESULT_OK){
            int type;
            String url = "";
            type = data.getIntExtra("type",0);
            url = "javascript:callOnSingin(" +type + ")";
            switch(type){
                case 1:
                    webView.loadUrl(url);
                    break;
                case 3://用户名登录
                    webView.loadUrl(url);
                    break;
            }

        }
    }
}
