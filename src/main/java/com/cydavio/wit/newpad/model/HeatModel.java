/*
 * Builds the two periodic device requests to the /iclock endpoints through the ApiService that
 * DevRing supplies. getRequestHeat sends the raw MAC address as SN, with the getCookie() value as
 * the cookie. pingHeat sends getMacAddressMd5() as SN, with getCookieSession() as the cookie.
 */
package com.cydavio.wit.newpad.model;

import android.util.Log;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HeatModel {

    public Observable<ResponseBody> getRequestHeat() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("SN", BanCardApplication.PF.getMacAddress());
        String md5 = BanCardApplication.PF.getMacAddressMd5();
        String cookie = BanCardApplication.PF.getCookie();
        Log.d("fsdgdd", "sn===" + md5);
        return DevRing.httpManager().getService(ApiService.class).requestHeat(cookie, queryMap);

    }

    /**
     * Returns the full Response, so the caller sees the HTTP status and headers, not only the
     * body.
     */
    public Observable<Response<ResponseBody>> pingHeat() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("SN", BanCardApplication.PF.getMacAddressMd5());

        return DevRing.httpManager().getService(ApiService.class).pingHeat(BanCardApplication.PF.getCookieSession(), queryMap);


    }
}
