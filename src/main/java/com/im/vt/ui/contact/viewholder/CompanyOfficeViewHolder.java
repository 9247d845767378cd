/*
 * Binds one CompanyInfo into a row showing the company name, one inflated line per department
 * name, and the position. Rows are reused, so each bind rebuilds the department lines from
 * scratch.
 */
package com.im.vt.ui.contact.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.db.CompanyInfo;
import com.im.vt.db.RealmString;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanyOfficeViewHolder extends BaseViewHolder<CompanyInfo> {

    @BindView(R.id.item_office)
    LinearLayout itemOffice;
    @BindView(R.id.item_company)
    CommonOptionLayout itemCompany;
    @BindView(R.id.item_postgroup)
    CommonOptionLayout itemPostGroup;

    public CompanyOfficeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_company_office);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CompanyInfo data) {
        super.setData(data);
        // Clearing first stops department lines from a previously bound company piling up when the
        // holder is reused.
        itemOffice.removeAllViews();
        itemCompany.setSecondDesc(data.getCompanyName());
        for (RealmString departmentName : data.getDepartmentName()) {
            // Inflated with a null parent, so the root layout attributes of the department layout
            // are dropped and addView supplies default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_departmanet_layout, null);
            itemOffice.addView(view);
            CommonOptionLayout office = view.findViewById(R.id.col_office);
            office.setSecondDesc(departmentName.getName());
        }

        // An empty or null position clears the text, so a reused row doesn't keep an older
        // company's value.
        if (!TextUtils.isEmpty(data.getPosition())) {
            itemPostGroup.setSecondDesc(data.getPosition());
        } else {
            itemPostGroup.setSecondDesc("");
        }
    }


}
