/*
 * Binds each chosen member to an avatar-only item in the activity's horizontal selection strip,
 * loading the image with a display name taken from the remark name and last name.
 */
package com.im.vt.ui.redpaper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {


    /**
     * @param layoutResId The layout resource id of each item.
     */
    public GroupMemberAdapter(int layoutResId) {
        // The item layout is chosen by the caller; the activity passes the avatar item layout.
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupMember item) {

        HeadImageView img_user_avatar = (HeadImageView) helper.getView(R.id.img_user_avatar);
        img_user_avatar.loadAvatar(item.getAvatar(), AppUtil.getNickName(item.getRemarkName(),item.getLastName()), item.getIdentifier());
    }
}
