package com.common.component.easyrecycleview;

/**
 * Told when the user drags an EasyRecyclerView sideways.
 */
public interface HorizontalListener {
    void onViewHorizontalScroll();
}
