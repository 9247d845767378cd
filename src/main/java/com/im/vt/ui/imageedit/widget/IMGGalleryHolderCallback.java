/*
 * Extends the item-tap callback with a separate event for tapping a holder's check box.
 */
package com.im.vt.ui.imageedit.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGGalleryHolderCallback extends IMGViewHolderCallback{

    /**
     * 点击选择框
     * @param holder ViewHolder
     */
    void onCheckClick(RecyclerView.ViewHolder holder);
}
