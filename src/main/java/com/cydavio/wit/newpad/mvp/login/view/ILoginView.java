/*
 * Callback contract for login results: success with its entity, failure, and two success callbacks
 * that carry a token string.
 */
package com.cydavio.wit.newpad.mvp.login.view;

import com.cydavio.wit.newpad.entity.LoginEntity;

public interface ILoginView {
    void onLoginSuccess(LoginEntity loginEntity);

    void onLoginError();

    void onPswLoginSuccess(String trtcToken);
    void onTRTCLoginSuccess(String trtcToken);

}
