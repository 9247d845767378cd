/*
 * Shows the "add" tile of a media grid and forwards taps to ClickListener.onViewClicked with the
 * tapped view, the tile's data position and its LocalMedia item. setData tags the root view with
 * the string "CirclePushAddViewHolder", a marker readable later through getTag(). A null listener
 * makes taps do nothing.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.discovery.listener.ClickListener;
import com.luck.picture.lib.entity.LocalMedia;

public class CirclePushAddViewHolder extends BaseViewHolder<LocalMedia> {
    private final ClickListener clickListener;

    public CirclePushAddViewHolder(ViewGroup parent, ClickListener clickListener) {
        super(parent, R.layout.item_circle_push_add);
        this.clickListener = clickListener;
    }
    @Override
    public void setData(LocalMedia item) {
        super.setData(item);
        itemView.setTag("CirclePushAddViewHolder");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is looked up when the click happens, not when data is
                        // bound.
                        clickListener.onViewClicked(v, positionOf(CirclePushAddViewHolder.this), item);
                    }
                }
            });
    }

    public static ClickListener getClickListener(CirclePushAddViewHolder holder) {
        return holder.clickListener;
    }

    public static int positionOf(CirclePushAddViewHolder holder) {
        return holder.getDataPosition();
    }
}
