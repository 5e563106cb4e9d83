package com.cydavio.wit.newpad.mvp.login.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.entity.LoginObjectEntity;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

/**
 * panLogin, padEncryptLogin and cardLogin all send a GET to the same token2p.do path through
 * Config.getApi1370. They differ only in the ApiService method used, and so in how the response is
 * parsed.
 */
public class LoginModelCompl {

    public Observable panLogin(Map<String, String> map) {
        return DevRing.httpManager()
                .getService(ApiService.class)
                .getToken(Config.getApi1370("/intfapp/token2p.do"),map);
    }

    public Observable<Response<LoginObjectEntity>> getLogin2(String data1, String data2){
        return DevRing.httpManager().getService(ApiService.class)
                .getLogin2("",data1,data2);
    }

    public Observable padEncryptLogin(Map<String, String> map) {
        return DevRing.httpManager()
                .getService(ApiService.class)
                .getEncryptToken(Config.getApi1370("/intfapp/token2p.do"),map);
    }

    public Observable cardLogin(Map<String, String> map) {
        return DevRing.httpManager()
                .getService(ApiService.class)
                .cardLogin(Config.getApi1370("/intfapp/token2p.do"),map);
    }
}
