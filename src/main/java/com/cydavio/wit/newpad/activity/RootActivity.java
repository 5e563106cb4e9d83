/*
 * Base activity whose onCreate calls onInit, onFindViews and onInitViews in that order, so
 * subclasses override these empty hooks to build their screens. It reports to IBaseActivity that
 * it uses neither EventBus nor fragments.
 */
package com.cydavio.wit.newpad.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ljy.devring.base.activity.IBaseActivity;

public class RootActivity extends AppCompatActivity implements IBaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onFindViews();
        onInitViews();
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public boolean isUseFragment() {
        return false;
    }

    protected void onInit() {

    }

    protected void onFindViews() {

    }

    protected void onInitViews() {

    }
}
