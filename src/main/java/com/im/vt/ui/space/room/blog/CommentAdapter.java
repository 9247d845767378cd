/*
 * Binds the top-level comments of a room blog post into item_room_blog_comment rows, each of which
 * can hold a nested RoomBlogCommentLayout of replies. convert hands each row to bindCommentParent,
 * which fills the author tag, error state, like icon and count, time, name, text, pendant and
 * avatar, and then shows or hides the reply block. Likes and reply actions go to the
 * CommentActionListener given at construction. Row and avatar taps go through the base adapter's
 * child click listeners. authorIdentifier must be set before rows bind for the author tag to
 * appear.
 */
package com.im.vt.ui.space.room.blog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.discovery.listener.CommentActionListener;
import com.im.vt.ui.discovery.widget.RoomBlogCommentLayout;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.AvatarUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;
import com.im.vt.widget.PendantImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentActionListener actionListener;
    // 作者标签
    public String authorIdentifier;

    public CommentAdapter(CommentActionListener actionListener) {
        super(R.layout.item_room_blog_comment);
        this.actionListener = actionListener;
    }

    public String getAuthorIdentifier() {
        return authorIdentifier;
    }

    public void setAuthorIdentifier(String authorIdentifier) {
        this.authorIdentifier = authorIdentifier;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentEntity item) {
        // Binding comment
        bindCommentParent(helper, item);
    }

    /**
     * Sets both outcomes of each visibility toggle and the like listener on every call, so a
     * recycled holder keeps nothing from its previous comment. A like count of zero or less shows
     * as two spaces: 0 gives "  " and 5 gives "5".
     */
    private void bindCommentParent(BaseViewHolder helper, CommentEntity item) {
        LinearLayout likeLayout = helper.getView(R.id.ll_like);
        ConstraintLayout root = helper.getView(R.id.rl_group);
        PendantImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLike = helper.getView(R.id.tv_like);
        TextView tvComment = helper.getView(R.id.tv_content);
        TextView tvError = helper.getView(R.id.tv_error);
        TextView tvTag = helper.getView(R.id.tv_author_tag);
        // String.equals returns false for a null authorIdentifier, which hides the tag, but the
        // sender and its identifier must be non-null or this throws NullPointerException.
        tvTag.setVisibility(item.getSender().getIdentifier().equals(authorIdentifier) ? View.VISIBLE : View.GONE);
        // 判断是否发送错误
        if (item.isError()) {
            tvError.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.GONE);
            likeLayout.setVisibility(View.VISIBLE);
        }
        // 点赞功能
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the click happens rather than at bind time, so it stays
                // current after rows above are inserted or removed. False is passed here, while
                // reply likes from the nested layout pass true.
                actionListener.commentLike(helper.getAdapterPosition(), item, false);
            }
        });
        // 点击事件
        helper.addOnClickListener(R.id.rl_group);
        helper.addOnClickListener(R.id.iv_header);
        // These taps and long presses reach the base adapter's item-child listeners, not
        // actionListener.
        helper.addOnLongClickListener(R.id.rl_group);
        helper.addOnLongClickListener(R.id.iv_header);
        // 点赞图标
        ivLike.setImageResource(item.isLike() ? R.mipmap.icon_comment_like_on : R.mipmap.icon_comment_like_off);
        // 点赞数量
        tvLike.setText(item.getLikeComment() <= 0 ? "  " : item.getLikeComment() + "");
        // 点赞颜色
        tvLike.setTextColor(mContext.getColor(item.isLike() ? R.color.colorYellow : R.color.textRecommendGray));
        // 发表时间
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getPublishTime()));
        // 用户名字
        ContactEntity user = item.getSender();
        String name = AppUtil.getNickName(user.getRemark(), user.getLastName());
        // The shown name picks from the remark and last name through getNickName, while the avatar
        // call below builds its name from the last name alone, with null for the remark.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? " " : name);
        // 文本内容
        String content = TextUtils.isEmpty(item.getContent()) ? " " : item.getContent();
        ChatUtils.spannableEmoticonFilter(tvComment, content, -1);
        // 挂件
        ivHeader.setPendantUrl(user.getPendant());
        // 头像
        AvatarUtil.INSTANCE.loadAvatar(ivHeader,user.getAvatar(),
                AppUtil.getNickName(null,user.getLastName()),user.getIdentifier());
        // The reply block is shown only for a non-null, non-empty child list. Otherwise it is
        // hidden, so a recycled row never shows another comment's replies.
        if (item.getChildComments() != null && item.getChildComments().size() > 0) {
            RoomBlogCommentLayout commentView = helper.getView(R.id.verticalCommentLayout);
            commentView.setVisibility(View.VISIBLE);
            commentView.setAuthorIdentifier(authorIdentifier);
            // The total comes from getSonComment, separate from the size of the loaded child list
            // passed in below.
            commentView.setTotalCount(item.getSonComment());
            // This position is captured at bind time, whereas every callback below reads
            // getAdapterPosition when it fires.
            commentView.setPosition(helper.getAdapterPosition());
            commentView.setOnCommentItemClickListener(new RoomBlogCommentLayout.CommentItemClickListener() {
                @Override
                public void onItemClick(View view, CommentEntity commentBean, int position) {
                    actionListener.onChildCommentsClick(helper.getAdapterPosition(),view,commentBean,position);
                }

                @Override
                public void onItemLongClick(View view, CommentEntity commentBean, int position) {
                    actionListener.onChildCommentsLongClick(helper.getAdapterPosition(),view,commentBean,position);
                }

                @Override
                public void onLikeClick(View view, CommentEntity commentBean, int position) {
                    actionListener.commentLike(helper.getAdapterPosition(),commentBean,true);
                }

                @Override
                public void onMoreClick(View view, int position) {
                    // Load-more and refresh pass the parent comment item, not a child comment.
                    actionListener.childCommentsLoadMore(helper.getAdapterPosition(),view,item);
                }

                @Override
                public void onRefreshClick(View view, int position) {
                    actionListener.childCommentsRefresh(helper.getAdapterPosition(),view,item);
                }

                @Override
                public void onUserClick(View view, CommentEntity commentBean, int position) {
                    // This callback is skipped when no listener is set.
                    CommentActionListener listener = actionListener;
                    if (listener != null) {
                        listener.onChildUserClick(helper.getAdapterPosition(),view,commentBean,position);
                    }
                }
            });
            // 加载子级评论
            commentView.addCommentsWithLimit(item.getChildComments(), item.getChildComments().size(), item.isChildHasMore(), item.isChildHasRefresh());
        } else {
            helper.getView(R.id.verticalCommentLayout).setVisibility(View.GONE);
        }
    }
}
