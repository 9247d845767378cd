/*
 * Binds one pending join request to a contact-style row showing the applicant's name, the
 * organization name and the avatar, plus an accept button that hands the request to the listener.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.model.entity.ApplyDetail;
import com.im.vt.ui.organization.listener.ApplyListener;
import com.im.vt.ui.view.HeadImageView;

public class ApplyViewholder extends BaseViewHolder<ApplyDetail> {


    public ApplyListener applyListener;

    @BindView(R.id.img_user_avatar)
    HeadImageView imgUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.btn_add)
    ShapeButton btnAdd;
    /**
     * The layout's vtid text view is reused here to show the organization name of the request.
     */
    @BindView(R.id.tv_vtid)
    TextView time;

    public ApplyViewholder(ViewGroup view, ApplyListener applyContactListener) {
        super(view, R.layout.item_news_contacts);
        ButterKnife.bind(this, itemView);

        this.applyListener = applyContactListener;

    }

    @Override
    public void setData(ApplyDetail data) {
        btnAdd.setVisibility(View.VISIBLE);
        time.setVisibility(View.VISIBLE);
        // Rebound on every setData so a recycled row always accepts the request it currently
        // shows; with a null listener the tap does nothing.
        btnAdd.setOnClickListener((V) -> {
            if (applyListener != null){
                applyListener.agree(data);
            }
        });
        tvName.setText(data.getName());
        time.setText(data.getOrganizationName());
        imgUserAvatar.loadAvatar(data.getAvatar());

    }


}
