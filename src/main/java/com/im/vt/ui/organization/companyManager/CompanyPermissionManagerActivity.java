/*
 * Shows permission settings for one organization: rows for changing the main administrator,
 * managing sub-managers and choosing leaders, plus a switch for leader management. onCreate reads
 * the organization from the "organization" extra, sets the switch from isManagerPersonnel, and
 * disables rows whose PowerUtil checks fail. Changing the owner and picking leaders go through
 * other screens started for a result. onActivityResult hands the returned contacts to
 * CompanyPermissionManagerPresenter, which calls back changeMainAdminSuccess. Toggling the switch
 * sends the new state to the presenter directly, and a failed save comes back through
 * setManagerAuthError.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.common.util.ActivityUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.observe.OrganizationObservable;
import com.im.vt.ui.mine.VerifyCodeActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.OrganizationContactSelectActivity;
import com.im.vt.ui.organization.OrganizationMainActivity;
import com.im.vt.ui.organization.power.PowerUtil;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CompanyPermissionManagerPresenter.class)
public class CompanyPermissionManagerActivity extends BaseNavigationBarActivity<CompanyPermissionManagerPresenter> {
    @BindView(R.id.tl_company_changeManager)
    CommonOptionLayout tlCompanyChangeManager;
    @BindView(R.id.tl_company_subManager)
    CommonOptionLayout tlCompanySubManager;
    @BindView(R.id.tl_company_setting_leader)
    CommonOptionLayout tlCompanySettingLeader;
    @BindView(R.id.tl_company_leader_enable)
    CommonOptionLayout tlCompanyLeaderEnable;

    /**
     * Set in onCreate from the intent extra. The switch listener, onClick and onActivityResult all
     * read its id when they run.
     */
    public OrganizationDetail organization;

    /**
     * Action string handed to OrganizationMainActivity after a successful owner change.
     */
    public static final String ACTION_CHANGE_MAIN_MANAGER = "action_change_main_manager";
    /**
     * These request codes tell the two result flows apart in onActivityResult, so they must stay
     * distinct.
     */
    public static final int CHANGE_ADMIN_REQUEST_CODE = 101;  // 变更管理员的
    public static final int SETTING_LEADER_REQUEST_CODE = 102;  // 设置领导身份

    public static void startCompanyPermissionManagerActivity(Activity activity, OrganizationDetail currentOrganizationDetail) {
        Intent intent = new Intent(activity, CompanyPermissionManagerActivity.class);
        intent.putExtra("organization", currentOrganizationDetail);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_company_permission_manager, null);
    }

    @Override
    public void initData() {
        tlCompanyChangeManager.setOnClickListener(this);
        tlCompanySubManager.setOnClickListener(this);
        tlCompanySettingLeader.setOnClickListener(this);
        // Each toggle immediately asks the presenter to save the new state. If the save fails, the
        // presenter calls setManagerAuthError to flip the switch back.
        tlCompanyLeaderEnable.setOnCheckedChangeListener(new CommonOptionLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View v, boolean isChecked) {
                getPresenter().setManagerAuth(organization.getId(), isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tl_company_changeManager: //变更公司管理员
                // The verification screen is started for a result with CHANGE_ADMIN_REQUEST_CODE.
                // onActivityResult expects it to return "smsToken" and a contact list under
                // "extra_result_contact_select".
                VerifyCodeActivity.staticActivityForOrganization(CompanyPermissionManagerActivity.this,
                        "verify_intent_action_change_admin", organization, CHANGE_ADMIN_REQUEST_CODE);
                break;
            case R.id.tl_company_subManager: //设置或撤销子管理员
                SubManangerListActivity.startSubManangerListActivity(this, organization);
                break;
            case R.id.tl_company_setting_leader: // 设置领导
                // The contact picker receives a title, a hint and SETTING_LEADER_REQUEST_CODE, so
                // its selection comes back through the second branch of onActivityResult.
                OrganizationContactSelectActivity.startOrganizationContactSelectActivity(CompanyPermissionManagerActivity.this, organization,
                        CompanyPermissionManagerActivity.this.getString(R.string.select_organization_contact),
                        CompanyPermissionManagerActivity.this.getString(R.string.company_job_group_selectTips), SETTING_LEADER_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
        setTitle(getString(R.string.company_permission));
        // Must be read before the switch and permission setup below, since both use organization.
        organization = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        // 根据公司信息设置领导开关
        tlCompanyLeaderEnable.setCheckedImmediatelyNoEvent(organization.isManagerPersonnel());
        initPermission();
        hideBottomLine();
    }

    /**
     * Disables rows by passing the organization id twice plus a power code to
     * PowerUtil.isHavePower. One code gates the owner change; the other gates both the sub-manager
     * row and the leader switch.
     */
    private void initPermission() {
        // 变更主管理员
        if (!PowerUtil.getInstance().isHavePower(organization.getId(), organization.getId(), "0502")) {
            tlCompanyChangeManager.setEnabled(false);
        }
        // 设置子管理员 // 开启或者关闭领导管理
        if (!PowerUtil.getInstance().isHavePower(organization.getId(), organization.getId(), "0501")) {
            tlCompanySubManager.setEnabled(false);
            // Both the row and the switch button inside it are disabled.
            tlCompanyLeaderEnable.setEnabled(false);
            tlCompanyLeaderEnable.getSwitchButton().setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches match only on the request code and a non-null data intent; a result with no
        // data intent is ignored.
        if (requestCode == CHANGE_ADMIN_REQUEST_CODE && data != null) { // 变更管理员
            final String smsToken = data.getStringExtra("smsToken");
            @SuppressWarnings("unchecked")
            List<ContactEntity> entityList = (ArrayList<ContactEntity>) data.getSerializableExtra("extra_result_contact_select");
            // The first selected contact becomes the new owner. The sms token from the
            // verification screen is passed along as the presenter's verify code.
            getPresenter().changeMainAdmin(organization.getId(), entityList.get(0).getIdentifier(), smsToken);
            LogUtil.d("CompanyPermissionManagerActivity", "smsToken : " + smsToken + " ,ContactEntity " + entityList.size());
        } else if (requestCode == SETTING_LEADER_REQUEST_CODE && data != null) { // 设置领导
            @SuppressWarnings("unchecked")
            List<ContactEntity> entityList = (ArrayList<ContactEntity>) data.getSerializableExtra("extra_result_contact_select");
            // All selected contacts are sent; the presenter turns them into identifier strings.
            getPresenter().addMaster(organization.getId(), entityList);
        }
    }

    /**
     * Called by the presenter only after both the owner change and the permission refresh succeed.
     * It records the new owner and publishes the updated organization to OrganizationObservable's
     * update observers, one of which CompanyManagerActivity registers. It then moves to
     * OrganizationMainActivity through ActivityUtil.nextWithClearTop with
     * ACTION_CHANGE_MAIN_MANAGER.
     */
    public void changeMainAdminSuccess(String accountId) {
        organization.setOwner(accountId);
        OrganizationObservable.getOrganizationObservable().notifyUpDateCompanyToObserver(organization);
        ActivityUtil.nextWithClearTop(this, OrganizationMainActivity.class, ACTION_CHANGE_MAIN_MANAGER);
    }

    // 设置失败后还原开关状态
    public void setManagerAuthError(boolean enable) {
        // enable is the state that failed to save, so the switch is set to its opposite. For
        // example, turning the switch on and failing sets it back to off.
        tlCompanyLeaderEnable.setCheckedImmediatelyNoEvent(!enable);
    }
}
