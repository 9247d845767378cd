/*
 * Fills the avatar strip. Each row loads its HeadImageView from the contact's avatar, a name taken
 * from the remark or the last name through AppUtil.getNickName, and the identifier.
 */
package com.im.vt.ui.group;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class CreateGroupAvaterAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {
    public CreateGroupAvaterAdapter(int recentLayoutId) {
        // The layout ID is passed to the base adapter, which inflates one row per contact.
        super(recentLayoutId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ContactEntity item) {
        HeadImageView headView = helper.getView(R.id.img_user_avatar);
        headView.loadAvatar(item.getAvatar(), AppUtil.getNickName(item.getRemark(), item.getLastName()), item.getIdentifier());
    }
}
