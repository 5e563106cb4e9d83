/*
 * Base activity that tells the DevRing activity contract it uses EventBus and no fragments.
 */
package com.cydavio.wit.newpad.activity;

import com.ljy.devring.base.activity.IBaseActivity;

public class BaseEventBusRootActivity extends RootActivity implements IBaseActivity {

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public boolean isUseFragment() {
        return false;
    }

}
