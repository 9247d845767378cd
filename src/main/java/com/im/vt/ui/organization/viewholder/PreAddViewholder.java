/*
 * Shows one OrganizationDetail as a row whose title text is the entry's name, with no listener and
 * no choice handling of its own.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;

public class PreAddViewholder extends BaseViewHolder<OrganizationDetail> {
  @BindView(R.id.tv_title)
  TextView itemTv;
  @BindView(R.id.tv_info)
  TextView itemInfo;

  private String TAG = "PreAddViewholder";

  public PreAddViewholder(ViewGroup parent) {
    super(parent, R.layout.item_organization_pre_add);
    // Resolves itemTv and itemInfo from itemView by id, through the matching _ViewBinding class.
    ButterKnife.bind(this, itemView);
  }


  @Override
  public void setData(OrganizationDetail e) {
    super.setData(e);
    // Only the name is written; no other value of the entity is displayed.
    itemTv.setText(e.getName());
  }

}
