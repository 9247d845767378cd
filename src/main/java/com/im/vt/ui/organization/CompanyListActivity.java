/*
 * Lists the user's companies so one can be chosen and returned to the caller. A row tap, wired in
 * the presenter, calls clickItem, which asks for confirmation. On confirm it tells the server
 * through the presenter's setCurrent, broadcasts the choice through VTUIHelper and finishes with
 * the chosen OrganizationDetail in the result intent. When the list is empty, the empty view
 * offers a button that opens CreateOrganizationActivity.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.organization.viewholder.CompanyViewholder;
import com.im.vt.utils.ClickUtils;

@RequiresPresenter(CompanyListActivityPresenter.class)
public class CompanyListActivity extends NavigationListActivity<CompanyListActivityPresenter, OrganizationDetail> {

    private static final String TAG = "CompanyListActivity";
    public static final String EXTRA_RESULT_COMPANY_SELECT = "extra_result_company_select";
    /**
     * Used as the request code when launching and as the result code in setResult, so callers see
     * this same value in both places.
     */
    public static final int COMPANY_SELECT_REQUEST = 1110;


    public static void startCompanyListActivity(Activity context) {
        Intent i = new Intent(context, CompanyListActivity.class);
        context.startActivityForResult(i, COMPANY_SELECT_REQUEST);
    }

    public void clickItem(OrganizationDetail organizationDetail) {
        // Nothing changes until the dialog's confirm listener runs. The dialog text includes the
        // company's name.
        DialogManager.showDialog(this, "", getResources().getString(R.string.select_company_dialog, organizationDetail.getName()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setCurrent(organizationDetail.getId());
                // The item is flagged current locally right away, without waiting for the
                // asynchronous setCurrent call to answer.
                organizationDetail.setCurrent(true);
                VTUIHelper.getInstance().notifyCompanySelect(organizationDetail);
                setResult(organizationDetail);
            }
        }, null);
    }

    @Override
    public ListConfig getConfig() {
        View mView = LayoutInflater.from(this).inflate(R.layout.organization_view_empty, null, false);
        mView.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are ignored so the create screen is not opened twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                CreateOrganizationActivity.startCreateOrganizationActivity(CompanyListActivity.this);
            }
        });
        // Progress is shown at start because loadDatas fetches the list remotely. Load-more is off
        // since one request returns every company.
        ListConfig config = super.getConfig().setContainerLayoutRes(R.layout.activity_organization_company).setLoadmoreAble(false).setStartWithProgress(true)
                .setContainerEmptyAble(true).setContainerEmptyView(mView);
        return config;
    }

    @Override
    public BaseViewHolder<OrganizationDetail> getViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewholder(parent);
    }


    @Override
    public void initView() {
        super.initView();
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getResources().getString(R.string.activity_company_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A transparent 5dp divider leaves a gap between rows without drawing a line.
        getListView().addItemDecoration(new DividerDecoration(getResources().getColor(R.color.transparent), Utils.dip2px(5.0F)));
        hideBottomLine();

    }


    /**
     * Takes an OrganizationDetail, so this is a separate method from Activity.setResult(int,
     * Intent). It calls that method with COMPANY_SELECT_REQUEST as the result code and then closes
     * the screen.
     */
    public void setResult(OrganizationDetail organizationDetail) {
        Intent i = new Intent();
        i.putExtra(EXTRA_RESULT_COMPANY_SELECT, organizationDetail);
        this.setResult(COMPANY_SELECT_REQUEST, i);
        finish();
    }
}
