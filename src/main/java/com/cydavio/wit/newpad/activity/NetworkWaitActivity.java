/*
 * Shown while the network is unavailable: a connectivity receiver sends the user to LaunchActivity
 * once an active network is available. A bottom progress dialog shows the waiting state;
 * dismissing it or pressing back opens a password dialog, where a matching entry opens the
 * launcher home screen, and the progress dialog then returns. When started with checkType equal to
 * BaseWebViewActivity's simple name, registration of the receiver waits 300000 ms, i.e. five
 * minutes; otherwise it happens at once. onFindViews creates the context and input field before
 * onInitViews builds the dialogs from them.
 */
package com.cydavio.wit.newpad.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.tools.IntentUtils;
import com.cydavio.wit.newpad.view.dialog.ShowDialogUtils;

import org.jsoup.internal.StringUtil;

/**
 * 描述：当网络不可用时跳入该Activity
 */

public class NetworkWaitActivity extends RootActivity{


    private Context context;
    private AlertDialog.Builder alertBuilder;
    private AlertDialog alertDialog;
    private Dialog progressDialog;
    private EditText et;
    private boolean isInternetPresent;
    private ImageView ivWait;
    private final Handler handler = new Handler();
    /**
     * Lets onDestroy unregister only a receiver that was actually registered, since unregistering
     * one that never was throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is null when there is no connection. Because the connectivity
            // broadcast is sticky, registering when already connected redirects at once, and each
            // later "available" broadcast redirects again.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            //判断当前网络是否已经连接
            if(activeNetwork != null && activeNetwork.isAvailable()){
                RingLog.i("网络连接，跳转launchActivity");
                IntentUtils.redirect(NetworkWaitActivity.this, LaunchActivity.class, false, null);
            }
        }
    };

    @Override
    protected void onFindViews() {
        super.onFindViews();
        context = NetworkWaitActivity.this;
        setContentView(R.layout.network_wait_activity);
        ivWait = findViewById(R.id.mainImgWait);
        // The password field is built in code and handed to the dialog in initDialog, so it must
        // exist before onInitViews runs.
        et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setTextSize(20);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initDialog();
        String checkType = getIntent().getStringExtra("checkType");
        RingLog.i("checkType:" + checkType);
        if(BaseWebViewActivity.class.getSimpleName().equals(checkType)){
           // Delays registration by 300000 ms (5 minutes); onDestroy removes this pending task, so
           // the receiver is never registered after the activity is gone.
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   RingLog.i("延迟5分钟注册网络广播");
                   registerNetWorkReceiver();
               }
           },300000);
        }else {
            registerNetWorkReceiver();
        }

    }

    private void registerNetWorkReceiver(){
        RingLog.i("注册网络广播");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        isReceiverRegistered = true;
    }

    private void initDialog(){
        // When the dialog reports true, the input is compared with a fixed string: a match clears
        // the field and opens the launcher, blank input shows an "empty" toast, and any other
        // input shows a "wrong password" toast and clears the field. In every case the progress
        // dialog is shown again unless the activity is finishing.
        alertBuilder = ShowDialogUtils.showEditDialog(context, context.getString(R.string.go_main), et, new RequestCallback() {
            @Override
            public void onResponse(boolean res) {
                super.onResponse(res);
                if (res) {
                    String inputStr = et.getText().toString();
                    if (!StringUtil.isBlank(inputStr) && "PASSWORD_PLACEHOLDER".equals(inputStr)) {
                        et.setText("");
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setComponent(new ComponentName("com.android.launcher3",
                                "com.android.launcher3.Launcher"));
                        startActivity(mIntent); // 跳转到桌面
                    } else if (StringUtil.isBlank(inputStr)) {
                        RingToast.show("密码不能为空！");
                    } else if (!"PASSWORD_PLACEHOLDER".equals(inputStr)) {
                        RingToast.show("密码不正确！");
                        et.setText("");
                    }
                }


                if (!NetworkWaitActivity.this.isFinishing()) {
                    progressDialog.show();
                }
            }
        });
        isInternetPresent = false;
        // ProgressDialog.show displays it at once; because it is cancelable, back or an outside
        // touch dismisses it, and onDismiss then opens the password dialog.
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.network_is_not_available));
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        Window dialogWindow = progressDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back both dismisses the dialog and triggers onDismiss, so showEditDialog can run
                // twice; its isShowing check keeps the password dialog from being shown twice.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    showEditDialog();
                }
                return false;
            }
        });

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showEditDialog();
            }
        });
        progressDialog.show();
    }


    private void showEditDialog(){
        // The password dialog is created from the builder on the first call and reused afterwards.
        if(!isFinishing()) {
            if(alertDialog != null){
                if(!alertDialog.isShowing()){
                    alertDialog.show();
                }
            }else {
                alertDialog = alertBuilder.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // The delayed registration is dropped; a receiver is unbound only if it was registered.
        handler.removeCallbacksAndMessages(null);
        if (isReceiverRegistered) {
            RingLog.i("解绑网络广播");
            unregisterReceiver(mReceiver);
        }
    }
}
