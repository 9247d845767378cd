package com.common.component.easyrecycleview.helper;

/**
 * An adapter whose rows can be dragged and swiped. Positions are adapter positions.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Returns whether the row moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
