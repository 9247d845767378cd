/*
 * Adapter built on BaseQuickAdapter that inflates item_group_avatar for each group member and
 * shows only that member's avatar.
 */
package com.im.vt.ui.select;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class AvatarAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    public AvatarAdapter() {
        super(R.layout.item_group_avatar);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupMember item) {
        HeadImageView head = helper.getView(R.id.img_user_avatar);
        // The name comes from AppUtil.getNickName over the remark and last name, and the
        // identifier goes along with the avatar URL.
        head.loadAvatar(item.getAvatar(), AppUtil.getNickName(item.getRemarkName(),item.getLastName()), item.getIdentifier());
    }
}
