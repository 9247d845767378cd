/*
 * Lets the user pick a sub-admin's data scope and returns it to the caller as an activity result.
 * The caller's organization and SubAdmin arrive as extras. The first two rows return SCOPE_ALL or
 * SCOPE_ONLY_CURRENT_DEPARTMENT at once. The third row opens SelectOrganizationActivity preloaded
 * with any departments already chosen, and the returned selection comes back as
 * SCOPE_SPECIAL_DEPARTMENT. Every result finishes the activity.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.OrganizationInfo;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.SelectOrganizationActivity;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;

public class PermissionScopeActivity extends BaseNavigationBarActivity {
  public static final String EXTRA_SCOPE = "extra_scope";
  public static final String EXTRA_SPECIAL_DEPARTMENT = "extra_special_department";
  @BindView(R.id.tl_all)
  CommonOptionLayout tlAll;
  @BindView(R.id.tl_current)
  CommonOptionLayout tlCurrent;
  @BindView(R.id.tl_special)
  CommonOptionLayout tlSpecial;
  public OrganizationDetail organizationDetail;
  /**
   * The scope codes are 1, 2 and 3, in the order of the three rows. They are compared with
   * SubAdmin.getScope() and sent back under EXTRA_SCOPE.
   */
  public static final int SCOPE_ALL = 1;
  public static final int SCOPE_ONLY_CURRENT_DEPARTMENT = SCOPE_ALL + 1;
  public static final int SCOPE_SPECIAL_DEPARTMENT = SCOPE_ONLY_CURRENT_DEPARTMENT + 1;
  public ArrayList<OrganizationInfo> specialDepartments;
  public SubAdmin subAdmin;
  public int requestCode;

  /**
   * Copies the departments only for an admin already scoped to special departments, so the picker
   * opens with them preselected and the row shows the stored scope text. subAdmin must not be null
   * here.
   */
  private void init() {
    if (subAdmin.getScope() == SCOPE_SPECIAL_DEPARTMENT) {
      specialDepartments = (ArrayList<OrganizationInfo>) subAdmin.getOrganizationDetails();
      tlSpecial.setSecondDesc(subAdmin.getScopeContent());
    }
  }

  /**
   * Attaches departments only when a list is given. Callers should expect EXTRA_SPECIAL_DEPARTMENT
   * to be absent for the other two scopes.
   */
  private void setForResult(int scope,ArrayList<OrganizationInfo> selectOrganizations) {
    Intent intent = new Intent();
    if (selectOrganizations != null){
      intent.putExtra(EXTRA_SPECIAL_DEPARTMENT,selectOrganizations);
    }
    intent.putExtra(EXTRA_SCOPE,scope);
    setResult(RESULT_OK,intent);
    finish();
  }

  public static void startPermissionScopeActivity(Activity context,
      OrganizationDetail organizationDetail,SubAdmin subAdmin,int requetCode) {
    Intent intent = new Intent(context,PermissionScopeActivity.class);
    intent.putExtra("requestCode",requetCode);
    intent.putExtra("organizationDetail",organizationDetail);
    intent.putExtra("subAdmin",subAdmin);
    // The result reaches the caller's onActivityResult under requetCode.
    context.startActivityForResult(intent, requetCode);
}

  @Override
  public void initData() {
    tlAll.setOnClickListener(this);
    tlCurrent.setOnClickListener(this);
    tlSpecial.setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null data intent is ignored and the activity stays open. Any other result with this code
    // finishes with SCOPE_SPECIAL_DEPARTMENT, even when the selection is null, and a null
    // selection attaches no department extra.
    if (requestCode == 2212
        && data != null){
      ArrayList<OrganizationInfo> selectOrganizations =
          (ArrayList<OrganizationInfo>) data.getSerializableExtra("extra_result_organization_select");
          specialDepartments = selectOrganizations;
          setForResult(SCOPE_SPECIAL_DEPARTMENT,selectOrganizations);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tl_all: //企业全员
        setForResult(SCOPE_ALL,null);
        break;
      case R.id.tl_current://仅当前部门
        setForResult(SCOPE_ONLY_CURRENT_DEPARTMENT,null);
        break;
      case R.id.tl_special:
        SelectOrganizationActivity.startSelectOrganizationActivityBySetContactOrganization(this,
            organizationDetail, organizationDetail.getId(),
            getString(R.string.select_organization_title),null,specialDepartments);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLeftDrawable(R.drawable.ic_back);
    hideRightView(true);
    setTitle(getString(R.string.company_permission_scope));
    requestCode = getIntent().getIntExtra("requestCode",0);
    organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organizationDetail");
    // The admin is read as a Parcelable while the organization is read as Serializable, to match
    // how each was put into the intent.
    subAdmin =  getIntent().getParcelableExtra("subAdmin");
    init();
  }

  @Override
  public View onCreateView(Bundle savedInstanceState) {
    return getLayoutInflater().inflate(R.layout.activity_permission_scope, null);
  }
}
