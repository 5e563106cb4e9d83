/*
 * Hosts an X5 web view and exposes this activity to page scripts under the name "pad". onFindViews
 * looks up the web view, builds the password field and wires the home-screen button; onInitViews
 * then installs the custom clients and builds the password dialog, which depends on that field.
 * Page errors send the user to a network-wait screen. isLoad polls the page's isLoad() function up
 * to three times, 3 s apart, and relaunches the app or redirects based on a persisted restart
 * counter. Three clicks on the button within 500 ms open the password dialog, which can hand off
 * to the system launcher.
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.IWebViewStatus;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.tools.IntentUtils;
import com.cydavio.wit.newpad.tools.sharedpreferences.BasePfConfig;
import com.cydavio.wit.newpad.view.dialog.ShowDialogUtils;
import com.cydavio.wit.newpad.view.x5webview.CustomWebChromeClient;
import com.cydavio.wit.newpad.view.x5webview.CustomWebViewClient;
import com.cydavio.wit.newpad.view.x5webview.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.internal.StringUtil;

/**
 * X5 加载WebView
 */
public class BaseWebViewActivity extends BaseEventBusRootActivity implements IWebViewStatus, View.OnClickListener {

    private final String TAG = BaseWebViewActivity.class.getSimpleName();

    /**
     * Looked up in onFindViews; onInitViews configures it only when the lookup found it, and
     * onDestroy nulls it.
     */
    protected X5WebView webView;

    private Activity mActivity;

    /*后台校验的Type*/
    public static final String CHECK_TYPE = "checkType";

    public static final String TYPE_BASE_WV = "BaseWebViewActivity";
    public static final String TYPE_MAIN = "MainWebViewActivity";

    /**
     * Read from the launching intent each time a page finishes; it tells the main screen apart
     * from other uses.
     */
    public String checkType;

    protected CustomWebViewClient myCustomWebViewClient;
    //页面加载 判断 加载成功
    private Boolean isLoadFlag = true;

    //返回Launcher
    private LinearLayout llBackLauncher;

    //定义数组来存储按钮点击数
    long[] mHits = new long[3];

    /**
     * 回到主页密码对话框
     */
    //对话框
    private AlertDialog alertDialog;
    //构建对话框
    private AlertDialog.Builder alertBuilder;
    /**
     * Created in onFindViews and passed to the dialog builder in initDialog, so onFindViews must
     * run before onInitViews.
     */
    private EditText et;

    /*TEST 获取 dialog发的信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(Boolean isSure) {
        RingLog.i("eventBus响应-------");
        if (isSure) {

        } else {

        }

    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        mActivity = this;
        RingLog.i("onInitViews");
        if (webView != null) {
            //给js实例命名，供js调用
            webView.addJavascriptInterface(this, "pad");
            myCustomWebViewClient = new CustomWebViewClient(this);
            webView.setWebViewClient(myCustomWebViewClient);
            webView.setWebChromeClient(new CustomWebChromeClient(this));
            /*禁用长按事件*/
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes every long press, so the web view shows no context
                    // menu or text selection.
                    return true;
                }
            });
        }
        initDialog();

    }

    //判断页面加载情况
    private int isLoadNum;

    @Override
    public void onWebViewPageFinished(WebView webView, String s) {
        // isLoadFlag is cleared only once, on the first finished page when the intent's checkType
        // is TYPE_MAIN.
        checkType = getIntent().getStringExtra(CHECK_TYPE);
       RingLog.i("页面加载情况：" + checkType);
        //对首页进行判空操作
        if (!TextUtils.isEmpty(checkType)) {
            //专门响应MainWebViewActivity
            if (TYPE_MAIN.equals(checkType) && isLoadFlag) {
                //设置isLoadFlag为false
                isLoadFlag = false;
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, String title) {
        //进入网络等待页面
        IntentUtils.redirect(this,NetworkWaitActivity.class,false,null);
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url, Bitmap bitmap) {

    }


    /**
     * Polls the page's load state through isLoad; it is rescheduled from inside the isLoad
     * callback.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //重复执行的内容
            //判断主页面是否加载成功
            isLoad(webView);
        }
    };

    /**
     * 判断页面是否加载成功
     */
    public void isLoad(WebView webView) {

        if (webView != null) {

            // Each script reply increments isLoadNum. The runnable is reposted after 3 s until the
            // count reaches 3, so at most three checks are scheduled by this chain.
            webView.evaluateJavascript("javascript:isLoad()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    RingLog.i("加载isLoad:" + value + (!TextUtils.isEmpty(value)));
                    isLoadNum++;
                    // The restart decision is made only from the third reply on, and only for a
                    // non-empty value other than "true".
                    if (isLoadNum >= 3 && !TextUtils.isEmpty(value) && !"true".equals(value)) {
                        RingLog.i("isLoadNum:" + isLoadNum);
                        int loadnum = BasePfConfig.getLOADNUM();
                        RingLog.i("加载isLoad-重启次数:" + loadnum);
                        // The persisted counter allows three relaunches: 0→1, 1→2 and 2→3 each
                        // relaunch. At 3 the counter resets to 0 and the user goes to the
                        // network-wait screen, tagged with TYPE_BASE_WV.
                        if (loadnum <= 2) {
                            BanCardApplication.PF.setLoadnum(loadnum + 1);
                            RingLog.i("重启....");
                            relaunchApp(value);
                        } else {
                            BanCardApplication.PF.setLoadnum(0);
                            RingLog.i("isLoad设为默认次数");
                            Bundle bundle = new Bundle();
                            bundle.putString(CHECK_TYPE, TYPE_BASE_WV);
                            //进入网络等待页面
                            IntentUtils.redirect(mActivity, NetworkWaitActivity.class,false,bundle);
                        }

                    }
                    if (isLoadNum >= 3) {
                        handler.removeCallbacks(runnable);
                    } else {
                        handler.postDelayed(runnable, 3 * 1000);
                    }
                    // Any reply of "true" resets the persisted restart counter, whichever check it
                    // comes from.
                    if (!TextUtils.isEmpty(value) && "true".equals(value)) {
                        BanCardApplication.PF.setLoadnum(0);
                        RingLog.i("isLoad设为默认次数");
                    }
                }
            });
        }
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        webView = findViewById(R.id.x5_webview);
        et = new EditText(this);
        // This is the password field used by the home-screen dialog, so its input is masked.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setTextSize(20);
        llBackLauncher = findViewById(R.id.ll_back_launcher);
        llBackLauncher.setOnClickListener(this);
    }

    /*重启app*/
    private void relaunchApp(String callback) {
        //重启app
        AppUtils.relaunchApp(true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The confirm dialog is shown for the back key; confirming finishes the activity and
            // ends the process with System.exit(0).
            ShowDialogUtils.showSureDialog(this, getString(R.string.dialog_tip), new RequestCallback() {
                @Override
                public void onResponse(boolean isSure) {
                    super.onResponse(isSure);
                    if (isSure) {
                        finish();
                        System.exit(0);
                    }

                }
            });
        }

        // The method returns false for every key and never calls super.
        return false;
    }

    private void initFaceConfig() {

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_launcher:
                RingLog.i("点击了回主屏幕按钮");
                // Shifts the timestamps left and appends the current uptime. For clicks at 1000,
                // 1200 and 1400 ms, mHits[0] = 1000 ≥ 1400 − 500, so the dialog opens.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果第一个时间和当前时间的间隔小于500ms,即连续连击了3次
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    mHits = null;
                    //将数组清空重写赋值
                    mHits = new long[3];
                    showEditDialog();
                }
                break;
        }
    }


    //初始化密码对话框
    private void initDialog() {
        // Only the builder is created here; the dialog itself is built the first time
        // showEditDialog runs.
        alertBuilder = ShowDialogUtils.showEditDialog(this, "请输入进入主屏幕密码", et, new RequestCallback() {
            @Override
            public void onResponse(boolean isSure) {
                super.onResponse(isSure);
                if (!isSure) {
                    return;
                }
                String s = et.getText().toString();
                // When the field matches the fixed password it is cleared and the launcher
                // activity of the com.android.launcher3 package is started. A blank entry only
                // shows a toast; a wrong entry shows a toast and clears the field.
                if (!StringUtil.isBlank(s) && "YOUR_PASSWORD".equals(s)) {
                    /*密码正确*/
                    et.setText("");
                    /*跳转到Launcher*/
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setComponent(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"));
                    startActivity(intent);

                } else if (StringUtil.isBlank(s)) {
                    //提示密码为空
                    RingToast.show("密码不能为空！");
                } else if (!"YOUR_PASSWORD".equals(s)) {
                    /*密码不正确*/
                    RingToast.show("密码不正确！");
                    et.setText("");
                }
            }
        });
    }

    /*显示回主屏幕密码对话框*/
    private void showEditDialog() {
        // The dialog is created once from the builder and reshown afterwards, and never while the
        // activity is finishing.
        if (!isFinishing()) {
            if (alertDialog != null) {
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            } else {
                alertDialog = alertBuilder.show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is first blanked, its history cleared and then detached from its parent
            // before destroy; the cast assumes it is still attached to a ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
