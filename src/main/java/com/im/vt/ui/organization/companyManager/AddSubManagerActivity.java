/*
 * Edits one sub-administrator of an organization. The screen fills its rows from the SubAdmin in
 * the launch intent and opens pickers for members, scope and permissions. Each picker result is
 * written back into that same SubAdmin object. Saving goes ahead only when permissions, members
 * and a nonzero scope are all set. It then hands the object to AddSubManagerPresenter, which adds
 * it when the admin id is 0 and updates it otherwise. On success the presenter calls
 * addOrUpdateSuccess, which returns the edited SubAdmin under EXTRA_SUBADMIN and closes the
 * screen.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.OrganizationContactSelectActivity;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加子管理员页面
 */
@RequiresPresenter(AddSubManagerPresenter.class)
public class AddSubManagerActivity extends BaseNavigationBarActivity<AddSubManagerPresenter> {
    /**
     * Request code used by startAddSubManagerActivity, so the launching activity can recognise
     * this screen's result in its own onActivityResult.
     */
    public static final int ADD_UPDATE_REQUEST_CODE = 102;
    /**
     * Request codes passed to the member and scope pickers. onActivityResult matches on them to
     * decide which part of subAdmin to overwrite.
     */
    public static final int GETMEMBER_REQUEST_CODE = 100;
    public static final int GETSCOPE_REQUEST_CODE = 101;
    public static final String EXTRA_SUBADMIN = "extra_subadmin";
    /**
     * Shared working copy. It is read from the intent in onCreate, changed by every picker result,
     * and sent both to the presenter and back to the caller.
     */
    public SubAdmin subAdmin;
    public OrganizationDetail organizationDetail;
    @BindView(R.id.tl_submanager_member)
    CommonOptionLayout tlSubmanagerMember;
    @BindView(R.id.tl_submanager_scope)
    CommonOptionLayout tlSubmanagerScope;
    @BindView(R.id.tl_submanager_permission)
    CommonOptionLayout tlSubmanagerPermission;
    @BindView(R.id.btn_del)
    ShapeButton btnDel;

    /**
     * An admin id of 0 marks a new sub-admin, so the rows keep their layout defaults. Any other id
     * is an existing admin: its member, scope and permission texts are shown, and the delete
     * button is made visible only here.
     */
    private void init() {
        if (subAdmin.getAdminId() != 0) {
            tlSubmanagerMember.setDesc(subAdmin.getName());
            // The second line shows the member count; for example, 3 contacts give
            // scope_member_count formatted with "3". getContactEntities must be non-null at this
            // point.
            tlSubmanagerMember.setSecondDesc(getString(R.string.scope_member_count, String.valueOf(subAdmin.getContactEntities().size())));
            tlSubmanagerScope.setDesc(subAdmin.getScopeContent());
            tlSubmanagerPermission.setDesc(subAdmin.getPermissionContent());
            btnDel.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The keys "organization" and "subAdmin" must match the ones read in onCreate.
     * AssignPermissionActivity reads the same keys, which is why the SubAdmin can be forwarded to
     * it unchanged.
     */
    public static void startAddSubManagerActivity(Activity activity, OrganizationDetail organizationDetail, SubAdmin subAdmin) {
        Intent intent = new Intent(activity, AddSubManagerActivity.class);
        intent.putExtra("organization", organizationDetail);
        intent.putExtra("subAdmin", subAdmin);
        activity.startActivityForResult(intent, ADD_UPDATE_REQUEST_CODE);
    }

    /**
     * Shared success path for add, update and delete. All three presenter callbacks end here, so
     * in each case the caller gets the current subAdmin back with RESULT_OK.
     */
    public void addOrUpdateSuccess() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SUBADMIN, subAdmin);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        btnDel.setOnClickListener(this);
        tlSubmanagerMember.setOnClickListener(this);
        tlSubmanagerScope.setOnClickListener(this);
        tlSubmanagerPermission.setOnClickListener(this);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_company_submanager, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        setRightTitle(R.string.save);
        setTitle(getString(R.string.company_permission_add_submanage));
        // Both extras are read before init() because init dereferences subAdmin. A launch without
        // a "subAdmin" extra fails there.
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        subAdmin = getIntent().getParcelableExtra("subAdmin");
        init();
    }

    @Override
    public void onRightClick() {
        // Save is silently ignored unless permissions, members and a nonzero scope are all set. No
        // message is shown for the missing part.
        if (subAdmin.getAuthList() == null || subAdmin.getAuthList().isEmpty()) {
            return;
        }
        if (subAdmin.getContactEntities() == null || subAdmin.getContactEntities().isEmpty()) {
            return;
        }
        if (subAdmin.getScope() == 0) {
            return;
        }
        //添加子管理员
        if (subAdmin.getAdminId() == 0) {
            getPresenter().addSubManager(organizationDetail, subAdmin);
        } else {
            getPresenter().updateSubManager(organizationDetail, subAdmin);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data != null checks mean a picker that returns no intent leaves subAdmin untouched.
        if (requestCode == GETMEMBER_REQUEST_CODE && data != null) {
            // The returned list replaces the previous members rather than being merged with them.
            List contactEntities = (ArrayList) data.getSerializableExtra("extra_result_contact_select");
            subAdmin.setContactEntities(contactEntities);
            tlSubmanagerMember.setDesc(subAdmin.getName());
            tlSubmanagerMember.setSecondDesc(getString(R.string.scope_member_count, String.valueOf(contactEntities.size())));
        } else if (requestCode == GETSCOPE_REQUEST_CODE && data != null) {
            ArrayList organizationDetails = (ArrayList) data.getSerializableExtra("extra_special_department");
            // Scope defaults to 0 when the extra is absent, which is the same value onRightClick
            // treats as no scope chosen.
            int scope = data.getIntExtra("extra_scope", 0);
            subAdmin.setScope(scope);
            subAdmin.setOrganizationDetails(organizationDetails);
            tlSubmanagerScope.setDesc(subAdmin.getScopeContent());
        } else if (requestCode == AssignPermissionActivity.ASSIGN_PERMISSION_REQEUST_CODE && data != null) {
            ArrayList permissions = (ArrayList) data.getSerializableExtra(AssignPermissionActivity.EXTRA_AUTH_LIST);
            subAdmin.setAuthList(permissions);
            tlSubmanagerPermission.setDesc(subAdmin.getPermissionContent());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_del:
                // Deletion is delegated to the presenter, which sends the current admin id.
                getPresenter().deleteSubManager(organizationDetail, subAdmin);
                break;
            case R.id.tl_submanager_scope:
                PermissionScopeActivity.startPermissionScopeActivity(this, organizationDetail, subAdmin, GETSCOPE_REQUEST_CODE);
                break;
            case R.id.tl_submanager_member:
                ArrayList<String> arrayList = new ArrayList<>();
                // A one-element list holding the current user's identifier from VtUserCache is
                // passed to the picker alongside the current members.
                arrayList.add(VtUserCache.getInstance().getIdentifier());
                OrganizationContactSelectActivity.startOrganizationContactSelectActivity(this, organizationDetail, getString(R.string.select_organization_contact), getString(R.string.company_job_group_selectTips),
                        (ArrayList) subAdmin.getContactEntities(), arrayList, true, GETMEMBER_REQUEST_CODE);
                break;
            case R.id.tl_submanager_permission:
                AssignPermissionActivity.startAssignPermissionActivity(this, organizationDetail, subAdmin);
                break;
        }
    }
}
