/*
 * Lists a contact's other company entries. The static starter copies them into the "companyInfos"
 * intent extra, and CompanyOfficeListActivityPresenter reads that extra to fill the list once.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.CompanyInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.contact.viewholder.CompanyOfficeViewHolder;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;

@RequiresPresenter(CompanyOfficeListActivityPresenter.class)
public class CompanyOfficeListActivity extends NavigationListActivity<CompanyOfficeListActivityPresenter, CompanyInfo> {

    private static final String TAG = CompanyOfficeListActivity.class.getSimpleName();

    /**
     * Returns without opening anything on a fast double tap, when company info is null, or when
     * the other-company list is null or empty.
     */
    public static void startCompanyOfficeListActivity(Activity activity, ContactEntity info) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        if (info.getCompanyInfo() == null) {
            return;
        }
        if (info.getCompanyInfo().getOtherCompanyInfo() == null || info.getCompanyInfo().getOtherCompanyInfo().size() == 0) {
            return;
        }
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
        for (CompanyInfo item : info.getCompanyInfo().getOtherCompanyInfo()) {
            companyInfos.add(item);
        }
        Intent intent = new Intent();
        intent.setClass(activity, CompanyOfficeListActivity.class);
        // The key must match the one the presenter reads in onCreateView.
        intent.putParcelableArrayListExtra("companyInfos", companyInfos);
        activity.startActivity(intent);

    }


    @Override
    public ListConfig getConfig() {
        // The list is complete on arrival, so load-more is off; the progress view is shown at
        // start.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_company_office_list).setLoadmoreAble(false).setStartWithProgress(true);
    }


    @Override
    public BaseViewHolder<CompanyInfo> getViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, uses CompanyOfficeViewHolder.
        return new CompanyOfficeViewHolder(parent);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getString(R.string.other_company_title));


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that the navigation bar already exists.
        hideBottomLine();
    }

}
