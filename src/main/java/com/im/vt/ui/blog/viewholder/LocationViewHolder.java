/*
 * Shows one place: its title with an optional snippet line below, or the city alone when the title
 * is empty.
 */
package com.im.vt.ui.blog.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.LocationItem;

public class LocationViewHolder extends BaseViewHolder<LocationItem> {


    @BindView(R.id.tv_ititle)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    public LocationViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_location);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final LocationItem data) {
        super.setData(data);
        // Visibility of the info line is set in every branch because holders are reused and would
        // otherwise keep the previous item's state; an item with only a city shows that city and
        // no info line.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvName.setText(data.getTitle());
            if (!TextUtils.isEmpty(data.getSnippet())) {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(data.getSnippet());
            } else {
                tvInfo.setVisibility(View.GONE);
            }
        } else {
            tvName.setText(data.getCity());
            tvInfo.setVisibility(View.GONE);
        }
    }
}
