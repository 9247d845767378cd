/*
 * Row holder for the country list. It shows one Country's calling code and region name in the
 * item_county layout and binds its two text views with ButterKnife when built.
 */
package com.im.vt.ui.login;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.Country;

public class CountryViewholder extends BaseViewHolder<Country> {

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_name)
    TextView tvName;

    private String TAG = "ContactViewholder";


    public CountryViewholder(ViewGroup view) {
        super(view, R.layout.item_county);
        // Binding must happen here, before setData writes to tvCountryCode and tvName.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Country data) {
        super.setData(data);
        tvCountryCode.setText(data.getCallingCode());
        tvName.setText(data.getRegionName());
    }
}
