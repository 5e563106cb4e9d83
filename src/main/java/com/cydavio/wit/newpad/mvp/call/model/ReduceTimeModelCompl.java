/*
 * Builds the call-time deduction request: ApiService comes from DevRing's HTTP manager, and the
 * endpoint path is fixed here and resolved by Config.getApi, so callers supply only the
 * parameters.
 */
package com.cydavio.wit.newpad.mvp.call.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class ReduceTimeModelCompl {

    public Observable getReduceTimeInfo(Map<String, Object> reduceTimeMap) {
        return DevRing.httpManager().getService(ApiService.class).getReduceTimeInfo(Config.getApi("/intfapp/reducetime.do"), reduceTimeMap);
    }
}
