package com.im.vt.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/** Over-scroll bounce for a vertical RecyclerView at its bottom end only. */
public class RecyclerViewBottomOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewBottomOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return false;
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollVertically(1);
    }
}
