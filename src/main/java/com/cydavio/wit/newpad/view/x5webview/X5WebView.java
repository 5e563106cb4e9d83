/*
 * Configures an X5 web view once, at construction. JavaScript, DOM storage, database and app cache
 * are switched on, password and form saving are switched off, and the user agent is extended with
 * an app string.
 */
package com.cydavio.wit.newpad.view.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings(context);
        getView().setClickable(true);
    }

    private void initWebViewSettings(Context context) {
        WebSettings webSetting = this.getSettings();
        webSetting.setBuiltInZoomControls(true);// 显示放大缩小
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        // The cache mode is stored as a string in PF and parsed here, so a non-numeric value makes
        // the constructor throw.
        webSetting.setCacheMode(Integer.parseInt(BanCardApplication.PF.getCachemode()));
        webSetting.setBlockNetworkImage(true);//设置是否加载网络图片  true为不加载  false为加载 默认为false
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheMaxSize(1024 * 1024 * 30);//设置app缓存最大值30M
        webSetting.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());//设置缓存路径
        webSetting.setAllowFileAccess(true);
        webSetting.setDatabaseEnabled(true);//启用数据库
        webSetting.setAppCacheEnabled(true);//启用应用缓存
        // The app's user_agent string is appended to the engine's default agent, so requests carry
        // the stock agent followed by this suffix.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + getResources().getString(R.string.user_agent));
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码
    }
}
