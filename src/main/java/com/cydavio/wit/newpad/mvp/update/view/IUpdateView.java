/*
 * Callbacks that receive a VersionEntity on success, or a bare error signal with no details.
 */
package com.cydavio.wit.newpad.mvp.update.view;

import com.cydavio.wit.newpad.entity.VersionEntity;

public interface IUpdateView {
    void onUpdateViewSucceed(VersionEntity versionEntity);
    void onUpdateViewError();
}
