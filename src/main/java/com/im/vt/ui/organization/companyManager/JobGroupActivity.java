/*
 * Lists the members of one job group in an organization and lets non-system groups gain or lose
 * members. onCreate reads the organization and group from the intent, sets up the header row and
 * asks JobGroupPresenter to load the members. The contact picker's result goes to the presenter's
 * add call, and a row's delete callback goes to its delete call. organizationDetail and itemOption
 * must both be set before the list or any presenter call is used.
 */
package com.im.vt.ui.organization.companyManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.ItemOption;
import com.im.vt.model.entity.OrganizationDetail;
import com.im.vt.ui.organization.OrganizationContactSelectActivity;
import com.im.vt.ui.organization.companyManager.viewholder.JobGroupViewholder;
import com.im.vt.ui.organization.listener.ContactInfoListener;
import com.im.vt.ui.view.CommonOptionLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(JobGroupPresenter.class)
public class JobGroupActivity extends NavigationListActivity<JobGroupPresenter, ContactEntity> implements
    ContactInfoListener {

  /**
   * Used both to launch the contact picker and to recognise its result in onActivityResult.
   */
  public static final int GETMEMBER_REQUEST_CODE = 100;
  @BindView(R.id.optionLayout)
  CommonOptionLayout optionLayout;
  @BindView(R.id.bt_add)
  ShapeButton btAdd;
  public OrganizationDetail organizationDetail;
  public ItemOption itemOption;

  /**
   * For a system group the add button is hidden and the description stays empty. Otherwise the
   * description is a formatted string built from the group's name.
   */
  private void initOptionLayout(ItemOption item) {
    String title = item.getName();
    String desc = "";
    if (!item.isSystem()) {
      desc = getString(R.string.company_job_group_desc, title);
      btAdd.setVisibility(View.VISIBLE);
    } else {
      btAdd.setVisibility(View.GONE);
    }
    optionLayout.setTitle(title);
    optionLayout.setDesc(desc);
    optionLayout.initArrow(4);
  }


  public static void startJobGroupActivity(Activity context, OrganizationDetail organizationDetail,
      ItemOption item) {
    Intent intent = new Intent();
    intent.putExtra("data", organizationDetail);
    intent.putExtra("itemOption", item);
    intent.setClass(context, JobGroupActivity.class);
    context.startActivity(intent);
  }

  @Override
  public ListConfig getConfig() {
    ListConfig listConfig = super.getConfig().setLoadmoreAble(false).setRefreshAble(false)
        .setContainerLayoutRes(R.layout.activity_job_group)
        .setContainerProgressRes(R.layout.dialog_progress);
    return listConfig;
  }

  @Override
  public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
    // System groups get holders with a null listener. Other groups pass this activity, so row
    // deletions can reach onDelete.
    if (itemOption.isSystem()) {
      return new JobGroupViewholder(viewGroup, null);
    } else {
      return new JobGroupViewholder(viewGroup, this);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the request code and a non-null data intent gate this step. The chosen contacts travel
    // in the extra read below.
    if (requestCode == GETMEMBER_REQUEST_CODE && data != null) {
      ArrayList<ContactEntity> entities = (ArrayList<ContactEntity>) data
          .getSerializableExtra("extra_result_contact_select");
      getPresenter().addEmployeeToPostGroup(organizationDetail.getId(), itemOption.getId(),
          entities);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.bt_add:
        OrganizationContactSelectActivity.startOrganizationContactSelectActivity(this,
            organizationDetail, getString(R.string.select_organization_contact),
            getString(R.string.company_job_group_selectTips), GETMEMBER_REQUEST_CODE);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLeftDrawable(R.drawable.ic_back_black);
    // Reads the extras under the keys that startJobGroupActivity writes. initOptionLayout and the
    // presenter call then dereference itemOption and organizationDetail, so both extras are
    // required.
    organizationDetail = (OrganizationDetail) getIntent().getSerializableExtra("data");
    itemOption = (ItemOption) getIntent().getSerializableExtra("itemOption");
    initOptionLayout(itemOption);
    btAdd.setOnClickListener(this);
    getPresenter().getPostGroupEmployeeList(organizationDetail.getId(), itemOption.getId());
    hideBottomLine();
  }

  @Override
  public void onDelete(int position) {
    // Wraps the single row's contact in a list because the presenter's delete call takes a batch.
    // The row leaves the adapter only after the server call succeeds.
    ContactEntity entity = getPresenter().getAdapter().getItem(position);
    List<ContactEntity> entities = new ArrayList<>();
    entities.add(entity);
    getPresenter().deleteEmployeeFromPostGroup(organizationDetail.getId(), itemOption.getId(),
        entities);
  }
}
