/*
 * Shows a group chat row whose label comes from AppUtil.getChatName and whose round avatar is
 * built from the chat's avatar, conversation id and member list.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class GroupViewHolder extends BaseViewHolder<ChatInfo> {

    @BindView(R.id.item_iv)
    HeadImageView itemIV;
    @BindView(R.id.item_tv)
    TextView itemTV;

    public GroupViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_group);
        // Binding must follow the super call, which inflates item_group and creates itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ChatInfo data) {
        super.setData(data);
        itemTV.setText(AppUtil.getChatName(data));
        itemIV.setCircle(true);
        itemIV.loadTeamBuddyAvatar(data.getAvatar(), data.getConversionId(), data.getGroupUserList());
    }
}
