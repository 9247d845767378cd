package com.common.component.view;

import android.view.View;

/**
 * Tells a HeaderViewPager whether the current page's scrolling view is at its top.
 */
public class HeaderScrollHelper {

    /**
     * A page of a HeaderViewPager: the view that scrolls inside it.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when there is no scrolling view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
