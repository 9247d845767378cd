/*
 * Binds one comment row: the sender's name, avatar and time, plus the content shown as plain text
 * or as a reply with the target's name. It also sets two decorations that depend on the row's
 * place in the data: no divider on the last row and an icon only on the first.
 */
package com.im.vt.ui.discovery.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;

public class MomentCommentViewHolder extends BaseViewHolder<CommentEntity> {

    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.rl_item)
    ShapeRelativeLayout rl_item;

    public MomentCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_moment_comment);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommentEntity data) {
        super.setData(data);
        // With 5 comments, position 4 matches 4 + 1 == 5 and hides the divider; INVISIBLE keeps
        // its space, so row heights stay equal.
        if (getDataPosition() + 1 == getDataSize()) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        ContactEntity reply = data.getReplyTo();
        tv_name.setText(data.getSender().getNameWithRemark());
        // A reply target counts only when it exists and has a non-empty identifier. Without one,
        // the content is coloured with text_content and the movement method is cleared; with one,
        // the other filter overload adds the target's display name.
        if (reply == null || TextUtils.isEmpty(reply.getIdentifier())) {
            tv_content.setText(data.getContent());
            ChatUtils.spannableEmoticonFilter(tv_content, data.getContent(), getContext().getResources().getColor(R.color.text_content));
            tv_content.setMovementMethod(null);
        } else {
            ChatUtils.spannableEmoticonFilter(tv_content, data.getContent(), data.getReplyTo().getNameWithRemark());
        }
        ivHeader.loadAvatar(data.getSender().getAvatar(), data.getSender().getFullName(), data.getSender().getIdentifier());
        tv_time.setText(DateUtil.getTimeFormatMMDDHHMM(tv_time.getContext(), data.getPublishTime()));
        // Only the first row shows the icon; INVISIBLE keeps the alignment of later rows.
        if (getDataPosition() == 0) {
            iv_icon.setVisibility(View.VISIBLE);
        } else {
            iv_icon.setVisibility(View.INVISIBLE);
        }
    }
}
