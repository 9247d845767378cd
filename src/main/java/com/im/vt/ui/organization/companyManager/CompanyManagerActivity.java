/*
 * Shows the management menu for one organization: a header with its avatar and name, plus six
 * option rows that each open a separate management screen for the organization held in
 * `organization`. The organization arrives as a serializable intent extra under "organization",
 * which startCompanyManagerActivity writes and initData reads. initData disables each row whose
 * PowerUtil check fails for this organization's id. onClick routes the clicked row's view id to
 * the matching screen and passes the same organization along. From onCreate to onDestroy,
 * companyDetailObserver is registered with OrganizationObservable, so updates published elsewhere
 * replace the held organization and refresh the header.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.InviteActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.CompanyHeaderLayout;

public class CompanyManagerActivity extends BaseNavigationBarActivity {
    @BindView(R.id.ll_user_info)
    CompanyHeaderLayout llUserInfo;
    @BindView(R.id.tl_company_contact)
    CommonOptionLayout tlCompanyContact;
    @BindView(R.id.tl_company_invite)
    CommonOptionLayout tlCompanyInvite;
    @BindView(R.id.tl_company_permission)
    CommonOptionLayout tlCompanyPermission;
    @BindView(R.id.tl_company_other_contact)
    CommonOptionLayout tlCompanyOtherContact;
    @BindView(R.id.item_company_security)
    CommonOptionLayout itemCompanySecurity;
    @BindView(R.id.item_company_info)
    CommonOptionLayout itemCompanyInfo;

    /**
     * Current organization shown here. It starts as the intent extra, is replaced by any observed
     * update with the same id, and is passed to every screen opened from onClick.
     */
    public OrganizationDetail organization;

    /**
     * Receives organization updates from OrganizationObservable. Null events and events for other
     * organizations are ignored, so an update with id 7 only affects this screen when organization
     * also has id 7.
     */
    public Observer<OrganizationDetail> companyDetailObserver = new Observer<OrganizationDetail>() {

        @Override
        public void onEvent(OrganizationDetail companyDetail) {
            if (companyDetail != null) {
                if (organization.getId() == companyDetail.getId()) {
                    CompanyManagerActivity.this.organization = companyDetail;
                    // The header field is null before view binding and after unbind. The held
                    // organization is still replaced in that case; only the header refresh is
                    // skipped.
                    if (llUserInfo != null) {
                        llUserInfo.setImageUrl(companyDetail.getAvatar());
                        llUserInfo.setTitle(organization.getName());
                    }
                }
            }

        }
    };

    /**
     * True adds the observer and false removes it. onCreate passes true and onDestroy passes
     * false, so the registration spans the activity's lifetime.
     */
    private void registerObserver(boolean isRegister) {
        OrganizationObservable.getOrganizationObservable().registerUpDateCompanyObserver(companyDetailObserver, isRegister);
    }

    /**
     * The extra key "organization" must match the key initData reads back with
     * getSerializableExtra.
     */
    public static void startCompanyManagerActivity(Activity activity, OrganizationDetail currentOrganizationDetail) {
        Intent intent = new Intent(activity, CompanyManagerActivity.class);
        intent.putExtra("organization", currentOrganizationDetail);
        activity.startActivity(intent);
    }


    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_company_manager, null);
    }

    @Override
    public void initData() {
        // Read before any of its fields are used below. A missing extra leaves organization null,
        // and the header calls that follow would fail.
        organization = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        llUserInfo.setImageUrl(organization.getAvatar());
        llUserInfo.setTitle(organization.getName());
        llUserInfo.setHideManagerButton(true);
        // The level label is always set to the not-certified string here; nothing from
        // organization changes it.
        llUserInfo.setLevel(getString(R.string.not_certified));
        // 公司地址管理
        if (!PowerUtil.getInstance().isHaveCompanyAddress(organization.getId())) {
            tlCompanyContact.setEnabled(false);
        }
        // 邀请成员
        if (!PowerUtil.getInstance().isHaveInviteMember(organization.getId())) {
            tlCompanyInvite.setEnabled(false);
        }
        // 管理员管理
        if (!PowerUtil.getInstance().isHavePermission(organization.getId())) {
            tlCompanyPermission.setEnabled(false);
        }
        // 对外联系人管理 >= "03"
        if (!PowerUtil.getInstance().isHavePower(organization.getId(), organization.getId(), "03")) {
            tlCompanyOtherContact.setEnabled(false);
        }
        // 公司安全设置 >= "0402"
        if (!PowerUtil.getInstance().isHavePower(organization.getId(), organization.getId(), "0402")) {
            itemCompanySecurity.setEnabled(false);
        }
        // 公司资料管理 >= "0401"
        if (!PowerUtil.getInstance().isHavePower(organization.getId(), organization.getId(), "0401")) {
            itemCompanyInfo.setEnabled(false);
        }
        // Listeners are attached to every row, including rows disabled above. onClick relies on
        // these listeners to route clicks by view id.
        tlCompanyPermission.setOnClickListener(this);
        tlCompanyOtherContact.setOnClickListener(this);
        itemCompanySecurity.setOnClickListener(this);
        itemCompanyInfo.setOnClickListener(this);
        tlCompanyInvite.setOnClickListener(this);
        tlCompanyContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class receives the click first, then rows are matched by id. Ids not listed
        // here fall through with no action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tl_company_contact:
                CompanyContactActivity.startCompanyContactActivity(this, organization);
                break;
            case R.id.tl_company_invite: // 邀请公司成员
                InviteActivity.startInviteActivity(this, organization);
                break;
            case R.id.tl_company_permission:
                CompanyPermissionManagerActivity.startCompanyPermissionManagerActivity(this, organization);
                break;
            case R.id.tl_company_other_contact:
                ExternalContactActivity.startExternalContactManagerActivity(this, organization);
                break;
            case R.id.item_company_security:    // 安全设置
                CompanySecurityActivity.startCompanySecurityActivity(this, organization);
                break;
            case R.id.item_company_info:    // 公司资料设置
                EditCompanyInfoActivity.startEditCompanyInfoActivity(this, organization);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
        setTitle(getString(R.string.company_manager_title));
        registerObserver(true);
        hideBottomLine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }
}
