/*
 * Footer holder that only wraps the inflated view; CircleUserSection returns it for its full-span
 * footer.
 */
package com.im.vt.ui.discovery.section;

import android.view.View;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.model.entity.BlogVideoItem;

public class CircleFooterViewHolder   extends BaseViewHolder<BlogVideoItem> {
    public CircleFooterViewHolder(View viewGroup) {
        super(viewGroup);
    }
}
