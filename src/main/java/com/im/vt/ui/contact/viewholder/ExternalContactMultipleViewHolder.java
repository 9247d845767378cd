/*
 * Shows one external contact as a row with an avatar and a name. The constructor inflates the row
 * layout and binds the two views. setData then fills them, drawing a default image when the
 * contact has no avatar address.
 */
package com.im.vt.ui.contact.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.ui.view.HeadImageView;

public class ExternalContactMultipleViewHolder extends BaseViewHolder<ExternalContact> {

    @BindView(R.id.iv_header)
    HeadImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tvName;

    public ExternalContactMultipleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_external_contact_multiple);
        // Binding needs itemView, which exists only after the super call has inflated the layout.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ExternalContact data) {
        super.setData(data);
        ivPicture.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the ic_defalut_img
        // drawable.
        if (TextUtils.isEmpty(data.getAvatar())) {
            ivPicture.loadImage(null,
                    R.drawable.ic_defalut_img, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        } else {
            ivPicture.loadAvatar(data.getAvatar(),data.getName(),data.getIdentifier());
        }
        tvName.setText(data.getName());

    }
}
