/*
 * Inflates the video comment row layout and binds its views through ButterKnife: avatar, name,
 * time, content, like icon and count, like container, group layout and a nested
 * VerticalCommentLayout.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.ui.discovery.widget.VerticalCommentLayout;
import com.im.vt.ui.view.HeadImageView;

public class CommentItemViewHolder extends BaseViewHolder<CommentEntity> {

    /**
     * Public constant holding the class name, usable as a tag string.
     */
    public static final String TAG = "CommentItemViewHolder";

    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.verticalCommentLayout)
    VerticalCommentLayout verticalCommentLayout;

    public CommentItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_video_comment);
        ButterKnife.bind(this,itemView);

    }

    @Override
    public void setData(CommentEntity data) {

    }
}
