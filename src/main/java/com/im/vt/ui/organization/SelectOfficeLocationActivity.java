/*
 * Lists one organization's office locations, lets the user pick one, and returns the chosen
 * ItemOption to the caller. A caller starts it through startSelectOfficeLocationActivity with the
 * organization under "data" and the current choice under "selectId". onCreate reads both, fills
 * the header, and asks the presenter to load the list for that organization's id. The presenter
 * marks the row matching selectId and routes taps to onItemClick, which packs the option into the
 * result and finishes. The right title action opens AddOptionActivity for the same organization.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.companyManager.AddOptionActivity;
import com.im.vt.ui.organization.viewholder.SelectOfficeLocationViewholder;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(SelectOfficeLocationActivityPresenter.class)
public class SelectOfficeLocationActivity extends NavigationListActivity<SelectOfficeLocationActivityPresenter, ItemOption> {
    private OrganizationDetail organizationDetail;
    /**
     * Id of the location to show as already chosen, or -1 when the launch intent carries none; the
     * presenter reads it after loading.
     */
    protected int selectId;
    public static final int SELECT_OFFICE_ADDRESS_REQUEST = 2213;
    public static final String EXTRA_RESULT_OFFICE_ADDRESS_SELECT = "extra_result_office_address_select";
    @BindView(R.id.optionLayout)
    CommonOptionLayout optionLayout;

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setLoadmoreAble(false).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_organization_seclect_office);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SelectOfficeLocationViewholder(parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        selectId=getIntent().getIntExtra("selectId",-1);
        // The list request below dereferences this, so the launch intent must carry "data".
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("data");
        setRightTitle(R.string.add_select_location);
        hideBottomLine();
        initOptionLayout();
        getPresenter().getOfficeLocationList(organizationDetail.getId());
    }

    /**
     * Called by the presenter's click listener with the tapped row; the parameter is an ItemOption
     * despite its name.
     */
    public void onItemClick(ItemOption organizationDetail) {
        setResult(organizationDetail);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        AddOptionActivity.startAddOptionActivity(this, organizationDetail, 3);
    }

    /**
     * The result code is the request constant 2213, not RESULT_OK, so onActivityResult in the
     * caller must compare against that value.
     */
    public void setResult(ItemOption itemOption) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_OFFICE_ADDRESS_SELECT, itemOption);
        setResult(SELECT_OFFICE_ADDRESS_REQUEST, intent);
        finish();
    }

    /**
     * Starts the screen for a result under SELECT_OFFICE_ADDRESS_REQUEST; pass -1 as selectId for
     * no preselection.
     */
    public static void startSelectOfficeLocationActivity(Activity context, OrganizationDetail companyInfo, int selectId) {
        Intent intent = new Intent();
        intent.putExtra("data", companyInfo);
        intent.putExtra("selectId",selectId);
        intent.setClass(context, SelectOfficeLocationActivity.class);
        context.startActivityForResult(intent, SELECT_OFFICE_ADDRESS_REQUEST);
    }

    private void initOptionLayout() {
        String title = getString(R.string.company_select_location);
        String desc = getString(R.string.company_select_location_desc);
        optionLayout.setTitle(title);
        optionLayout.setDesc(desc);
        optionLayout.initArrow(4);
    }

}
