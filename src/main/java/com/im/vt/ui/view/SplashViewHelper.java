/*
 * Places a SplashView with the fixed id view_splash over an activity's decor view and forwards
 * show and dismiss calls to it. The three-argument show adds the view and starts the animation in
 * one step. show(activity) only makes the status bar transparent and adds the view, leaving
 * startSplashAnim to start it later.
 */
package com.im.vt.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.im.vt.R;
import com.jaeger.library.StatusBarUtil;

public class SplashViewHelper {

    private static final int VIEW_IMAGE_WATCHER_ID = R.id.view_splash;

    private final Activity holder;

    private final ViewGroup activityDecorView;

    private SplashView splashView;

    private SplashViewHelper(Activity activity) {
        holder = activity;
        activityDecorView = (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Each call replaces any SplashView this helper added to the decor view with a new one.
     */
    private void init() {
        if (splashView != null) {
            activityDecorView.removeView(splashView);
        }
        splashView = new SplashView(holder);
        splashView.setId(VIEW_IMAGE_WATCHER_ID);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activityDecorView.addView(splashView, params);
    }

    private void removeExistingOverlayInView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            if (childAt.getId() == VIEW_IMAGE_WATCHER_ID) {
                parent.removeView(childAt);
            }
            if (childAt instanceof ViewGroup) {
                removeExistingOverlayInView((ViewGroup) childAt);
            }
        }
    }

    public static SplashViewHelper with(Activity activity) {
        // Checks for null before the constructor dereferences the window.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        return new SplashViewHelper(activity);
    }

    public void dismissSplashView() {
        // Does nothing until show has created the view.
        if (splashView != null) {
            splashView.dismissSplashView(true);
        }
    }

    public void show(Activity activity, @Nullable Integer defaultBitmapRes, @Nullable SplashView.OnSplashViewActionListener listener) {
        init();
        splashView.showSplashView(activity, defaultBitmapRes, listener);
    }

    public void startSplashAnim(Activity activity) {
        // Does nothing unless show has already added a view.
        if (splashView != null) splashView.simpleShowSplashView(activity);
    }

    public void show(Activity activity) {
        // The status bar is made transparent before the overlay is added.
        StatusBarUtil.setTransparentForImageView(activity, null);
        init();
    }

}
