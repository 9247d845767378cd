/*
 * Shows one organization row with its name and, when the organization has sub-units, a next arrow.
 * Tapping the name reports click and tapping the arrow reports clickNext to the listener given at
 * construction, so the screen can tell choosing a unit apart from opening its sub-units.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.listener.NextOrganizationClickListener;

public class NextOrganizationViewholder extends BaseViewHolder<OrganizationDetail> {
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_next)
    LinearLayout itemNext;
    private String TAG = "NextOrganizationViewholder";

    public NextOrganizationClickListener clickListener;

    public NextOrganizationViewholder(ViewGroup view, NextOrganizationClickListener nextOrganizationClickListener) {
        super(view, R.layout.item_organization_set_upper);
        ButterKnife.bind(this, itemView);
        this.clickListener = nextOrganizationClickListener;

    }

    @Override
    public void setData(OrganizationDetail data) {
        super.setData(data);
        itemTv.setText(data.getName());
        if (data.isHasNext()) {
            itemNext.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows without sub-units give up the arrow's space.
            itemNext.setVisibility(View.GONE);
        }
        // Both handlers are set on each bind so a recycled row reports the data it now shows; a
        // null listener makes taps do nothing.
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.click(data);
            }
        });
        itemNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.clickNext(data);
            }
        });
    }
}
