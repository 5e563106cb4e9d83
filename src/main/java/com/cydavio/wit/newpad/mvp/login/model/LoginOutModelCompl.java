/*
 * Builds the logout request by giving ApiService.clearToken the fixed cleartoken2p.do path and the
 * caller's parameter map, and returns its Observable.
 */
package com.cydavio.wit.newpad.mvp.login.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class LoginOutModelCompl {

    public Observable panLoginOut(Map<String, String> map) {
        return DevRing.httpManager().getService(ApiService.class)
                .clearToken("/intfapp/cleartoken2p.do", map);
    }
}
