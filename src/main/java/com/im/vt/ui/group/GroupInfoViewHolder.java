/*
 * Binds one cell of the group member grid. Identifiers "delete" and "add" show the matching action
 * icon with no name, "empty" hides both views so the blank cell keeps its space in the grid, and
 * any other value is treated as a real member whose avatar and display name are loaded.
 */
package com.im.vt.ui.group;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

/**
 * 群成员信息
 */

public class GroupInfoViewHolder extends BaseViewHolder<GroupMember> {
    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    public GroupInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_info);
        ButterKnife.bind(this, itemView);
        // Avatars in this grid are always drawn as circles.
        ivHeader.setCircle(true);
    }

    @Override
    public void setData(GroupMember data) {
        super.setData(data);
        if (TextUtils.equals(data.getIdentifier(), "delete")) {
            ivHeader.setVisibility(View.VISIBLE);
            ivHeader.setImageResource(R.drawable.ic_user_del);
            tvNickname.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(data.getIdentifier(), "add")) {
            ivHeader.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.INVISIBLE);
            ivHeader.setImageResource(R.drawable.ic_user_add);
        } else if (TextUtils.equals(data.getIdentifier(), "empty")) {
            ivHeader.setVisibility(View.INVISIBLE);
            tvNickname.setVisibility(View.INVISIBLE);
        } else {
            ivHeader.setVisibility(View.VISIBLE);
            // The avatar's fallback name uses remark name and last name, while the label below
            // also considers the nickname.
            ivHeader.loadAvatar(data.getAvatar(), AppUtil.getNickName(data.getRemarkName(), data.getLastName()), data.getIdentifier());
            tvNickname.setVisibility(View.VISIBLE);
            tvNickname.setText(AppUtil.getNickName(data.getRemarkName(), data.getNickName(), data.getLastName()));
        }
    }
}
