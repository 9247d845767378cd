/*
 * Keeps a view's height equal to the visible part of the window while the soft keyboard is open.
 * The static entry point creates an instance that lives only through the global-layout listener it
 * registers. On each layout pass that changes the visible bottom, the view is either shrunk or
 * given back the height it had at construction.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * In a full-screen (immersive) window adjustResize does not shrink the content when the soft
 * keyboard opens. This keeps the given view's height equal to the visible part of the window.
 */
public class AndroidBug5497Workaround {

    private final View content;
    private final int originalHeight;
    private int usableHeightPrevious;

    public static void fixAndroidBug5497(Activity activity, View content) {
        new AndroidBug5497Workaround(activity, content);
    }

    private AndroidBug5497Workaround(Activity activity, View content) {
        this.content = content;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // With no layout params yet, MATCH_PARENT is what gets restored.
        this.originalHeight = lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp == null) {
            return;
        }
        int heightDifference = fullHeight - usableHeightNow;
        // A gap over a quarter of the root height counts as the keyboard. With root 2000 and
        // visible bottom 1200, 800 > 500, so the view ends at the visible bottom minus its top in
        // the window.
        if (heightDifference > fullHeight / 4) {
            int[] location = new int[2];
            content.getLocationInWindow(location);
            lp.height = usableHeightNow - location[1];
        } else {
            lp.height = originalHeight;
        }
        content.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
