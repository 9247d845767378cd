/*
 * Header holder that only wraps the view; CircleSection keeps it so showTitle can toggle its
 * visibility.
 */
package com.im.vt.ui.discovery.section;

import android.view.View;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.model.entity.BlogVideoItem;

public class CircleHeaderViewHolder extends BaseViewHolder<BlogVideoItem> {
    public CircleHeaderViewHolder(View viewGroup) {
        super(viewGroup);
    }

}
