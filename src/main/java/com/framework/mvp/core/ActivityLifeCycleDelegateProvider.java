/*
 * Defines a factory hook that builds an ActivityLifeCycleDelegate for a given
 * BaseAppCompatActivity.
 */
package com.framework.mvp.core;

public interface ActivityLifeCycleDelegateProvider {
    public abstract ActivityLifeCycleDelegate createActivityLifeCycleDelegate(
            BaseAppCompatActivity baseAppCompatActivity);
}
