/*
 * Entry menu for an organization's contacts, with three rows. They lead to the contact list, the
 * sub-organization screen and AddOptionActivity. The OrganizationDetail arrives in the intent
 * under "organization" and is passed on from here.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.OrganizationContactActivity;
import com.im.vt.ui.organization.SubOrganizationMainActivity;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanyContactActivity extends BaseNavigationBarActivity {
    public OrganizationDetail organizationDetail;
    @BindView(R.id.tl_company_contactlist)
    CommonOptionLayout tlCompanyContactlist;
    @BindView(R.id.tl_company_organizationmanager)
    CommonOptionLayout tlCompanyOrganizationmanager;
    @BindView(R.id.tl_company_setting)
    CommonOptionLayout tlCompanySetting;

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_company_contact, null);
    }

    /**
     * Started with startActivity, not for a result, because this screen sends nothing back.
     */
    public static void startCompanyContactActivity(Activity activity, OrganizationDetail organizationDetail) {
        Intent intent = new Intent(activity, CompanyContactActivity.class);
        intent.putExtra("organization", organizationDetail);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
        setTitle(getString(R.string.company_contact));
        // The contact-list row calls getId() on this value, so a launch without the "organization"
        // extra fails on that tap.
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        hideBottomLine();
    }

    @Override
    public void initData() {
        tlCompanyContactlist.setOnClickListener(this);
        tlCompanyOrganizationmanager.setOnClickListener(this);
        tlCompanySetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tl_company_contactlist:
                // Only the organization id and a title string are passed here, not the whole
                // detail object.
                OrganizationContactActivity.startShowOrganizationContactActivity(this, organizationDetail.getId(), getString(R.string.company_contact));
                break;
            case R.id.tl_company_organizationmanager:
                SubOrganizationMainActivity.startSubOrganizationMainActivity(this, organizationDetail);
                break;
            case R.id.tl_company_setting:
                // The literal 4 is handed to AddOptionActivity as is.
                AddOptionActivity.startAddOptionActivity(this, organizationDetail, 4);
                break;
        }
    }
}
