/*
 * Builds the call-number request by taking ApiService from DevRing's HTTP manager and passing the
 * caller-given URL and parameter map straight through.
 */
package com.cydavio.wit.newpad.mvp.call.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class GetCallNoModelCompl {

    public Observable getCallNumInfo(String url, Map<String,String> map) {
        return DevRing.httpManager().getService(ApiService.class).getCallNumInfo(url,map);
    }
}
