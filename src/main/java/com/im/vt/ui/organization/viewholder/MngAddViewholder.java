/*
 * Shows an organization's name with a second line that counts its managers, or a fallback string
 * when it has none.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.OrganizationDetail;

import java.util.ArrayList;

public class MngAddViewholder extends BaseViewHolder<OrganizationDetail> {
    @BindView(R.id.tv_title)
    TextView itemTv;
    @BindView(R.id.tv_info)
    TextView itemInfo;
    private String TAG = "MngAddViewholder";


    public MngAddViewholder(ViewGroup view) {
        super(view, R.layout.item_organization_pre_add);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void setData(OrganizationDetail data) {
        super.setData(data);
        itemTv.setText(data.getName());
        ArrayList<String> managerList = data.getManagerList();
        // Null and empty manager lists both take the fallback branch; with three managers, mng_num
        // is formatted with "3".
        if (managerList != null && managerList.size() > 0){
            itemInfo.setText(itemInfo.getResources().getString(R.string.mng_num,String.valueOf(managerList.size())));
        }else {
            itemInfo.setText(itemInfo.getResources().getString(R.string.edi));
        }
    }
}
