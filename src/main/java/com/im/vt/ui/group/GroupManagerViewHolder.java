/*
 * Binds one row of the group management list: avatar, display name, the member's last name as a
 * subtitle, and an optional icon on the right. A tap on that icon passes the row's member to the
 * callback given to the constructor.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.SimpleCallback;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class GroupManagerViewHolder extends BaseViewHolder<GroupMember> {

    @BindView(R.id.avatar_iv)
    HeadImageView ivHeader;
    @BindView(R.id.name_tv)
    TextView tvNickname;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;

    /**
     * Receives the bound member when the right icon is tapped.
     */
    public SimpleCallback<GroupMember> callback;

    public GroupManagerViewHolder(ViewGroup parent, SimpleCallback<GroupMember> callback) {
        super(parent, R.layout.item_manage_member);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns false for every identifier, so setData hides the right icon on all rows unless a
     * subclass overrides this method.
     */
    public boolean isDeletable(String identifier) {
        return false;
    }

    @Override
    public void setData(GroupMember data) {
        super.setData(data);
        // The same name is used both as the avatar fallback and as the row title.
        final String nickName = AppUtil.getNickName(data.getRemarkName(), data.getNickName(), data.getLastName());
        ivHeader.loadAvatar(data.getAvatar(), nickName, data.getIdentifier());
        tvNickname.setText(nickName);
        descTv.setText(data.getLastName());
        if (isDeletable(data.getIdentifier())) {
            rightIv.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon from layout entirely, rather than just hiding it.
            rightIv.setVisibility(View.GONE);
        }

        // The listener is reset on every bind so that a recycled row reports its current member.
        rightIv.setOnClickListener(v -> {
            callback.onSuccess(data);
        });
    }
}
