/*
 * Reports each activity's resume and pause to MobclickAgent, which pairs the two calls to time how
 * long the page was shown.
 */
package com.im.vt.app;

import com.framework.mvp.core.ActivityLifeCycleDelegate;
import com.framework.mvp.core.BaseAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Runs beside every BaseAppCompatActivity: reports page time to the analytics SDK.
 */
public class BMActivityLifeCycleDelegate extends ActivityLifeCycleDelegate {

    public BMActivityLifeCycleDelegate(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Mirrors onResume so that each visit is closed.
     */
    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
    }
}
