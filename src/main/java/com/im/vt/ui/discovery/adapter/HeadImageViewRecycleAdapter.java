/*
 * Shows a list of contact avatars, one item_headimage row each, built from each contact's avatar,
 * last name and identifier. Tapping an avatar reports the row's current adapter position and the
 * contact to an optional HeadImageViewListener fixed at construction.
 */
package com.im.vt.ui.discovery.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class HeadImageViewRecycleAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {


    /**
     * This may be null. In that case avatar taps are ignored.
     */
    public final HeadImageViewListener headImageViewListener;

    public HeadImageViewRecycleAdapter(HeadImageViewListener listener) {
        super(R.layout.item_headimage);

        this.headImageViewListener = listener;
    }


    private void bindCommentParent(BaseViewHolder helper, final ContactEntity item) {

        HeadImageView imgUser = helper.getView(R.id.iv_header);
        // The name used for the avatar comes from the last name alone, because the remark argument
        // is null.
        imgUser.loadAvatar(item.getAvatar(),
                AppUtil.getNickName(null, item.getLastName()),
                item.getIdentifier());
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headImageViewListener != null) {
                    // The position is read when the tap happens, so it reflects where the row is
                    // now, not where it was when bound.
                    headImageViewListener.onClick(helper.getAdapterPosition(), item);
                }
            }
        });

    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, final ContactEntity item) {
        bindCommentParent(helper, item);
    }

    public interface HeadImageViewListener {
        void onClick(int parentPosition, ContactEntity contactEntity);
    }


}
