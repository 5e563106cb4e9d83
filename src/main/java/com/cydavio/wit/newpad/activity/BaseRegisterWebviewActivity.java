/*
 * Decides after each registration check where the device goes next, and stores the server's device
 * settings in the shared preferences. An EventBus Boolean of true starts a check through the
 * presenter built in onInitViews. onCheckRegisterSuccess and onCheckRegisterError handle the
 * outcome. A registered device whose type is empty or contains 电子牌 gets its settings saved and
 * goes to MainWebViewActivity, while other devices go to DeviceRegisterActivity. On error, the
 * stored device type decides where the device goes.
 */
package com.cydavio.wit.newpad.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.entity.RegisterEntity;
import com.cydavio.wit.newpad.mvp.register.model.RegisterModelCompl;
import com.cydavio.wit.newpad.mvp.register.presenter.RegisterPresenterCompl;
import com.cydavio.wit.newpad.mvp.register.view.IRegisterView;
import com.cydavio.wit.newpad.tools.IntentUtils;
import com.cydavio.wit.newpad.viewmodel.InitDeviceViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseRegisterWebviewActivity extends BaseWebViewActivity implements IRegisterView {
    protected ProgressDialog progressDialog;
    protected ImageView mainImg;

    /**
     * Built in onInitViews, with this activity passed as its view.
     */
    protected RegisterPresenterCompl checkRegisterPresenterCompl;
    //接收Event事件方法
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(Boolean isBind) {
        //接收到事件需要处理的事件
        RingLog.i("eventBus响应-------");
        // A check starts only when the event is true and no call is running in TRTCCallActivity.
        if (isBind && !TRTCCallActivity.isStartCall) {
            checkRegisterPresenterCompl.checkRegister();
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        //检验班卡是否注册
        checkRegisterPresenterCompl = new RegisterPresenterCompl(this, this, new RegisterModelCompl());
        //人脸初始化
        initDeviceViewModel = new ViewModelProvider(this).get(InitDeviceViewModel.class);

    }


    /**
     * 检查是否注册成功
     */
    @Override
    public void onCheckRegisterSuccess(RegisterEntity registerEntity) {
        // The error callback sets this same flag to false.
        BanCardApplication.PF.setNetwork(true);

        //设备类型为空或为电子牌时按电子牌处理
        if (registerEntity.getDeviceType() == null || registerEntity.getDeviceType().indexOf("电子牌") != -1) {

            RingLog.i("设备是否注册：" + registerEntity.getRegistered());
            //关闭加载对话框
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (registerEntity.getRegistered() == 1) {
                //电子牌 已注册，保存值
                BanCardApplication.PF.setRegisterReset(false);
                BanCardApplication.PF.setRegister(true);
                BanCardApplication.PF.setDeviceType(registerEntity.getDeviceType());
                // An empty machine id is stored as "0".
                BanCardApplication.PF.setMachineid("".equals(registerEntity.getMachineId()) ? "0" : registerEntity.getMachineId());

                BanCardApplication.PF.setVueSysTime(registerEntity.getStaticVer());
                RingLog.i("接口给的缓存模式值：" + registerEntity.getWebViewModel());
                BanCardApplication.PF.setCachemode(registerEntity.getWebViewModel());
                RingLog.i("选择的串口是：" + registerEntity.getSerialPort());
                BanCardApplication.PF.setChooseSerialport(registerEntity.getSerialPort());
                // Follows the registered serial port, so a device moved off pad1 clears it.
                // BasePcscReaderWebViewActivity sets up the USB reader only when it is true.
                BanCardApplication.PF.setKeyIsPad1("pad1".equals(registerEntity.getSerialPort()));
                BanCardApplication.PF.setMachinestaticver(registerEntity.getMachineStaticVer());
                // Concatenation with "" stores the string form of whatever getE10options returns.
                BanCardApplication.PF.setLoginMethod(registerEntity.getE10options() + "");

                //跳转至主页面
                Bundle bundle = new Bundle();
                bundle.putString("checkType", "MainWebViewActivity");
                IntentUtils.redirect(this, MainWebViewActivity.class, false, bundle);

            } else {
                //未注册，跳转注册界面
                BanCardApplication.PF.setRegister(false);
                // Clearing the device type also sends later failed checks to
                // DeviceRegisterActivity, because onCheckRegisterError tests it.
                BanCardApplication.PF.setDeviceType("");
                IntentUtils.redirect(this, DeviceRegisterActivity.class, true, null);
            }
        } else {
            //非电子牌设备，跳转注册界面
            BanCardApplication.PF.setRegister(false);
            BanCardApplication.PF.setDeviceType("");
            IntentUtils.redirect(this, DeviceRegisterActivity.class, true, null);
        }
    }

    private InitDeviceViewModel initDeviceViewModel;

    /**
     * The observer is attached before register() starts the work. True opens the main page; false
     * is only logged.
     */
    private void initFaceConfig() {
        initDeviceViewModel.getLiveData().observe(this, success -> {
            if (success) {
                Bundle bundle = new Bundle();
                bundle.putString("checkType", "MainWebViewActivity");
                IntentUtils.redirect(this, MainWebViewActivity.class, false, bundle);
            } else {
                RingLog.e("人脸配置失败");
            }
        });
        initDeviceViewModel.register();
    }

    /**
     * 检查是否注册失败
     */
    @Override
    public void onCheckRegisterError() {
        BanCardApplication.PF.setNetwork(false);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        RingLog.i("获取设备信息失败:" + !TextUtils.isEmpty(BanCardApplication.PF.getDeviceType()));
        // A device type saved by an earlier successful check lets a known device open the main
        // page even when this check fails. An empty type sends the device to registration.
        if (!TextUtils.isEmpty(BanCardApplication.PF.getDeviceType())) {
            Bundle bundle = new Bundle();
            bundle.putString("checkType", "MainWebViewActivity");
            IntentUtils.redirect(this, MainWebViewActivity.class, false, bundle);
        } else {
            IntentUtils.redirect(this, DeviceRegisterActivity.class, true, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭加载对话框
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
