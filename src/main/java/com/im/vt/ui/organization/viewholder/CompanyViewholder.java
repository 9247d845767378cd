/*
 * Renders a company header row and shows its manage button only when PowerUtil reports
 * company-management permission for that company id; tapping the button opens
 * CompanyManagerActivity for that company. Permission is read at bind time, so
 * PowerUtil.setPermissons must already have run for the company or the button stays hidden.
 */
package com.im.vt.ui.organization.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.companyManager.CompanyManagerActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.view.CompanyHeaderLayout;

public class CompanyViewholder extends BaseViewHolder<OrganizationDetail> {
    @BindView(R.id.ll_user_info)
    CompanyHeaderLayout ll_user_info;
    private String TAG = "CompanyViewholder";


    public CompanyViewholder(ViewGroup view) {
        super(view, R.layout.item_organization_company);
        ButterKnife.bind(this, itemView);


    }

    @Override
    public void setData(OrganizationDetail data) {
        super.setData(data);
        ll_user_info.setTitle(data.getName());
        ll_user_info.setImageUrl(data.getAvatar());
        // The level label is always the not-certified string; nothing in the data feeds it.
        ll_user_info.setLevel(ll_user_info.getResources().getString(R.string.not_certified));
        ll_user_info.setHideMain(!data.isMain());
        if (PowerUtil.getInstance().isHaveMangerCompany(data.getId())) {
            ll_user_info.setHideManagerButton(false);
        } else {
            ll_user_info.setHideManagerButton(true);
        }
        ll_user_info.setManagerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the holder's context to Activity, so the list must be hosted with an
                // Activity context or the cast throws.
                CompanyManagerActivity.startCompanyManagerActivity((Activity) CompanyViewholder.this.getContext(), data);
            }
        });

    }

}
