/*
 * X5 WebViewClient that logs page events and forwards page start and finish to an IWebViewStatus.
 * It turns tel: links into a direct call, swallows certain index URLs, and sends main-frame load
 * errors to WebViewClientUtils.receivedError. It cancels pages with SSL errors and serves requests
 * locally through WebViewClientUtils.loadLocalResource, falling back to the default load when that
 * yields null. Local serving is skipped when Config.isLocalDebug is set. mIsRedirect is cleared at
 * each page start and set whenever a URL passes through shouldOverrideUrlLoading to the default
 * handling.
 */
package com.cydavio.wit.newpad.view.x5webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.callback.IWebViewStatus;
import com.cydavio.wit.newpad.config.Config;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    private IWebViewStatus iWebViewStatus;

    private Context context;

    public CustomWebViewClient(IWebViewStatus callback) {
        this.context = context;
        iWebViewStatus = callback;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

        // The flag is cleared before the default handling, so each new page starts unmarked.
        mIsRedirect = false;
        super.onPageStarted(webView, s, bitmap);
        RingLog.d(" webview onPageStarted()------url:" + webView.getUrl());
        if (iWebViewStatus != null) {
            iWebViewStatus.onWebViewPageStarted(webView, s, bitmap);
        }
    }

    // 页面加载完成调用
    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        RingLog.d(" webview onPageFinished()-----url:" + webView.getUrl());
        // If network images are blocked on this WebView, they are unblocked here, once the page
        // has finished.
        if (webView.getSettings().getBlockNetworkImage()) {
            webView.getSettings().setBlockNetworkImage(false);
        }
        if (iWebViewStatus != null) {
            iWebViewStatus.onWebViewPageFinished(webView, s);
        }
        if (mIsRedirect){
            return;
        }

    }

    private Boolean mIsRedirect = false;

    /**
     * Returning true stops the WebView from loading the URL itself. A null url or view returns
     * false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RingLog.d(" webview shouldOverrideUrlLoading()------url:" + url);
        if (url != null && view != null) {

            try {
                // Any URL containing "tel:" places a call to the number from BanCardApplication's
                // getyCallog(), not to the number in the link. If starting the call throws, for
                // example a SecurityException when the call permission is missing, the catch
                // returns false and the WebView handles the URL.
                if (url.contains("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("tel:" + BanCardApplication.application.getyCallog().getPhoneNumber()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                }

                // Swallows these URLs unless they also contain "mac". For example,
                // .../five/pad/indexv2?mac=x loads, but .../five/pad/indexv2 does not.
                if (url.contains("/five/pad/indexv2") && !url.contains("mac")){
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            //如果发生重定向的行为执行这个方法
            mIsRedirect = true;
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return false;
        }

    }

    /**
     * 6.0 之前
     * 加载资源发生异常的回调
     *
     * @param webView
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // From API 23 on, the request-based overload below handles errors, so this one returns
        // early and each failure is handled once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        RingLog.i("网络异常：" + webView.getUrl());
        WebViewClientUtils.receivedError(webView);
    }

    /**
     * 6.0及之后
     *
     * @param view
     * @param request
     * @param error
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count; a failed image or script request inside the page is
        // ignored.
        if (request.isForMainFrame()) {
            RingLog.i("网络异常：" + view.getUrl());
            WebViewClientUtils.receivedError(view);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        RingLog.e("onReceivedSslError 异常");
        // cancel() refuses the connection, so a page with a certificate error does not load.
        sslErrorHandler.cancel();
    }

    //-----------页面资源请求-------------------

    /**
     * 拦截特定url中以文件命名的请求，url如：xxx.com/123.png*
     *
     * @param webView
     * @param webResourceRequest
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().getPath();
        WebResourceResponse webResourceResponse = null;
        if (url != null && !Config.isLocalDebug) {
            webResourceResponse = WebViewClientUtils.loadLocalResource(webView.getContext(), url);
        }
        // A null here, from debug mode or a null from loadLocalResource, falls back to the default
        // network load.
        if (webResourceResponse == null) {
            //拦截失败的统一处理
            webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);
        }
        return webResourceResponse;
    }

    /**
     * 老版本用法
     * 拦截特定url中以文件命名的请求，url如：xxx.com/123.png*
     *
     * @param webView
     * @param url
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse webResourceResponse = null;
        if (url.contains(Config.getApi()) && !"".equals(url) && !Config.isLocalDebug) {
            if (url.contains("?")){
                url = url.substring(Config.getApi().length(), url.indexOf("?"));
            } else {
                url = url.substring(Config.getApi().length());
            }
            RingLog.i("加载url:" + url);
            webResourceResponse = WebViewClientUtils.loadLocalResource(webView.getContext(), url);
        }
        if (webResourceResponse == null) {
            webResourceResponse = super.shouldInterceptRequest(webView, url);
        }
        return webResourceResponse;
    }
}
