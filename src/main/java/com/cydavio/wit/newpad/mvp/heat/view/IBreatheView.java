package com.cydavio.wit.newpad.mvp.heat.view;

import com.cydavio.wit.newpad.entity.BreatheEntity;

public interface IBreatheView {
    /**
     * The server's answer to a heartbeat; not called when the request fails.
     */
    void getBreathe(BreatheEntity breatheEntity);
}
