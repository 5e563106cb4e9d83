package com.cydavio.wit.newpad.view.x5webview;

import android.app.Activity;

public class MainWebViewUtils {

    /** Stops the main page's countdown before another app takes the screen. */
    public static void closeCountdown(Activity activity, X5WebView webView) {
        activity.runOnUiThread(() -> webView.loadUrl("javascript:closeCountdown()"));
    }
}
