/*
 * Binds a SubAdmin row from item_submanager by copying its scope text, permission text and name
 * into three labels. It has no click handling; SubManangerListActivity sets row clicks on the
 * adapter instead.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.SubAdmin;

public class SubManagerViewholder extends BaseViewHolder<SubAdmin> {


    @BindView(R.id.tv_scope)
    TextView tvScope;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_permission)
    TextView tvPermission;


    public SubManagerViewholder(ViewGroup view) {
        super(view, R.layout.item_submanager);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SubAdmin item) {
        tvScope.setText(item.getScopeContent());
        tvPermission.setText(item.getPermissionContent());
        tvName.setText(item.getName());
    }
}
