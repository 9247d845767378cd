/*
 * Binds a ContactEntity row that shows an avatar and a display name chosen by AppUtil.getNickName
 * from the remark and last name. The status view serves as a delete control: it is shown only when
 * a ContactInfoListener was given, and a tap passes the row's current adapter position to
 * onDelete.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.organization.listener.ContactInfoListener;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class JobGroupViewholder extends BaseViewHolder<ContactEntity> {


    @BindView(R.id.iv_image)
    HeadImageView ivImage;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    public ContactInfoListener contactInfoListener;

    public JobGroupViewholder(ViewGroup view, ContactInfoListener optionListener) {
        super(view, R.layout.item_job_group);
        ButterKnife.bind(this, itemView);
        this.contactInfoListener = optionListener;
    }

    @Override
    public void setData(ContactEntity item) {
        // The same showName feeds both the avatar and the label, so the two always agree.
        String showName = AppUtil.getNickName(item.getRemark(), item.getLastName());
        ivImage.loadAvatar(item.getAvatar(), showName, item.getIdentifier());
        tvName.setText(showName);

        // The listener is fixed at construction, so every row from one holder type shows or hides
        // the delete control alike.
        if (contactInfoListener == null) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // Attached on every bind; when no listener exists the view is gone and the null check
        // makes the tap a no-op.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactInfoListener != null) {
                    contactInfoListener.onDelete(getAdapterPosition());
                }
            }
        });
    }
}
