/*
 * Holds the section header's title TextView, looked up once from item_head_tv, so
 * ApplicationSection only has to set its text.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

final class HeaderViewHolder extends BaseViewHolder<WebApp> {

    public final TextView titleView;

    public HeaderViewHolder(final View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.item_head_tv);
    }
}
