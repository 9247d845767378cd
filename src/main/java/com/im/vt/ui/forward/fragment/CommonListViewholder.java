/*
 * Shows one forward row: the name, an avatar, and a selection marker that follows the adapter's
 * choice state.
 */
package com.im.vt.ui.forward.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class CommonListViewholder extends BaseViewHolder<CommonListEntity> {
    private String TAG = "CommonListViewholder";

    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;


    public CommonListViewholder(ViewGroup view) {
        super(view, R.layout.item_forward);
        // Binding must follow super, which inflates item_forward into itemView; the generated
        // binder then fills the three view fields.
        ButterKnife.bind(this, itemView);
    }

    /**
     * In choice mode the marker is visible and shows the selected or the bordered circle image.
     * Outside choice mode it is GONE, so it takes no space.
     */
    @Override
    public void hasChioce(boolean hasChioce, boolean selected) {
        super.hasChioce(hasChioce, selected);
        if (hasChioce) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (selected) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    /**
     * A row with a non-empty member list draws a group avatar from the conversation id and the
     * members. Otherwise it draws a single avatar from the default head name and the id. Contact
     * rows never set groupUsers, so they always take the second branch.
     */
    @Override
    public void setData(CommonListEntity data) {
        super.setData(data);
        itemTv.setText(data.getName());
        if (data.getGroupUsers() != null && data.getGroupUsers().size() > 0) {
            itemIv.loadTeamBuddyAvatar(data.getAvatar(), data.getCnversationID(),  data.getGroupUsers());
        } else {
            itemIv.loadAvatar(data.getAvatar(), data.getDefaultHeadName(), data.getId());
        }
    }
}
