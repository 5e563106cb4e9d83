/*
 * Callback contract reporting a logout attempt's result: success with its entity, or failure.
 */
package com.cydavio.wit.newpad.mvp.login.view;

import com.cydavio.wit.newpad.entity.LoginEntity;

public interface ILoginOutView {
    void onLoginOutSuccess(LoginEntity loginEntity);

    void onLoginOutError();
}
