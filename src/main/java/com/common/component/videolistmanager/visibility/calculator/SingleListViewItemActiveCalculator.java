/*
 * Picks one list row at a time to be active and moves that role as the list scrolls or its data
 * changes. Scroll callbacks lead into calculateMostVisible, which walks the visible children from
 * the position getter, asks the items provider for each row's ListItem and scores each row by the
 * share of its height that is on screen. The active position, view and item are kept together as
 * shared state, and deactivateCurrent tells the old item before the fields are cleared.
 */
package com.common.component.videolistmanager.visibility.calculator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.videolistmanager.visibility.items.ListItem;
import com.common.component.videolistmanager.visibility.scroll.ItemsPositionGetter;
import com.common.component.videolistmanager.visibility.scroll.ItemsProvider;

/**
 * Keeps exactly one row active: the most visible ListItem row. While the list scrolls the active
 * row stays until less than half of it is visible; when it settles the most visible row wins.
 */
public class SingleListViewItemActiveCalculator {
    /**
     * During a scroll, the active row keeps its place while at least half of its height is
     * visible; below that a new pick is made.
     */
    private static final int KEEP_ACTIVE_PERCENT = 50;

    private final ItemsProvider mItemsProvider;
    private final ItemsPositionGetter mPositionGetter;
    /**
     * NO_POSITION, together with a null view and a null item, means that no row is active.
     */
    private int activePosition = RecyclerView.NO_POSITION;
    private View activeView;
    private ListItem activeItem;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, ItemsPositionGetter itemsPositionGetter) {
        mItemsProvider = itemsProvider;
        mPositionGetter = itemsPositionGetter;
    }

    public void onScrolled(int scrollState) {
        // While scrolling, only a drop of the active row below KEEP_ACTIVE_PERCENT forces a new
        // pick, so rows that are about equally visible do not trade the active role back and
        // forth.
        if (activeView == null || visibilityPercents(activeView) < KEEP_ACTIVE_PERCENT) {
            calculateMostVisible();
        }
    }

    public void onScrollStateIdle() {
        calculateMostVisible();
    }

    /**
     * The data changed: the active row is chosen again from scratch.
     */
    public void onStateRefresh() {
        deactivateCurrent();
        calculateMostVisible();
    }

    private void calculateMostVisible() {
        // An empty list leaves no row active.
        if (mItemsProvider.listItemSize() == 0) {
            deactivateCurrent();
            return;
        }
        int first = mPositionGetter.getFirstVisiblePosition();
        int bestPercent = 0;
        int bestPosition = RecyclerView.NO_POSITION;
        View bestView = null;
        ListItem bestItem = null;
        for (int i = 0; i < mPositionGetter.getChildCount(); i++) {
            View child = mPositionGetter.getChildAt(i);
            // Child i is taken to sit at adapter position first + i.
            int position = first + i;
            ListItem item = mItemsProvider.getListItem(position);
            if (child == null || item == null) {
                continue;
            }
            int percent = visibilityPercents(child);
            // Strict greater-than keeps the earlier row on a tie, so with two rows both 100%
            // visible the upper one wins, and rows at 0% never win.
            if (percent > bestPercent) {
                bestPercent = percent;
                bestPosition = position;
                bestView = child;
                bestItem = item;
            }
        }
        // If no visible row can be active, the current choice is left as it is.
        if (bestItem == null) {
            return;
        }
        // The same row in the same view is still best, so there are no redundant deactivate and
        // setActive calls.
        if (bestPosition == activePosition && bestView == activeView) {
            return;
        }
        // The old item is deactivated before the new one is activated, so no two rows are active
        // at the same time.
        deactivateCurrent();
        activePosition = bestPosition;
        activeView = bestView;
        activeItem = bestItem;
        bestItem.setActive(bestView, bestPosition);
    }

    private void deactivateCurrent() {
        if (activeItem != null && activeView != null) {
            activeItem.deactivate(activeView, activePosition);
        }
        activeItem = null;
        activeView = null;
        activePosition = RecyclerView.NO_POSITION;
    }

    private static int visibilityPercents(View view) {
        Rect rect = new Rect();
        if (view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Gives the share of the view's height inside its visible rect as a whole percent: a 400
        // px row with 150 px showing gives 150*100/400 = 37. A view of zero height or one entirely
        // off screen gives 0, which also avoids a division by zero.
        return rect.height() * 100 / view.getHeight();
    }
}
