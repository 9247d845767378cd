/*
 * Answers the active-item calculator's questions about which rows are on screen. Children and
 * visible positions come from the LinearLayoutManager, and a child's index comes from the
 * RecyclerView.
 */
package com.common.component.videolistmanager.visibility.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemsPositionGetter over a RecyclerView with a LinearLayoutManager.
 */
public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
    private final LinearLayoutManager mLayoutManager;
    private final RecyclerView mRecyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    @Override
    public View getChildAt(int index) {
        return mLayoutManager.getChildAt(index);
    }

    @Override
    public int indexOfChild(View view) {
        return mRecyclerView.indexOfChild(view);
    }

    @Override
    public int getChildCount() {
        return mLayoutManager.getChildCount();
    }

    @Override
    public int getFirstVisiblePosition() {
        // Position of the first row with any part on screen, or RecyclerView.NO_POSITION when
        // nothing is laid out.
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }
}
