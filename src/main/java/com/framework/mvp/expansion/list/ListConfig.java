/*
 * ListHelper reads these fields. createContent picks the container, and initList sets up refresh,
 * load-more, the state pages and the bottom padding. setAdapter uses mStartWithProgress. A View
 * set on the shared Default is the same instance in every clone made from it.
 */
package com.framework.mvp.expansion.list;

import android.view.View;

/**
 * Settings of a list screen: its container layout, refresh and load-more, and the progress, error
 * and empty pages. Screens start from a clone of Default (setDefaultListConfig) and change it with
 * the chained setters.
 */
public class ListConfig implements Cloneable {

    /**
     * Mutable and shared: setDefaultListConfig replaces it for screens built afterwards. getConfig
     * clones it so that per-screen changes do not write back into it.
     */
    public static ListConfig Default = new ListConfig();

    /**
     * Inflated as the content when the screen's getLayout returns 0. mContainerLayoutView is tried
     * next.
     */
    public int mContainerLayoutRes = 0;
    public View mContainerLayoutView;
    /**
     * ListHelper.initList also requires the presenter to implement the matching listener interface
     * before it turns either feature on.
     */
    public boolean mRefreshAble = false;
    public boolean mLoadmoreAble = false;
    public boolean mErrorAble = false;
    /**
     * True by default: while the presenter has no data loaded, the list opens on its progress
     * page.
     */
    public boolean mStartWithProgress = true;
    /**
     * When set, the list gets bottom padding equal to the system navigation bar height, but only
     * on devices with soft keys.
     */
    public boolean mPaddingNavigationBarAble = false;

    /**
     * Each page is applied only when its *Able flag is set. The View then takes precedence over
     * the Res id.
     */
    public boolean mContainerProgressAble = false;
    public int mContainerProgressRes = 0;
    public View mContainerProgressView;

    public boolean mContainerErrorAble = false;
    public int mContainerErrorRes = 0;
    public View mContainerErrorView;

    public boolean mContainerEmptyAble = false;
    public int mContainerEmptyRes = 0;
    public View mContainerEmptyView;

    /**
     * Only configs cloned after this call see the new default; screens already built keep their
     * copy.
     */
    public static void setDefaultListConfig(ListConfig config) {
        Default = config;
    }

    public ListConfig setContainerLayoutRes(int containerLayoutRes) {
        this.mContainerLayoutRes = containerLayoutRes;
        return this;
    }

    public ListConfig setContainerLayoutView(View containerLayoutView) {
        this.mContainerLayoutView = containerLayoutView;
        return this;
    }

    public ListConfig setRefreshAble(boolean refreshAble) {
        this.mRefreshAble = refreshAble;
        return this;
    }

    public ListConfig setLoadmoreAble(boolean loadmoreAble) {
        this.mLoadmoreAble = loadmoreAble;
        return this;
    }

    public ListConfig setErrorAble(boolean errorAble) {
        this.mErrorAble = errorAble;
        return this;
    }

    public ListConfig setStartWithProgress(boolean startWithProgress) {
        this.mStartWithProgress = startWithProgress;
        return this;
    }

    public ListConfig setPaddingNavigationBarAble(boolean paddingNavigationBarAble) {
        this.mPaddingNavigationBarAble = paddingNavigationBarAble;
        return this;
    }

    public ListConfig setContainerProgressAble(boolean containerProgressAble) {
        this.mContainerProgressAble = containerProgressAble;
        return this;
    }

    public ListConfig setContainerProgressRes(int containerProgressRes) {
        this.mContainerProgressRes = containerProgressRes;
        return this;
    }

    public ListConfig setContainerProgressView(View containerProgressView) {
        this.mContainerProgressView = containerProgressView;
        return this;
    }

    public ListConfig setContainerErrorAble(boolean containerErrorAble) {
        this.mContainerErrorAble = containerErrorAble;
        return this;
    }

    public ListConfig setContainerErrorRes(int containerErrorRes) {
        this.mContainerErrorRes = containerErrorRes;
        return this;
    }

    public ListConfig setContainerErrorView(View containerErrorView) {
        this.mContainerErrorView = containerErrorView;
        return this;
    }

    public ListConfig setContainerEmptyAble(boolean containerEmptyAble) {
        this.mContainerEmptyAble = containerEmptyAble;
        return this;
    }

    public ListConfig setContainerEmptyRes(int containerEmptyRes) {
        this.mContainerEmptyRes = containerEmptyRes;
        return this;
    }

    public ListConfig setContainerEmptyView(View containerEmptyView) {
        this.mContainerEmptyView = containerEmptyView;
        return this;
    }

    /**
     * A field-by-field copy (views are shared, not copied).
     */
    @Override
    public ListConfig clone() {
        try {
            return (ListConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be thrown, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
