/*
 * View holder for section headers that looks up the item_head_tv TextView once in the constructor
 * and exposes it as a public final field.
 */
package com.im.vt.ui.section;

import android.view.View;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;

final class HeaderViewHolder extends BaseViewHolder<Contact> {

    public final TextView headTextView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        headTextView = itemView.findViewById(R.id.item_head_tv);
    }
}
