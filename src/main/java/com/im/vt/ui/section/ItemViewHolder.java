/*
 * View holder for contact rows in a section that looks up the item_head_tv TextView once in the
 * constructor and exposes it as titleTextView.
 */
package com.im.vt.ui.section;

import android.view.View;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;

final class ItemViewHolder extends BaseViewHolder<Contact> {

    public final TextView titleTextView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.item_head_tv);
    }
}
