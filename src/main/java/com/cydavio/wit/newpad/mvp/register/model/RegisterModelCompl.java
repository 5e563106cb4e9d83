/*
 * Builds the device-registration check request. checkRegister takes the ApiService from DevRing
 * and returns its Observable without subscribing, so the presenter attaches its own observer and
 * starts it.
 */
package com.cydavio.wit.newpad.mvp.register.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.entity.RegisterEntity;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterModelCompl {
    public Observable checkRegister(Map<String,String> map){
        ApiService apiStores = DevRing.httpManager().getService(ApiService.class);
        Observable<RegisterEntity> call = apiStores.checkRegister(map);
        return call;
    }
}
