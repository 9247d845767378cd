/*
 * Holds the viewer's settings, set by chained setters, and shows a list of pictures in one
 * ImageWatcher laid over the activity's content view. Each show call works out a start page and
 * passes the list to ensureWatcher, which makes the watcher on first use, applies every stored
 * setting to it again, and attaches it to the content view or raises it above the content's other
 * children. Setters called after a show take effect only at the next show. handleBackPressed and
 * isShow pass through to the watcher and give false before the first show. removeImageWatcher
 * detaches the watcher and drops it, so the next show builds a new one.
 */
package com.common.component.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content when a picture list is shown, and keeps the
 * loader and listeners to hand them to it.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    /**
     * Null until the first show and again after removeImageWatcher; otherwise the same watcher is
     * reused by every show.
     */
    private ImageWatcher watcher;
    /**
     * 0 unless set, which gives no top padding.
     */
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnPictureClickListener clickListener;
    private ImageWatcher.OnMenuClickListener menuClickListener;
    private ImageWatcher.OnPicturePageChangedListener pageChangedListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    /**
     * Only the activity is checked; a null loader is kept and passed to the watcher as it is.
     */
    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * Top padding so the pictures stay below a translucent status bar.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnPictureClickListener(ImageWatcher.OnPictureClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnMenuClickListener(ImageWatcher.OnMenuClickListener listener) {
        this.menuClickListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnPicturePageChangedListener(ImageWatcher.OnPicturePageChangedListener listener) {
        this.pageChangedListener = listener;
        return this;
    }

    /**
     * Opens on the clicked thumbnail: its index in imageGroup picks the first page (0 when absent).
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        show(clicked, imageGroup, urlList, false);
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList, boolean mediaRisk) {
        // Stays 0 when imageGroup is null or clicked is not in it.
        int index = 0;
        if (imageGroup != null) {
            for (int i = 0; i < imageGroup.size(); i++) {
                if (imageGroup.valueAt(i) == clicked) {
                    // The start page is the SparseArray key, not the loop counter: with keys 0, 2
                    // and 5 and the clicked view stored under key 5, the viewer opens on page 5,
                    // not 2. Views are matched by identity.
                    index = imageGroup.keyAt(i);
                    break;
                }
            }
        }
        // The index is not checked against urlList's size here.
        show(urlList, index, mediaRisk);
    }

    public void show(List<Uri> urlList, int initPos) {
        show(urlList, initPos, false);
    }

    public void show(List<Uri> urlList, int initPos, boolean mediaRisk) {
        ensureWatcher().show(urlList, initPos, mediaRisk);
    }

    private ImageWatcher ensureWatcher() {
        // Looked up on each call, so the watcher always goes into the current content view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
        }
        // Every setting is written again on each call, so values changed since the last show reach
        // the watcher, and a listener set to null clears the old one.
        watcher.setPadding(0, statusBarHeight, 0, 0);
        watcher.setLoader(loader);
        watcher.setErrorImageRes(errorImageRes);
        watcher.setOnPictureLongPressListener(longPressListener);
        watcher.setOnPictureClickListener(clickListener);
        watcher.setOnMenuClickListener(menuClickListener);
        watcher.setOnPicturePageChangedListener(pageChangedListener);
        if (watcher.getParent() != content) {
            // A view can have only one parent, and addView throws if it already has one, so it
            // must leave its old parent first.
            if (watcher.getParent() instanceof ViewGroup) {
                ((ViewGroup) watcher.getParent()).removeView(watcher);
            }
            // Added as the last child with match-parent size, so it covers the whole content area
            // and is drawn above the rest.
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Already in the content view: views added since the last show would otherwise be
            // drawn over it.
            watcher.bringToFront();
        }
        return watcher;
    }

    /**
     * Closes the viewer if open; returns whether it was.
     */
    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }

    public boolean isShow() {
        return watcher != null && watcher.isShow();
    }

    /**
     * Takes the viewer off the activity.
     */
    public void removeImageWatcher() {
        if (watcher != null) {
            if (watcher.getParent() instanceof ViewGroup) {
                ((ViewGroup) watcher.getParent()).removeView(watcher);
            }
            // Dropping the reference makes the next show build a fresh watcher with the current
            // settings.
            watcher = null;
        }
    }
}
