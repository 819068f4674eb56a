/*
 * Base of the app's screens: it registers each one with ActivityCollectorUtil for its lifetime and
 * fixes the startup order of layout, data and view setup.
 */
package com.lorritia.liedetector.base;

import android.app.Activity;
import android.os.Bundle;

import com.lorritia.liedetector.utils.ActivityCollectorUtil;

/**
 * Sets the content view from initLayout(), then calls initData() and initView() once the
 * subclass's onCreate has bound its views.
 */
public abstract class BaseActivity extends Activity {

    public abstract int initLayout();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initData runs before initView, so subclasses can find views or load state there for
        // initView to use.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }
}
