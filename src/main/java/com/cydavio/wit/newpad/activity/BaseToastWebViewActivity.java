/*
 * Gives the web-view activities two toasts that page JavaScript can raise through the showTips and
 * showContactTips bridge methods, each posted to the main thread. One uses the custom layout with
 * a fixed title near the top; the other is a plain centred text toast.
 */
package com.cydavio.wit.newpad.activity;

import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavio.wit.newpad.R;

public class BaseToastWebViewActivity extends BasePadWebViewActivity {
    //自定义Toast
    protected TextView toastTitle;
    protected TextView toastText;
    protected View toastLayout;
    protected Toast toast;

    @Override
    protected void onFindViews() {
        super.onFindViews();
        // Inflated once here and reused by every showToast call, so showToast needs onFindViews to
        // have run first.
        toastLayout = getLayoutInflater().inflate(R.layout.dialog_custom, findViewById(R.id.llToast));
        toastTitle = toastLayout.findViewById(R.id.tvTitleToast);
        toastText = toastLayout.findViewById(R.id.tvTextToast);
    }

    /**
     * Callable from page JavaScript. Such calls arrive on a WebView thread, not the main thread,
     * so the shared toast views are set on the main thread.
     */
    @JavascriptInterface
    public void showTips(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }

    @JavascriptInterface
    public void showContactTips(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showContactToast(message);
            }
        });
    }

    /**
     * 自定义toast
     */
    protected void showToast(String message) {
        toastTitle.setText("温馨提示：");
        toastText.setText(message);
        toast = new Toast(getApplicationContext());
        // Offset from the top-left corner by 950 pixels across and 200 down, so where it appears
        // depends on the screen size.
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 950, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * 自定义toast(中间位置)
     */
    protected void showContactToast(String message) {
        // Replaces the toast field as showToast does; an earlier toast that is still showing is
        // not cancelled.
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
