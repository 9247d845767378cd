/*
 * Fills the company list from the intent extra "companyInfos" and adds an 8 dp divider between
 * rows, with no network call.
 */
package com.im.vt.ui.contact;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.R;
import com.im.vt.db.CompanyInfo;

import java.util.ArrayList;

public class CompanyOfficeListActivityPresenter extends NavigationListActivityPresenter<CompanyOfficeListActivity, CompanyInfo> {

    private static final String TAG = CompanyOfficeListActivityPresenter.class.getSimpleName();



    @Override
    public void onCreateView(@NonNull CompanyOfficeListActivity view) {
        super.onCreateView(view);

        // Adds an 8 dp gap painted in main_bg between the company rows.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.main_bg), Utils.dip2px(8)));
        // The key must match CompanyOfficeListActivity.startCompanyOfficeListActivity; the list is
        // read once, when the view is created.
        ArrayList<CompanyInfo> companyInfos = getView().getIntent().getParcelableArrayListExtra("companyInfos");
        getAdapter().addAll(companyInfos);
    }


}
