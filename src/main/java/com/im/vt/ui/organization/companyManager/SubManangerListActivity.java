/*
 * Shows the sub-admins of one organization, which is passed in under the "data" extra, as a list
 * that neither pages nor refreshes. onCreate reads the organization, fills the header, and asks
 * the presenter to load the admin list for the organization's id. Tapping the add button opens
 * AddSubManagerActivity with a blank SubAdmin, and tapping a row opens it with that row's
 * SubAdmin. A result with request code 102 and non-null data triggers a reload.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.ui.organization.companyManager.viewholder.SubManagerViewholder;
import com.im.vt.ui.view.CommonOptionLayout;

@RequiresPresenter(SubManagerListPresenter.class)
public class SubManangerListActivity extends NavigationListActivity<SubManagerListPresenter, SubAdmin> implements RecyclerArrayAdapter.OnItemClickListener {


    /**
     * Set from the "data" extra in onCreate and dereferenced by getAdminList, onClick and
     * onItemClick, so it must be non-null before any of them runs.
     */
    public OrganizationDetail organization;


    @BindView(R.id.optionLayout)
    CommonOptionLayout optionLayout;
    @BindView(R.id.bt_add)
    ShapeButton btAdd;

    private void initOptionLayout() {
        String title = getString(R.string.company_permission_setting_submanager);
        String desc = getString(R.string.company_permission_setting_submanager_desc);
        optionLayout.setTitle(title);
        optionLayout.setDesc(desc);
        optionLayout.initArrow(4);

        btAdd.setText(R.string.company_permission_add_submanage);
    }

    public static void startSubManangerListActivity(Activity ac, OrganizationDetail organization) {
        Intent intent = new Intent();
        // The key "data" must match the one onCreate reads with getSerializableExtra, or the
        // organization arrives as null.
        intent.putExtra("data", organization);
        intent.setClass(ac, SubManangerListActivity.class);
        ac.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        // With load-more and pull-to-refresh both off, the list changes only through explicit
        // getAdminList calls, as in onCreate and onActivityResult.
        return super.getConfig().setLoadmoreAble(false).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_job_group).setContainerEmptyAble(true);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SubManagerViewholder(parent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with a non-null result intent reloads the list; any other result
        // leaves the shown rows as they are.
        if (requestCode == 102) {
            if (data != null) {
                getPresenter().getAdminList(organization.getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_add) {
            AddSubManagerActivity.startAddSubManagerActivity(this, organization, new SubAdmin());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        // Must run before line-free uses below: if the extra is absent, organization stays null
        // and the getAdminList call throws.
        organization = (OrganizationDetail) getIntent().getSerializableExtra("data");
        initOptionLayout();
        btAdd.setOnClickListener(this);
        getPresenter().getAdminList(organization.getId());
        // Row taps reach onItemClick, which reads the item from this same presenter adapter by
        // position.
        getPresenter().getAdapter().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        SubAdmin subAdmin = getPresenter().getAdapter().getItem(position);
        AddSubManagerActivity.startAddSubManagerActivity(this, organization, subAdmin);
    }
}
