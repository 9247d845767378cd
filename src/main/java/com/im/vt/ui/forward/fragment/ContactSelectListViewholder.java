/*
 * Row view holder for the contact picker: ButterKnife binds the avatar, name and check icon from
 * item_forward_contact, setData fills the name and avatar, and hasChioce shows the check icon only
 * while a choice mode is active.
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

public class ContactSelectListViewholder extends BaseViewHolder<CommonListEntity> {

    private String TAG="CommonListViewholder";

    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;

    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    public ContactSelectListViewholder(ViewGroup view) {
        super(view, R.layout.item_forward_contact);
        // Binding follows super because itemView is inflated from the layout there.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isSelect) {

        // Outside a choice mode the icon is GONE and takes no space; otherwise its image reflects
        // isSelect.
        if (hasChioce){
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isSelect){
                checkboxItemFileList.setImageResource(R.drawable.ic_checked_circle);
            }else {
                checkboxItemFileList.setImageResource(R.drawable.ic_unchecked_circle);
            }

        }else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(CommonListEntity data) {
        super.setData(data);

        itemTv.setText(data.getName());

        itemIv.loadAvatar(data.getAvatar(), data.getName(),data.getId());
    }

}
