/*
 * Callback through which a RecyclerView row reports a tap, passing the tapped ViewHolder.
 */
package com.im.vt.ui.imageedit.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGViewHolderCallback {

    /**
     * 点击Item
     * @param holder ViewHolder
     */
    void onViewHolderClick(RecyclerView.ViewHolder holder);
}
