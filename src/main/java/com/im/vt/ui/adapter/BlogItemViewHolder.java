/*
 * Row holder for ShareItem lists: it inflates item_blog_more_info, binds the header image and
 * nickname views, and on each bind shows the item's image resource and name.
 */
package com.im.vt.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.ShareItem;

class BlogItemViewHolder extends BaseViewHolder<ShareItem> {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    public BlogItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_blog_more_info);
        // Fills the @BindView fields from the inflated itemView; without it setData would
        // dereference null views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ShareItem data) {
        ivHeader.setImageResource(data.getResId());
        tvNickname.setText(data.getName());
    }
}
