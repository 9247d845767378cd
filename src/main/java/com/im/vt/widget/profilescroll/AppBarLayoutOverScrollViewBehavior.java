/*
 * Reports to a listener whether the app bar has scrolled away at least 80% of its total scroll
 * range. onLayoutChild adds one offset listener to each new AppBarLayout it lays out. That
 * listener compares the scrolled distance with the range and calls the ShowToolbarListener only
 * when the result differs from the last one kept in shown. A listener set later hears nothing
 * until the state next flips.
 */
package com.im.vt.widget.profilescroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Behaviour of the profile's app bar: tells the listener when the bar is (nearly) collapsed, so
 * the screen can show its compact toolbar, and when it is expanded again.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    public interface ShowToolbarListener {
        void onShowToolbar(boolean show);
    }

    private ShowToolbarListener showToolbarListener;
    private AppBarLayout observed;
    /**
     * Null until the first offset callback, so that first callback always reports.
     */
    private Boolean shown;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowToolbarListener(ShowToolbarListener listener) {
        this.showToolbarListener = listener;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (observed != abl) {
            observed = abl;
            abl.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                int range = appBarLayout.getTotalScrollRange();
                // With a range of 400 px, an offset of -320 gives 320 >= 320, so true, while -319
                // gives false; a range of 0 always gives false.
                boolean show = range > 0 && -verticalOffset >= range * 0.8f;
                if (shown == null || shown != show) {
                    shown = show;
                    if (showToolbarListener != null) {
                        showToolbarListener.onShowToolbar(show);
                    }
                }
            });
        }
        return handled;
    }
}
