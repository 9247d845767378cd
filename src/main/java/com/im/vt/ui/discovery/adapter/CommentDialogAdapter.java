/*
 * Renders each comment as one row of item_video_comment and sends every tap back through the
 * CommentActionListener passed to the constructor. A row shows an author badge, an error label or
 * a like area, the like icon and count, the time, the name, text with emoticons, and a pendant
 * avatar. A nested RoomBlogCommentLayout shows replies when there are any. Callbacks read the
 * row's adapter position when they fire, not when the row is bound. authorIdentifier is only read
 * while binding, so changing it has no effect on rows already bound until they are bound again.
 */
package com.im.vt.ui.discovery.adapter;

import android.graphics.Color;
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

public class CommentDialogAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * Receives every like, click, load-more and refresh event from both parent rows and nested
     * child rows. It is public and can be swapped after construction.
     */
    public CommentActionListener actionListener;
    /**
     * Each row compares this value with its sender's identifier using String.equals. While it is
     * null, no row shows the author badge.
     */
    public String authorIdentifier;//作者

    public CommentDialogAdapter(CommentActionListener mActionListener) {
        super(R.layout.item_video_comment);
        actionListener = mActionListener;
    }


    /**
     * Every view state is set in both branches of each if, because rows are recycled. A view left
     * untouched would keep the state of the comment it showed before.
     */
    private void bindCommentParent(BaseViewHolder helper, final CommentEntity item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        ConstraintLayout rlItemView = helper.getView(R.id.rl_group);
        PendantImageView imgUser = helper.getView(R.id.iv_header);
        ImageView imgLike = helper.getView(R.id.iv_like);
        TextView tvLike = helper.getView(R.id.tv_like);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvError = helper.getView(R.id.tv_error);
        TextView tvAuthor = helper.getView(R.id.tv_author_tag);//是否是作者
        if (item.getSender().getIdentifier().equals(authorIdentifier)) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);

        }
        // A comment marked as an error swaps its like area for the error label, so it offers no
        // like tap.
        if (item.isError()) {
            tvError.setVisibility(View.VISIBLE);
            llLike.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.GONE);
            llLike.setVisibility(View.VISIBLE);
        }

        // The position is read from the holder when the click happens, so it stays right after
        // rows above are added or removed. The false flag marks a parent-comment like; child likes
        // pass true.
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.commentLike(helper.getAdapterPosition(), item, false);
            }
        });
        // These ids are registered with the adapter's own child click and long-click dispatch,
        // which is separate from actionListener.
        helper.addOnClickListener(R.id.rl_group);
        helper.addOnClickListener(R.id.iv_header);
        helper.addOnLongClickListener(R.id.rl_group);
        helper.addOnLongClickListener(R.id.iv_header);

        imgLike.setImageResource(item.isLike() ? R.mipmap.icon_comment_like_on : R.mipmap.icon_comment_like_off);
        // A count of zero or less shows two spaces instead of a number, so 0 shows blank and 5
        // shows "5".
        tvLike.setText(item.getLikeComment() <= 0 ? "  " : item.getLikeComment() + "");
        helper.setText(R.id.tv_time, DateUtil.getTimeFormatText(item.getPublishTime()));

        ContactEntity sender = item.getSender();
        // The display name is built from the remark and the last name. An empty result is replaced
        // with a single space, and empty content is handled the same way below.
        String userName = AppUtil.getNickName(sender.getRemark(), sender.getLastName());
        helper.setText(R.id.tv_name, TextUtils.isEmpty(userName) ? " " : userName);
        ChatUtils.spannableEmoticonFilter(tvContent,
                TextUtils.isEmpty(item.getContent()) ? " " : item.getContent(), Color.WHITE);

        imgUser.setPendantUrl(sender.getPendant());
        // The avatar's name argument ignores the remark and uses only the last name, together with
        // the identifier.
        AvatarUtil.INSTANCE.loadAvatar(imgUser,
                sender.getAvatar(),
                AppUtil.getNickName(null, sender.getLastName()),
                sender.getIdentifier());

        // The nested layout is filled only when the child list is non-null and non-empty.
        // Otherwise it is hidden, so a recycled row does not show the previous comment's replies.
        if (item.getChildComments() != null && item.getChildComments().size() > 0) {
            final RoomBlogCommentLayout verticalCommentLayout = helper.getView(R.id.verticalCommentLayout);
            verticalCommentLayout.setVisibility(View.VISIBLE);
            verticalCommentLayout.setAuthorIdentifier(authorIdentifier);
            // The total comes from the entity's son-comment count, not from the size of the loaded
            // child list.
            verticalCommentLayout.setTotalCount(item.getSonComment());
            verticalCommentLayout.setPosition(helper.getAdapterPosition());
            verticalCommentLayout.setOnCommentItemClickListener(new RoomBlogCommentLayout.CommentItemClickListener() {
                @Override
                public void onItemClick(View view, CommentEntity bean, int position) {
                    actionListener.onChildCommentsClick(helper.getAdapterPosition(), view, bean, position);
                }

                @Override
                public void onItemLongClick(View view, CommentEntity bean, int position) {
                    actionListener.onChildCommentsLongClick(helper.getAdapterPosition(), view, bean, position);

                }

                @Override
                public void onLikeClick(View layout, CommentEntity bean, int position) {
                    actionListener.commentLike(helper.getAdapterPosition(), bean, true);
                }

                @Override
                public void onMoreClick(View layout, int position) {
                    // Load-more and refresh pass the parent item, not a child bean, along with the
                    // layout that raised them.
                    actionListener.childCommentsLoadMore(helper.getAdapterPosition(), layout, item);
                }

                @Override
                public void onRefreshClick(View layout, int position) {
                    actionListener.childCommentsRefresh(helper.getAdapterPosition(), layout, item);
                }

                @Override
                public void onUserClick(View layout, CommentEntity bean, int position) {
                    if (actionListener != null) {
                        actionListener.onChildUserClick(helper.getAdapterPosition(), layout, bean, position);
                    }

                }
            });
            // The list's own size is passed as the limit. The more and refresh flags are taken
            // from the parent entity.
            verticalCommentLayout.addCommentsWithLimit(item.getChildComments(), item.getChildComments().size(), item.isChildHasMore(), item.isChildHasRefresh());

        } else {
            helper.getView(R.id.verticalCommentLayout).setVisibility(View.GONE);
        }


    }

    public String getAuthorIdentifier() {
        return authorIdentifier;
    }

    public void setAuthorIdentifier(String authorIdentifier) {
        this.authorIdentifier = authorIdentifier;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final CommentEntity item) {
        bindCommentParent(helper, item);
    }


}
