/*
 * Binds one contact search result into a list row showing a display name, id text and avatar. An
 * add button's look and clickability depend on the result's status value. Taps on that button go
 * to the SearchContactListener given at construction.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.contact.listener.SearchContactListener;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Contact;

public class AddContactViewHolder extends BaseViewHolder<Contact.SearchContactRsp> {

    @BindView(R.id.img_user_avatar)
    HeadImageView imgUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vt_id)
    TextView tvBmId;
    @BindView(R.id.btn_add)
    Button btnAdd;


    public SearchContactListener listener;

    public AddContactViewHolder(ViewGroup view, SearchContactListener listener) {
        super(view, R.layout.item_search_contacts);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(Contact.SearchContactRsp data) {
        super.setData(data);
        // The listener field is read at tap time, so reassigning the public field later still
        // takes effect; a null listener makes the tap do nothing.
        btnAdd.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAddContact(data);
            }
        });
        // The same name string is shown in the row and passed to the avatar loader.
        String s = AppUtil.getNickName(null, data.getLastName());
        tvName.setText(s);
        tvBmId.setText(data.getVtId());
        imgUserAvatar.loadAvatar(data.getAvatar(), s, data.getIdentifier());
        // Only status value 2 gets the active style and stays clickable; every other value greys
        // the button out and disables clicks, so taps on those rows don't reach the listener set
        // above.
        if (data.getStatusValue() == 2) {
            btnAdd.setBackgroundResource(R.drawable.shape_btn);
            btnAdd.setClickable(true);
        } else {
            btnAdd.setBackgroundResource(R.drawable.shape_btn_gray);
            btnAdd.setClickable(false);
        }
    }
}
