/*
 * Shows the device registration web page and answers its script calls. The page is opened with
 * this device's stored MAC address and a fixed machine type, and the activity is exposed to
 * scripts as "pad". When registration succeeds, the page calls registerCallBack, which asks the
 * registration presenter to check the result. The page can also ask for a comma-separated list of
 * serial ports.
 */
package com.cydavio.wit.newpad.activity;

import android.serialport.SerialPortFinder;
import android.webkit.JavascriptInterface;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.view.x5webview.WebViewUtils;

/**
 * 设备分配
 */
public class DeviceRegisterActivity extends BaseRegisterWebviewActivity {


    @Override
    protected void onInit() {
        super.onInit();

        // The web view hook runs before setContentView inflates the layout that contains the web
        // view.
        WebViewUtils.hookWebView();
        setContentView(R.layout.activity_x5_webview);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        webView = findViewById(R.id.x5_webview);
        /*给js实例命名*/
        webView.addJavascriptInterface(this, "pad");

        String macAddress = BanCardApplication.PF.getMacAddress();
        // The MAC address goes into the mid query parameter, and the machine type is appended as a
        // literal second parameter.
        String url = Config.getApi("/intfapp/showRegister.do?mid=" + macAddress) + "&machineType=" + "宿舍电子牌,电子牌";
        webView.loadUrl(url);
    }


    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    /**
     * 注册码注册成功
     */
    @JavascriptInterface
    public void registerCallBack() {
        RingLog.i("注册码注册成功");
        // Registration is re-checked through the presenter rather than trusting the page's report
        // directly.
        checkRegisterPresenterCompl.checkRegister();
    }

    /**
     * 获取所有串口
     */
    @JavascriptInterface
    public String getAllSerialPort() {
        RingLog.i("调用了串口getAllSerialPort方法");
        SerialPortFinder serialPortFinder = new SerialPortFinder();
        String[] allDevicesPath = serialPortFinder.getAllDevicesPath();
        StringBuffer sb = new StringBuffer();
        // The list always starts with "pad1,pad2," followed by each device path, each ending in a
        // comma; one port /dev/ttyS0 gives "pad1,pad2,/dev/ttyS0,".
        sb.append("pad1,");
        sb.append("pad2,");
        for (int i = 0; i < allDevicesPath.length; i++) {
            sb.append(allDevicesPath[i] + ",");
        }
        RingLog.i("串口列表：" + sb.toString());
        return sb.toString();
    }


}
