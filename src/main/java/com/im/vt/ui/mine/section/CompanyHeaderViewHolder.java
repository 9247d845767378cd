/*
 * Section header holder that caches the title TextView; CompanySection.onBindHeaderViewHolder
 * fills it with the section title.
 */
package com.im.vt.ui.mine.section;

import android.view.View;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;

final class CompanyHeaderViewHolder extends BaseViewHolder<OrganizationDetail> {

    public final TextView titleView;

    public CompanyHeaderViewHolder(final View viewGroup) {
        super(viewGroup);

        titleView = (TextView) viewGroup.findViewById(R.id.item_head_tv);
    }

}
