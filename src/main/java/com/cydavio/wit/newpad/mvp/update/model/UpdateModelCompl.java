/*
 * Builds the version-check request. getVersion takes the ApiService from DevRing and returns the
 * unsubscribed Observable of VersionEntity, which UpdatePresenterCompl subscribes to with its own
 * observer.
 */
package com.cydavio.wit.newpad.mvp.update.model;

import com.ljy.devring.DevRing;
import com.cydavio.wit.newpad.entity.VersionEntity;
import com.cydavio.wit.newpad.mvp.ApiService;

import io.reactivex.Observable;

public class UpdateModelCompl {

    public Observable getVersion(){
        ApiService apiStores = DevRing.httpManager().getService(ApiService.class);
        Observable<VersionEntity> call = apiStores.getVersion();
        return call;
    }
}
