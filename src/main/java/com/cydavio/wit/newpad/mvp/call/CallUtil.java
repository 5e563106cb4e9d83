/*
 * Runs the page's backIndex JavaScript function with a type number, posting the load to the web
 * view's message queue.
 */
package com.cydavio.wit.newpad.mvp.call;

import com.cydavio.wit.newpad.view.x5webview.X5WebView;

public class CallUtil {
    public static void backIndex(final int type, final X5WebView x5WebView) {
        x5WebView.post(new Runnable() {
            @Override
            public void run() {
                x5WebView.loadUrl("javascript:backIndex("+type+")");
            }
        });
    }
}
