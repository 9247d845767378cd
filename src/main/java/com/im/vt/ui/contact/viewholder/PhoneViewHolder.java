/*
 * Shows a phone contact row with a round avatar, name, phone number, an action button and a
 * checkbox. The mode passed at construction decides how setData styles the button. Mode 2 hides it
 * and shows the checkbox, while modes 0 and 1 take the button's text and colours from the contact
 * status. hasChioce separately shows or hides the checkbox and switches between its selected and
 * unselected images.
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
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.ui.view.HeadImageView;

public class PhoneViewHolder extends BaseViewHolder<PhoneContactEntity> {
    @BindView(R.id.img_user_avatar)
    HeadImageView imgUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vtid)
    TextView phone;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    /**
     * Read on every setData. The code branches only on the values 0, 1 and 2.
     */
    public int mode;

    public PhoneViewHolder(ViewGroup parent, int mode) {
        super(parent, R.layout.item_news_contacts);
        this.mode = mode;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean isHasChice, boolean isChoice) {
        // When isHasChice is false the checkbox is hidden and isChoice is ignored.
        if (isHasChice) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isChoice) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(PhoneContactEntity data) {
        super.setData(data);
        imgUserAvatar.setCircle(true);
        tvName.setText(data.getName());
        // No avatar address is passed. The phone number goes where the other holders pass an
        // identifier.
        imgUserAvatar.loadAvatar(null, data.getName(), data.getPhone());
        phone.setText(data.getPhone());
        tvName.setVisibility(View.VISIBLE);
        phone.setVisibility(View.VISIBLE);

        // Made visible before the mode check, so only the mode 2 branch below hides it.
        btnAdd.setVisibility(View.VISIBLE);
        if (mode == 2) {
            //选择
            checkboxItemFileList.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
            // Returning here skips all status styling, so in mode 2 the button's text and colours
            // are never set.
            return;
        }
        // Statuses 1 and 4 depend on the mode and mirror each other. Status 1 shows the added text
        // on a transparent background in mode 0 and add in mode 1. Status 4 shows add in mode 0
        // and the joined text on a transparent background in mode 1.
        if (data.getContactStatus() == 1) {
            if (mode == 0) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.textPrimary));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(btnAdd.getResources().getString(R.string.added));
            } else if (mode == 1) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
                btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);
                btnAdd.setText(btnAdd.getResources().getString(R.string.add));
            }
        } else if (data.getContactStatus() == 2) {
            btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
            btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);
            btnAdd.setText(btnAdd.getResources().getString(R.string.add));
        } else if (data.getContactStatus() == 3) { //邀请
            btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
            btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);
            btnAdd.setText(btnAdd.getResources().getString(R.string.iniv));
        } else if (data.getContactStatus() == 4) {
            if (mode == 0) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
                btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);
                btnAdd.setText(btnAdd.getResources().getString(R.string.add));
            } else if (mode == 1) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.textPrimary));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(btnAdd.getResources().getString(R.string.joined));
            }
        }

    }
}
