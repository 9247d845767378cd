/*
 * Shows an organization's external-contact settings as two option rows, and each row opens
 * AddOptionActivity for the same organization. The key row passes 1 and the tag row passes 2. The
 * organization arrives as a serializable extra under "organization", is read in onCreate, and is
 * forwarded unchanged on each click.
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
import com.im.vt.ui.view.CommonOptionLayout;

public class ExternalContactActivity extends BaseNavigationBarActivity {

  @BindView(R.id.tl_company_contact_key)
  CommonOptionLayout tl_company_contact_key; //客服关键词
  @BindView(R.id.tl_company_contact_tag)
  CommonOptionLayout tl_company_contact_tag; //客服标签
  public OrganizationDetail organizationDetail;


  /**
   * Stores the organization under the same key that onCreate reads back, so the two strings must
   * stay in step.
   */
  public static void startExternalContactManagerActivity(Activity context,
      OrganizationDetail currentOrganizationDetail) {
    Intent intent = new Intent(context, ExternalContactActivity.class);
    intent.putExtra("organization", currentOrganizationDetail);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    tl_company_contact_key.setOnClickListener(this);
    tl_company_contact_tag.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tl_company_contact_key:
        // Only the trailing 1 or 2 differs between the two rows. organizationDetail is null here
        // if the activity was started without the extra.
        AddOptionActivity.startAddOptionActivity(this, organizationDetail, 1);
        break;
      case R.id.tl_company_contact_tag:
        AddOptionActivity.startAddOptionActivity(this, organizationDetail, 2);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLeftDrawable(R.drawable.ic_back);
    hideRightView(true);
    setTitle(getString(R.string.company_external_contact));
    organizationDetail = (OrganizationDetail) this.getIntent()
        .getSerializableExtra("organization");
    hideBottomLine();
  }

  @Override
  public View onCreateView(Bundle savedInstanceState) {
    return getLayoutInflater().inflate(R.layout.activity_external_contact, null);
  }
}
