package com.im.vt;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.im.vt.ui.discoverynew.VlogExtKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** The tests' tap: as a finger's, it reaches only a view that is shown, has a size and is the one a touch at its centre lands on. */
public final class Finger {

    private static long last;

    private Finger() {
    }

    /** Taps the view once the app's repeat-tap guard (clickNoRepeat, 500 ms of the wall clock) has passed, then lets the screen settle. */
    public static void tap(View v) {
        // as an eye does: scrolled to, then still where it was a moment before (a late load above it can move it)
        int[] seen;
        int looks = 0;
        do {
            seen = box(v);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        } while (!java.util.Arrays.equals(seen, box(v)) && ++looks < 40);
        assertTrue(name(v) + " is not shown", v.isShown());
        assertTrue(name(v) + " is " + v.getWidth() + " x " + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = box(v);
        View hit = hit(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        assertTrue("a touch at the centre of " + name(v) + " lands on " + name(hit), within(hit, v));
        // past both guards: clickNoRepeat's and ClickUtils.isFastDoubleClick's (500 ms after the last tap)
        long wait = Math.max(VlogExtKt.getLastClickTime(), last) + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        last = System.currentTimeMillis();
        assertTrue(name(v) + " has no click listener", v.performClick() || v instanceof android.widget.Checkable); // a tab or check box toggles without one
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The view that takes a touch at this point of the window: the topmost clickable one, as ViewGroup hands a touch down. */
    private static View hit(View view, int x, int y) {
        int[] at = box(view);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View h = hit(children.get(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Where the view's box starts in its window as laid out and moved, unturned: a view turned about its centre keeps its centre there. */
    private static int[] box(View v) {
        if (!(v.getParent() instanceof View)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            return at;
        }
        View parent = (View) v.getParent();
        int[] at = box(parent);
        at[0] += v.getLeft() - parent.getScrollX() + Math.round(v.getTranslationX());
        at[1] += v.getTop() - parent.getScrollY() + Math.round(v.getTranslationY());
        return at;
    }

    private static boolean within(View hit, View v) {
        for (Object p = hit; p instanceof View; p = ((View) p).getParent()) {
            if (p == v) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        if (v == null) {
            return "nothing";
        }
        try {
            return v.getClass().getSimpleName() + " " + (v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()));
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** Where the view is drawn on screen. */
    public static android.graphics.Rect shownAt(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Each view is shown on screen with a size, and none lies over another. */
    public static void apart(View... views) {
        for (int i = 0; i < views.length; i++) {
            org.junit.Assert.assertTrue(views[i].isShown() && views[i].getWidth() > 0 && views[i].getHeight() > 0
                    && views[i].getGlobalVisibleRect(new android.graphics.Rect()));
            for (int j = i + 1; j < views.length; j++) {
                org.junit.Assert.assertFalse(shownAt(views[i]) + " lies over " + shownAt(views[j]),
                        android.graphics.Rect.intersects(shownAt(views[i]), shownAt(views[j])));
            }
        }
    }
}
