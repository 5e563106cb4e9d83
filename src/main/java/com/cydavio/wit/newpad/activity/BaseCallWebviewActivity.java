/*
 * Lets the web page start a phone call, then asks the presenter for a call batch before dialing.
 * callPhone stores the number, remaining time and timestamps in an application-wide call-log
 * entity and sets the inherited type to 3. onGetCallNumSuccess reads that entity back and attaches
 * the returned batch number. It then either launches the system dialer (type 3) or sends a remind
 * message and starts the inherited TRTC call; a non-200 reply clears isCalling and shows a failure
 * toast.
 */
package com.cydavio.wit.newpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.ljy.devring.other.RingLog;
import com.ljy.devring.other.toast.RingToast;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.R;
import com.cydavio.wit.newpad.entity.CallNumEntity;
import com.cydavio.wit.newpad.entity.YCallogEntity;
import com.cydavio.wit.newpad.mvp.call.model.GetCallNoModelCompl;
import com.cydavio.wit.newpad.mvp.call.presenter.GetCallNoPresenterCompl;
import com.cydavio.wit.newpad.mvp.call.view.IGetCallNoView;

import java.util.Date;

public class BaseCallWebviewActivity extends TRTCCallActivity implements IGetCallNoView {

    private Activity mActivity;

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }

    @Override
    protected void onInit() {
        super.onInit();
        mActivity = this;
        //初始化获取号码模块
        getCallNoPresenterCompl = new GetCallNoPresenterCompl(this,this,new GetCallNoModelCompl());
    }



    /**
     *  描述：
     *  回调js拨号
     */
    @JavascriptInterface
    public void callPhone(String phoneNumber, long remainTime) {
        // Called from JavaScript, not on the main thread; the entity is kept in the application
        // object so the asynchronous reply can find it.
        RingLog.i("拔号号码：" + phoneNumber + "剩余时长：" + remainTime);
        YCallogEntity yCallog = new YCallogEntity();
        yCallog.setPhoneNumber(phoneNumber);
        yCallog.setRemainTime(remainTime);
        yCallog.setCallTime(new Date());
        yCallog.setCallTimemills(System.currentTimeMillis());
        BanCardApplication.application.setyCallog(yCallog);
        // Type 3 sends the reply down the system-dialer branch instead of the TRTC branch.
        type = 3;
        getCallNoPresenterCompl.getCallNumInfo("3");
    }

    @Override
    public void onGetCallNumSuccess(CallNumEntity callNumEntity) {
        if (callNumEntity != null) {
            YCallogEntity yCallogEntity = BanCardApplication.application.getyCallog();
            // The status code must be a numeric string and 200 is the only success value; a
            // missing stored entity also counts as failure.
            if (null != yCallogEntity && Integer.parseInt(callNumEntity.getStatusCode()) == 200) {
                yCallog = yCallogEntity;
                if (type == 3) {
                    yCallog.setBatchNo(Long.parseLong(callNumEntity.getBatchNo()));
                    BanCardApplication.application.setyCallog(yCallog);
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //调用系统的拨号服务实现电话拨打功能
                    //设置拨叫的电话号码
                    intent.setData(Uri.parse("tel:" + yCallogEntity.getPhoneNumber()));
                    //设置显示方式
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // ACTION_CALL dials at once instead of only opening the dialer, which Android
                    // allows only with the CALL_PHONE permission.
                    startActivity(intent);
                } else {
                    RingLog.i("获取通话批次成功");
                    yCallog.setBatchNo(Long.parseLong(callNumEntity.getBatchNo()));
                    BanCardApplication.application.setyCallog(yCallog);
                    // 推送Remind给Trtc Sdk
                    getCallNoPresenterCompl.sendRemindMsg(yCallog.getTrtcCallEntity());
                    startTrtc();//调用父级
                }
            } else {
                // Clearing isCalling lets a new call be attempted.
                isCalling = false;
                RingToast.show(R.string.call_failed);
            }
        } else {
            return;
        }
    }

}
