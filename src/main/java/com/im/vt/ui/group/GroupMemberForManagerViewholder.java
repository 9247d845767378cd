/*
 * Shows one group member as a row with an avatar, a display name and a tick image for selection.
 * The base holder passes selection flags to hasChioce, which shows or hides the tick and sets its
 * image. hasSelectedForUnnableChecked always shows the tick as checked. ButterKnife binds the
 * views in the constructor, so they exist before any of these callbacks run.
 */
package com.im.vt.ui.group;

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

public class GroupMemberForManagerViewholder extends BaseViewHolder<GroupMember> {

    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkItem;


    public GroupMemberForManagerViewholder(ViewGroup view) {
        super(view, R.layout.item_group_member);
        // Binds against itemView, the row inflated by the super constructor, so the super call
        // must come first.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean hasSelected, boolean isSelected) {
        super.hasChioce(hasSelected, isSelected);
        // When no selection is in progress the tick is GONE rather than INVISIBLE, so it takes no
        // space in the row.
        if (hasSelected) {
            checkItem.setVisibility(View.VISIBLE);
            if (isSelected)
                checkItem.setImageResource(R.drawable.ic_tick_check);
            else
                checkItem.setImageResource(R.drawable.ic_tick_uncheck);
        } else {
            checkItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasSelectedForUnnableChecked() {
        // Shows the tick as checked without reading any selection flag.
        checkItem.setVisibility(View.VISIBLE);
        checkItem.setImageResource(R.drawable.ic_tick_check);
    }

    @Override
    public void setData(GroupMember data) {
        super.setData(data);
        // The same resolved name is used as the label and handed to loadAvatar along with the
        // avatar and identifier.
        String name = AppUtil.getNickName(data.getRemarkName(), data.getNickName(), data.getLastName());

        itemTv.setText(name);
        itemIv.loadAvatar(data.getAvatar(), name, data.getIdentifier());
    }


}
