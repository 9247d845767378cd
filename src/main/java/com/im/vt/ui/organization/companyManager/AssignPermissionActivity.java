/*
 * Lets the user tick which permissions a sub-administrator gets and returns them as a list of
 * integer codes. selectedItems maps each code to its checked state. It is seeded from the
 * SubAdmin's auth list in init and updated by onCheckedChanged. After each change,
 * checkSelectedAll resyncs the four option rows and the select-all row without firing listeners.
 * Leaving by back or the left button calls setForResult, which sets RESULT_OK only when at least
 * one code is checked.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.model.entity.SubAdmin;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AssignPermissionPresenter.class)
public class AssignPermissionActivity extends BaseNavigationBarActivity<AssignPermissionPresenter> implements CommonOptionLayout.OnCheckedChangeListener {

    /**
     * Result key for the ArrayList<Integer> of checked codes; AddSubManagerActivity reads it
     * through this same constant.
     */
    public static final String EXTRA_AUTH_LIST = "extra_auth_list";
    @BindView(R.id.tl_selectAll)
    CommonOptionLayout tlSelectAll;
    @BindView(R.id.tl_contact_manager)
    CommonOptionLayout tlContactManager;
    @BindView(R.id.tl_human_manager)
    CommonOptionLayout tlHumanManager;
    @BindView(R.id.tl_external_contact_manager)
    CommonOptionLayout tlExternalContactManager;
    @BindView(R.id.tl_company_manager)
    CommonOptionLayout tlCompanyManager;
    /**
     * A code is absent until it is first set, and unchecking stores false rather than removing it.
     * So size() counts codes ever touched, not codes currently checked.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * AddSubManagerActivity matches this value in onActivityResult, so it must differ from that
     * screen's own request codes 100 to 102.
     */
    public static final int ASSIGN_PERMISSION_REQEUST_CODE = 12;
    public OrganizationDetail organizationDetail;
    public SubAdmin subAdmin;

    private void checkSelectedAll() {
        // For example, {1:true, 2:true, 3:true} has size 3, so select-all stays off. Checking 4
        // turns it on, and unchecking 2 then stores false, which turns it off again.
        boolean isAllSelected = (selectedItems.size() == 4);
        // 选项全部被选中，当前layout被选中
        for (int i = 0; i < selectedItems.size(); i++) {
            if (!selectedItems.valueAt(i)) {
                isAllSelected = false;
            }
            // Re-applying each stored state keeps the four rows in line after select-all toggles
            // them all at once.
            setSelected(selectedItems.keyAt(i), selectedItems.valueAt(i));
        }
        // The NoEvent setter updates the row without re-entering onCheckedChanged from here.
        tlSelectAll.setCheckedImmediatelyNoEvent(isAllSelected);
    }

    /**
     * 获取选中的权限列表
     */
    private ArrayList<Integer> getSelectedItems() {
        // Returns the checked codes in ascending key order, since SparseBooleanArray keeps its
        // keys sorted; unchecked entries are skipped.
        ArrayList<Integer> selectedId = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedId.add(selectedItems.keyAt(i));
            }
        }
        return selectedId;
    }

    private void init() {
        // A null auth list leaves everything unchecked. Otherwise each code is marked and
        // checkSelectedAll decides the select-all row.
        List<Integer> auths = subAdmin.getAuthList();
        if (auths != null) {
            for (Integer permission : auths) {
                selectedItems.put(permission, true);
                setSelected(permission, true);
            }
            checkSelectedAll();
        }
    }

    /**
     * 回传权限结果
     */
    private void setForResult() {
        ArrayList<Integer> selectedId = getSelectedItems();
        // With nothing checked, no result is set, so the caller gets RESULT_CANCELED and a null
        // intent. Its data != null check then keeps the previous permissions.
        if (selectedId.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_AUTH_LIST, selectedId);
            setResult(RESULT_OK, intent);
        }
        finish();

    }

    /**
     * 根据类型设置选项是否选中
     * 类型: 1 通讯录管理, 2 人事管理, 3 外部联系人管理, 4 企业管理
     */
    private void setSelected(int type, boolean check) {
        // Codes outside 1 to 4 change no row, but they stay in selectedItems and are still
        // returned by getSelectedItems.
        if (type == 4) {
            tlCompanyManager.setCheckedImmediatelyNoEvent(check);
        } else if (type == 2) {
            tlHumanManager.setCheckedImmediatelyNoEvent(check);
        } else if (type == 1) {
            tlContactManager.setCheckedImmediatelyNoEvent(check);
        } else if (type == 3) {
            tlExternalContactManager.setCheckedImmediatelyNoEvent(check);
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_assign_permission, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
        setTitle(getString(R.string.company_submanager_permission));
        organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("organization");
        subAdmin = getIntent().getParcelableExtra("subAdmin");
        init();
    }

    @Override
    public void onBackPressed() {
        setForResult();
    }

    @Override
    public void onLeftCLick() {
        setForResult();
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        // Select-all writes all four codes with the new state, while each single row writes only
        // its own code. checkSelectedAll then recomputes the select-all row.
        switch (view.getId()) {
            case R.id.tl_selectAll:
                selectedItems.put(1, isChecked);
                selectedItems.put(4, isChecked);
                selectedItems.put(3, isChecked);
                selectedItems.put(2, isChecked);
                break;
            case R.id.tl_contact_manager:
                selectedItems.put(1, isChecked);
                break;
            case R.id.tl_human_manager:
                selectedItems.put(2, isChecked);
                break;
            case R.id.tl_external_contact_manager:
                selectedItems.put(3, isChecked);
                break;
            case R.id.tl_company_manager:
                selectedItems.put(4, isChecked);
                break;
        }
        checkSelectedAll();
    }

    @Override
    public void initData() {
        tlSelectAll.setOnCheckedChangeListener(this);
        tlContactManager.setOnCheckedChangeListener(this);
        tlHumanManager.setOnCheckedChangeListener(this);
        tlExternalContactManager.setOnCheckedChangeListener(this);
        tlCompanyManager.setOnCheckedChangeListener(this);
    }

    public static void startAssignPermissionActivity(Activity activity, OrganizationDetail organizationDetail, SubAdmin subAdmin) {
        Intent intent = new Intent(activity, AssignPermissionActivity.class);
        intent.putExtra("organization", organizationDetail);
        intent.putExtra("subAdmin", subAdmin);
        activity.startActivityForResult(intent, ASSIGN_PERMISSION_REQEUST_CODE);
    }
}
