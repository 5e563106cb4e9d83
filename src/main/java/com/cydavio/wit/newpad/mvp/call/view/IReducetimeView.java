/*
 * Callbacks for periodic and hang-up call-time deductions; only hang-up deductions report
 * failures.
 */
package com.cydavio.wit.newpad.mvp.call.view;

import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;

/**
 * 扣除通话时长回调
 */

public interface IReducetimeView {
    void onReduceTimeSucceed(ReduceTimeMsgEntity reduceTimeMsgEntity);
    void onEndCallError();
    void onEndCallSucceed(ReduceTimeMsgEntity entity);
}
