/*
 * Callbacks for the registration check: one receives the server's RegisterEntity, the other only
 * signals a failure.
 */
package com.cydavio.wit.newpad.mvp.register.view;

import com.cydavio.wit.newpad.entity.RegisterEntity;

public interface IRegisterView {
    void onCheckRegisterSuccess(RegisterEntity entity);
    void onCheckRegisterError();
}
