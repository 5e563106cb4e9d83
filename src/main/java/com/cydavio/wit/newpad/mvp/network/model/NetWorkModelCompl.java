/*
 * Model for the heartbeat check: returns the getNetwork request from DevRing's ApiService as an
 * Observable.
 */
package com.cydavio.wit.newpad.mvp.network.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

public class NetWorkModelCompl {
    public NetWorkModelCompl() {
    }

    public Observable getNetwork() {
        return DevRing.httpManager().getService(ApiService.class).getNetwork();
    }
}
