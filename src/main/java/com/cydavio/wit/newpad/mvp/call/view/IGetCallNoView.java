/*
 * Callback through which the presenter delivers a fetched call number.
 */
package com.cydavio.wit.newpad.mvp.call.view;

import com.cydavio.wit.newpad.entity.CallNumEntity;

/**
 * 获取呼叫号回调
 */

public interface IGetCallNoView {
    void onGetCallNumSuccess(CallNumEntity callnum);
}
