package com.framework.mvp;

import android.content.Context;

import com.framework.mvp.core.ActivityLifeCycleDelegate;
import com.framework.mvp.core.ActivityLifeCycleDelegateProvider;
import com.framework.mvp.core.BaseAppCompatActivity;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegate;
import com.framework.mvp.expansion.overlay.ViewExpansionDelegateProvider;

/**
 * Framework entry: the application context and the app's factories for the per-activity
 * delegates.
 */
public class Mvp {
    private static Context applicationContext;
    private static ViewExpansionDelegateProvider viewExpansionDelegateProvider = ViewExpansionDelegate::new;
    private static ActivityLifeCycleDelegateProvider activityLifeCycleDelegateProvider;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static void setViewExpansionDelegateProvider(ViewExpansionDelegateProvider provider) {
        viewExpansionDelegateProvider = provider;
    }

    public static void setActivityLifeCycleDelegateProvider(ActivityLifeCycleDelegateProvider provider) {
        activityLifeCycleDelegateProvider = provider;
    }

    public static ViewExpansionDelegate createViewExpansionDelegate(BaseActivity activity) {
        return viewExpansionDelegateProvider == null ? new ViewExpansionDelegate(activity)
                : viewExpansionDelegateProvider.createViewExpansionDelegate(activity);
    }

    /**
     * Null when the app set no provider.
     */
    public static ActivityLifeCycleDelegate createActivityLifeCycleDelegate(BaseAppCompatActivity activity) {
        return activityLifeCycleDelegateProvider == null ? null
                : activityLifeCycleDelegateProvider.createActivityLifeCycleDelegate(activity);
    }
}
