/*
 * Builds the device registration and push-initialisation requests, each carrying one parameter,
 * SN, set to BanCardApplication.PF.getMacAddress().
 */
package com.cydavio.wit.newpad.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class InitDeviceModel {

    /**
     * SN goes as a form field in the POST body here, but as a URL query parameter in initPush.
     */
    public Observable register() {
        Map<String,String> queryMap = new HashMap<>();
        queryMap.put("SN", BanCardApplication.PF.getMacAddress());
        return DevRing.httpManager().getService(ApiService.class).register(queryMap);

    }


    public Observable initPush() {
        Map<String,String> queryMap = new HashMap<>();
        queryMap.put("SN",BanCardApplication.PF.getMacAddress());
        return DevRing.httpManager().getService(ApiService.class).initPush(queryMap);
    }
}
