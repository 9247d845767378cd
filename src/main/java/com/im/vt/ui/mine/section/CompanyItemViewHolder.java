/*
 * Row holder for one company. It caches the CompanyHeaderLayout with id ll_user_info and remembers
 * whether its section is the main-company one. bindDetail copies name and avatar into that layout.
 */
package com.im.vt.ui.mine.section;

import android.view.View;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.view.CompanyHeaderLayout;

final class CompanyItemViewHolder extends BaseViewHolder<OrganizationDetail> {

    public CompanyHeaderLayout headerLayout;
    /**
     * Fixed at construction from the owning section, so a holder never changes between main and
     * non-main display.
     */
    public boolean isMainCompany;

    public CompanyItemViewHolder(final View viewGroup, final boolean isMain) {
        super(viewGroup);

        headerLayout = (CompanyHeaderLayout) viewGroup.findViewById(R.id.ll_user_info);

        isMainCompany = isMain;
    }

    public void bindDetail(final OrganizationDetail mComResult) {
        headerLayout.setTitle(mComResult.getName());
        headerLayout.setImageUrl(mComResult.getAvatar());
        // The level text is always the not_certified string, whatever the detail holds.
        headerLayout.setLevel(headerLayout.getResources().getString(R.string.not_certified));
        // The main marker is hidden in every row outside the main section.
        headerLayout.setHideMain(!isMainCompany);
    }
}
