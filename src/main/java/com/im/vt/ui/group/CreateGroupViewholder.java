/*
 * Shows one contact row on the create-group screen: the avatar and display name, an optional info
 * label, and a checkbox whose visibility and state come from the adapter's choice mode. setData
 * decides from the contact's status whether the info label shows. hasChioce reads that label and
 * keeps a row that shows it unchecked.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class CreateGroupViewholder extends BaseViewHolder<ContactEntity> {
    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_info)
    TextView info;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;
    private String TAG = "CreateGroupViewholder";


    public CreateGroupViewholder(ViewGroup view) {
        super(view, R.layout.item_create_group_contact);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean hasChoice, boolean isSelect) {
        super.hasChioce(hasChoice, isSelect);
        if (hasChoice) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
        // A row whose info label is visible is always drawn unchecked, whatever selection state
        // was passed in.
        if (info.getVisibility() == View.VISIBLE) {
            isSelect = false;
        }
        checkboxItemFileList.setSelected(isSelect);
    }

    @Override
    public void setData(ContactEntity data) {
        super.setData(data);
        // Status 3 shows the info label and leaves the checkbox alone; any other status hides the
        // label and copies the selection from the owning adapter.
        if (data.getStatus() == 3) {
            info.setVisibility(View.VISIBLE);

        } else {
            info.setVisibility(View.GONE);
            RecyclerArrayAdapter ownerAdapter = (RecyclerArrayAdapter) getOwnerAdapter();
            // Uses the data position rather than the layout position so that the lookup lines up
            // with the adapter's items.
            int realPosi = getDataPosition();
            checkboxItemFileList.setSelected(ownerAdapter.isSelected(realPosi));
        }
        itemTv.setText(AppUtil.getNickName(data.getRemark(), data.getLastName()));
        itemIv.loadAvatar(data.getAvatar(), AppUtil.getNickName(data.getRemark(), data.getLastName()), data.getIdentifier());

    }
}
