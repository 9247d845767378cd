/*
 * Shows an external contact's company name, tags and master title in three option rows. Taps on
 * the tag row and the master title row become edit callbacks. Each callback carries the bound data
 * and the holder's adapter position, so the receiver can update the right item.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContactInfo;
import com.im.vt.ui.contact.listener.ExternalContactListener;
import com.im.vt.ui.view.CommonOptionLayout;

/**
 * 查看外部联系人 展示外部联系人所在企业 标签 描述
 */
public class ExternalContactCompanyViewHolder extends BaseViewHolder<ExternalContactInfo> {

    @BindView(R.id.item_profession)
    CommonOptionLayout itemProfession;
    @BindView(R.id.item_tag)
    CommonOptionLayout itemTag;
    @BindView(R.id.item_postgroup)
    CommonOptionLayout itemPostgroup;

    public ExternalContactListener listener;

    public ExternalContactCompanyViewHolder(ViewGroup view,
                                            ExternalContactListener listener) {
        super(view, R.layout.item_external_contact_company);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(ExternalContactInfo data) {
        super.setData(data);
        // The company name goes into the title slot, while the master title fills the second
        // description slot.
        itemProfession.setTitle(data.getCompanyName());
        itemTag.setTags(data.getTags());
        itemPostgroup.setSecondDesc(data.getMasterTitle());

        // getAdapterPosition is read when the tap happens, not at bind time, so it follows later
        // moves; it returns RecyclerView.NO_POSITION (-1) if the item is gone.
        itemTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditLabel(data, getAdapterPosition());
                }
            }
        });

        itemPostgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditMaster(data, getAdapterPosition());
                }
            }
        });
    }
}
