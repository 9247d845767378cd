/*
 * Shows one group member as an avatar and a name, inflating item_group_read and binding its two
 * views through ButterKnife in the constructor.
 */
package com.im.vt.ui.group;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class GroupReadViewHolder extends BaseViewHolder<GroupMember> {
    @BindView(R.id.item_iv)
    HeadImageView itemIV;
    @BindView(R.id.item_tv)
    TextView itemTV;

    public GroupReadViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_read);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(GroupMember data) {
        super.setData(data);
        // The name comes from AppUtil.getNickName with the remark name and the last name. The same
        // string is passed to loadAvatar along with the avatar value and the identifier.
        itemTV.setText(AppUtil.getNickName(data.getRemarkName(),data.getLastName()));
        itemIV.loadAvatar(data.getAvatar(),AppUtil.getNickName(data.getRemarkName(),data.getLastName()),data.getIdentifier());
    }
}
