/*
 * Presenter that runs one heartbeat request and reduces its outcome to a boolean for
 * RequestCallback. The model's Observable is sent through DevRing under the tag "network", which
 * NetworkMonitorService uses to cancel it on destroy.
 */
package com.cydavio.wit.newpad.mvp.network.presenter;

import android.content.Context;

import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.callback.RequestCallback;
import com.cydavio.wit.newpad.config.MyLog;
import com.cydavio.wit.newpad.mvp.network.model.NetWorkModelCompl;
import com.cydavio.wit.newpad.tools.NetworkUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NetWorkPresenterCompl {
    private NetWorkModelCompl netWorkModelCompl;
    private String TAG = "NetWorkPresenterCompl";

    public NetWorkPresenterCompl(NetWorkModelCompl netWorkModelCompl) {
        this.netWorkModelCompl = netWorkModelCompl;
    }

    public void postNetWork(RequestCallback callback, Context context) {
        CommonObserver<Response<ResponseBody>> responseObserver = new CommonObserver<Response<ResponseBody>>() {
            @Override
            public void onResult(Response<ResponseBody> response) {
                // A response counts as online only when its HTTP status is 2xx, so a reply such as
                // 500 still reports false even though the server answered.
                Boolean isNetwork = response.isSuccessful();
                RingLog.i("checkNetwork:" + isNetwork);
                MyLog.i(TAG + "-" + "postNetWork", "check httppost.jsp is ok-" + isNetwork);
                callback.onResponse(isNetwork);
            }

            @Override
            public void onError(HttpThrowable throwable) {
                MyLog.e(TAG + "-" + "postNetWork", "check httppost.jsp error :" + throwable.getMessage()
                        + "device network :" + NetworkUtils.isNetAvailable(context));
                RingLog.e("查检网络异常：" + throwable.getMessage());
                callback.onResponse(false);
            }
        };
        // The observer turns both outcomes into a single boolean callback, so callers never see
        // the raw response or the throwable.
        DevRing.httpManager().commonRequest(netWorkModelCompl.getNetwork(), responseObserver, "network");
    }
}
