package com.cydavio.wit.newpad.callback;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

/**
 * Page events that the WebView clients hand on to their activity.
 */
public interface IWebViewStatus {

    void onWebViewPageStarted(WebView webView, String url, Bitmap bitmap);

    void onWebViewPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, String title);
}
