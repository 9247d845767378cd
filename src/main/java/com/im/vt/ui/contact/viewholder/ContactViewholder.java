/*
 * Binds a ContactEntity into a contact list row showing a name and a round avatar. The same name
 * text feeds the label and the avatar loader. A check-circle icon appears only while the list is
 * in a selection mode.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class ContactViewholder extends BaseViewHolder<ContactEntity> {

    private String TAG = "ContactViewholder";
    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    public ContactViewholder(ViewGroup view) {
        super(view, R.layout.item_contact);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean isDelete, boolean isChioce) {
        super.hasChioce(isDelete, isChioce);
        if (isDelete) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isChioce) {
                checkboxItemFileList.setImageResource(R.drawable.ic_checked_circle);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.ic_unchecked_circle);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ContactEntity data) {
        super.setData(data);
        String name = AppUtil.getNickName(data.getRemark(), data.getLastName());
        itemTv.setText(name);
        itemIv.setCircle(true);
        itemIv.loadAvatar(data.getAvatar(), name, data.getIdentifier());
    }
}
