/*
 * X5 WebChromeClient that treats a page title of exactly "404" as a load failure and grants the
 * app cache twice the storage a page asks for. Failures are passed to the IWebViewStatus given at
 * construction.
 */
package com.cydavio.wit.newpad.view.x5webview;

import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.callback.IWebViewStatus;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

public class CustomWebChromeClient extends WebChromeClient {

    private IWebViewStatus iWebViewStatus;

    public CustomWebChromeClient(IWebViewStatus callback) {
        iWebViewStatus = callback;
    }

    /**
     * 页面标题为404时停止加载，并通知加载错误
     */
    @Override
    public void onReceivedTitle(WebView view, String s) {
        super.onReceivedTitle(view, s);
        // s must be non-null here. Loading stops either way, but the toast and the error callback
        // run only when a listener was supplied.
        if (s.equals("404")) {
            view.stopLoading();
            if (iWebViewStatus != null) {
                RingToast.show("404异常");
                iWebViewStatus.onReceivedError(view, s);
            }
        }
    }

    /**
     * 获取WebView当前的加载进度
     *
     * @param view
     * @param i
     */
    @Override
    public void onProgressChanged(WebView view, int i) {
        super.onProgressChanged(view, i);
    }

    /**
     * @param requiredStorage 所需的存储空间
     * @param quota           当前配额
     * @param quotaUpdater    用于设置新配额
     */
    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        // For example, a request needing 5 MB gets a 10 MB quota, whatever the current quota is.
        quotaUpdater.updateQuota(2 * requiredStorage);//webView支持的最大缓存空间 设置双倍空间
    }
}
