/*
 * Renders avatar cells for list entries with BaseQuickAdapter, choosing a composite group avatar
 * or a single avatar per item.
 */
package com.im.vt.ui.forward.fragment;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ListCommonAvaterAdapter extends BaseQuickAdapter<CommonListEntity, BaseViewHolder> {
    public ListCommonAvaterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommonListEntity item) {

        // Entries with at least one group user get the team avatar built from the member list; all
        // others, including those whose group users are null, load a single avatar with the
        // default head name.
        if (item.getGroupUsers()!=null&&item.getGroupUsers().size()>0){
            HeadImageView csv = helper.getView(R.id.img_user_avatar);
            csv.loadTeamBuddyAvatar(item.getAvatar(),item.getId(), item.getGroupUsers());

        }else {
            HeadImageView csv = helper.getView(R.id.img_user_avatar);
            csv.loadAvatar(item.getAvatar(),item.getDefaultHeadName(),item.getId());

        }
    }
}
