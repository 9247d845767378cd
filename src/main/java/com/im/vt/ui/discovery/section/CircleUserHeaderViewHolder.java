/*
 * Header holder for the account section, with title and "more" views; the isShowMore flag decides
 * once, at construction, whether the more view is visible or gone.
 */
package com.im.vt.ui.discovery.section;

import android.view.View;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;

public class CircleUserHeaderViewHolder extends BaseViewHolder<BlogVideoItem> {

    public final TextView titleView;
    public final TextView moreView;

    public CircleUserHeaderViewHolder(View viewGroup,boolean isShowMore) {
        super(viewGroup);
        titleView = (TextView) viewGroup.findViewById(R.id.item_head_tv);
        moreView = (TextView) viewGroup.findViewById(R.id.item_head_more);
        if (isShowMore){
            moreView.setVisibility(View.VISIBLE);
        }else {
            moreView.setVisibility(View.GONE);
        }


    }

}
