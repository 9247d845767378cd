/*
 * One row of the selectable member list, showing avatar, display name and a checkbox image that
 * follows the row's selection state.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class GroupMemberViewholder extends BaseViewHolder<GroupMember> {

    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    private String TAG = "ContactViewholder";

    public GroupMemberViewholder(ViewGroup parent) {
        super(parent, R.layout.item_contact);
        // Fills the @BindView fields from itemView; this has to happen before hasChioce or setData
        // touch them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isSelected) {
        super.hasChioce(hasChioce, isSelected);
        if (hasChioce) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isSelected) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(GroupMember data) {
        super.setData(data);

        // The shown name is picked from remark name, nickname and last name. Sorting and search in
        // the presenter use only remark name and last name, so the text shown can differ from the
        // text matched.
        itemTv.setText(AppUtil.getNickName(data.getRemarkName(),data.getNickName(),data.getLastName()));
        itemIv.loadAvatar(data.getAvatar(), AppUtil.getNickName(data.getRemarkName(),data.getNickName(),data.getLastName()), data.getIdentifier());
    }
}
