// Stand-in for overscroll-decor (me.everything.android.ui.overscroll, not served here): only the members this app calls.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;

/** Tells the decorator which view to move and whether it is scrolled to either end. */
public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
