/*
 * Shows a limited run of comments for one timeline item in a vertical LinearLayout, with a refresh
 * header on top and a more footer below. addCommentsWithLimit removes all children, inflates and
 * binds up to limitCount comment rows, appends the footer, then inserts the header at index 0.
 * bindViewData wires each row's views and forwards clicks to the CommentItemClickListener with the
 * position field read at click time. Removed children go to a weak object pool through the
 * hierarchy listener that init registers, and updateTargetComment rebinds one row in place.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.AvatarUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;
import com.im.vt.widget.PendantImageView;

import java.util.List;

/**
 * 直播间时间线点赞评论列表
 */
public class RoomBlogCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    /**
     * The list last passed in; generateMarginLayoutParams applies a top margin only once this is
     * non-null.
     */
    private List<CommentEntity> mCommentBeans;
    private int mCommentVerticalSpace;

    /**
     * Receives every child removed from this layout through onChildViewRemoved and holds up to 5
     * views weakly.
     */
    private SimpleWeakObjectPool<View> COMMENT_TEXT_POOL;

    private LinearLayout.LayoutParams mLayoutParams;

    private CommentItemClickListener onCommentItemClickListener;

    /**
     * Index of the owning item, set by setPosition and passed to every listener callback.
     */
    public int position;

    private String authorIdentifier;

    /**
     * Only stored and returned by its accessors here.
     */
    private long totalCount = 0;

    /**
     * Stores the list without touching any child view; a null list leaves the previous one in
     * place.
     */
    public void addComments(List<CommentEntity> commentBeans) {
        if (commentBeans == null) {
            return;
        }
        mCommentBeans = commentBeans;
    }

    /**
     * Example: 5 comments with limitCount 3 give rows for comments 0 to 2, then the footer and
     * header. An empty list leaves no children at all, and a null list returns before anything is
     * removed.
     */
    public void addCommentsWithLimit(List<CommentEntity> commentBeans, int limitCount, boolean showMoreView, boolean showRefreshView) {
        if (commentBeans == null) {
            return;
        }
        mCommentBeans = commentBeans;
        // childCount is taken before the removal; removeViewsInLayout does not request a layout
        // itself and it calls onChildViewRemoved, which pushes each removed view into the pool.
        int childCount = getChildCount();
        removeViewsInLayout(0, childCount);
        //构建需要展示的条目
        int currentLimitCount = limitCount > commentBeans.size() ? commentBeans.size() : limitCount;
        for (int i = 0; i < currentLimitCount; i++) {
            View optChildView = null;
            boolean isReuse = i < childCount;
            CommentEntity optBeanInfo;
            // Since every child was removed above, getChildAt finds nothing at i and optChildView
            // stays null.
            if (isReuse) {
                optChildView = getChildAt(i);
            }
            optBeanInfo = commentBeans.get(i);
            if (optChildView == null) {
                // Either branch adds a newly inflated and bound row at index i with that index's
                // margins; a view taken here is popped from the pool.
                View bufView = COMMENT_TEXT_POOL.get();
                if (bufView == null) {
                    addViewInLayout(makeCommentItemView(optBeanInfo, i), i,
                            generateMarginLayoutParams(i), true);
                } else {
                    addCommentItemView(bufView, optBeanInfo, i);
                }
            } else {
                updateCommentData(optChildView, optBeanInfo, i);
            }
        }
        if (commentBeans.size() > 0) {
            // The footer goes right after the rows; the header is inserted afterwards at index 0,
            // shifting rows to 1 to n and the footer to n + 1.
            addViewInLayout(makeMoreView(showMoreView), currentLimitCount, generateMarginLayoutParams(currentLimitCount), true);
            addViewInLayout(makeRefreshView(showRefreshView), 0, generateMarginLayoutParams(currentLimitCount), true);
        }
        // One layout request covers all the InLayout additions and removals above.
        requestLayout();
    }

    private void addCommentItemView(View targetView, CommentEntity beanInfo, int index) {
        addViewInLayout(makeCommentItemView(beanInfo, index), index,
                generateMarginLayoutParams(index), true);
    }

    /**
     * Rebinds every view in the row and replaces all its listeners, so a row can be bound again
     * with other data. Listener lookups happen at click time, so setOnCommentItemClickListener may
     * be called after binding.
     */
    private void bindViewData(View view, final CommentEntity content) {
        ConstraintLayout rlGroup = view.findViewById(R.id.rl_group);
        LinearLayout llLike = view.findViewById(R.id.ll_like);
        llLike.setVisibility(VISIBLE);
        PendantImageView ivHeader = view.findViewById(R.id.iv_header);
        ImageView ivLike = view.findViewById(R.id.iv_like);
        TextView tvLike = view.findViewById(R.id.tv_like);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvAuthorTag = view.findViewById(R.id.tv_author_tag);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvError = view.findViewById(R.id.tv_error);
        // The author tag shows only when the sender's identifier equals authorIdentifier; a null
        // authorIdentifier never matches.
        tvAuthorTag.setVisibility(content.getSender().getIdentifier().equals(authorIdentifier) ? VISIBLE : GONE);
        if (content.isError()) {
            tvError.setVisibility(VISIBLE);
        } else {
            tvError.setVisibility(GONE);
        }
        tvTime.setText(DateUtil.getTimeFormatText(content.getPublishTime()));
        ContactEntity sender = content.getSender();
        if (sender != null) {
            ivHeader.setPendantUrl(sender.getPendant());
            AvatarUtil.INSTANCE.loadAvatar(ivHeader, sender.getAvatar(),
                    AppUtil.getNickName(null, sender.getLastName()), sender.getIdentifier());
        }
        ivLike.setImageResource(content.isLike() ? R.mipmap.icon_comment_like_on : R.mipmap.icon_comment_like_off);
        // A like count of zero or less shows two spaces instead of a number.
        tvLike.setText(content.getLikeComment() <= 0 ? "  " : content.getLikeComment() + "");
        tvLike.setTextColor(
                view.getContext().getColor(content.isLike() ? R.color.colorYellow : R.color.textRecommendGray));
        TextMovementMethods textMovementMethods = new TextMovementMethods();
        ContactEntity replyUser = content.getReplyTo();
        // Without a reply target the content is plain emoticon text and the movement method is
        // cleared; with one, the reply name becomes clickable and opens ProfileActivity with that
        // user's identifier.
        if (replyUser == null || TextUtils.isEmpty(replyUser.getIdentifier())) {
            ChatUtils.spannableEmoticonFilter(tvContent, content.getContent(), -1);
            tvContent.setMovementMethod(null);
        } else {
            AppUtil.getNickName(replyUser.getRemark(), replyUser.getLastName());
            ChatUtils.spannableEmoticonFilterWithClick(tvContent, content.getContent(), replyUser, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent itProfile = new Intent(tvContent.getContext(), ProfileActivity.class);
                    itProfile.putExtra("identifier", replyUser.getIdentifier());
                    tvContent.getContext().startActivity(itProfile);
                }
            });
            tvContent.setMovementMethod(textMovementMethods);
        }
        //这样处理之后文本内容点击事件和整个框框的点发生了冲突，因此需要做处理
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that hit the reply-name span is left to the span; any other tap on the
                // text is passed on to the row as a row click.
                if (textMovementMethods.isSpanClick()) {
                    return;
                }
                rlGroup.performClick();
            }
        });

        tvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses on the text go to the row's long-click handler and are always
                // consumed.
                rlGroup.performLongClick();
                return true;
            }
        });
        tvName.setText(AppUtil.getNickName(sender.getRemark(), sender.getLastName()));

        rlGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row tap, long press, like and avatar each forward content and the current
                // position to their own callback, and do nothing when no listener is set.
                if (getCommentItemClickListener(RoomBlogCommentLayout.this) != null) {
                    getCommentItemClickListener(RoomBlogCommentLayout.this).onItemClick(v, content, position);
                }
            }
        });

        rlGroup.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getCommentItemClickListener(RoomBlogCommentLayout.this) != null) {
                    getCommentItemClickListener(RoomBlogCommentLayout.this).onItemLongClick(v, content, position);
                }
                return true;
            }
        });

        llLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCommentItemClickListener(RoomBlogCommentLayout.this) != null) {
                    getCommentItemClickListener(RoomBlogCommentLayout.this).onLikeClick(v, content, position);
                }
            }
        });

        //监听头像点击事件
        ivHeader.setOnClickListener(v -> {
            if (onCommentItemClickListener != null) {
                onCommentItemClickListener.onUserClick(v, content, position);
            }
        });

    }

    /**
     * Static accessor for the listener field; the row and footer handlers read it through this at
     * click time.
     */
    public static CommentItemClickListener getCommentItemClickListener(RoomBlogCommentLayout layout) {
        return layout.onCommentItemClickListener;
    }

    /**
     * Each child gets its own copy of the LayoutParams, so changing the margin for one index
     * does not change the margin of other children.
     */
    private LinearLayout.LayoutParams generateMarginLayoutParams(int index) {
        // The template is created once and reused; only its topMargin changes from call to call.
        if (mLayoutParams == null) {
            mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        if (mCommentBeans != null && index > 0) {
            // The margin is applied only for index > 0 and is set back to 0 otherwise. Example: 2dp
            // at density 3 is 6px, and 6 * 1.2 = 7.2 truncates to 7px.
            mLayoutParams.topMargin = (int) (mCommentVerticalSpace * 1.2f);
        } else {
            mLayoutParams.topMargin = 0;
        }
        return new LinearLayout.LayoutParams(mLayoutParams);
    }

    /**
     * Called by all three constructors: vertical stacking, a 2 dp base spacing in pixels, a pool
     * of default capacity 5, and this layout as its own hierarchy listener so removals reach the
     * pool.
     */
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        mCommentVerticalSpace = Utils.dip2px(2.0f);
        COMMENT_TEXT_POOL = new SimpleWeakObjectPool<>();
        setOnHierarchyChangeListener(this);
    }

    private View makeCommentItemView(CommentEntity beanInfo, int index) {
        return makeContentView(beanInfo, index);
    }

    private View makeContentView(CommentEntity content, int index) {
        // Inflated without a parent, so the row's layout params come only from addViewInLayout.
        View view = View.inflate(getContext(), R.layout.item_room_blog_single_comment, null);
        bindViewData(view, content);
        return view;
    }

    /**
     * 是否展示加载更多
     */
    private View makeMoreView(boolean isShow) {
        View moreView = View.inflate(getContext(), R.layout.item_room_blog_comment_more, null);
        LinearLayout llGroup = moreView.findViewById(R.id.ll_group);
        if (isShow) {
            llGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCommentItemClickListener(RoomBlogCommentLayout.this) != null) {
                        getCommentItemClickListener(RoomBlogCommentLayout.this).onMoreClick(v, position);
                    }
                }
            });
        }

        ImageView ivMore = moreView.findViewById(R.id.iv_more);
        ivMore.setVisibility(isShow ? VISIBLE : GONE);

        TextView tvMore = moreView.findViewById(R.id.tv_more);
        tvMore.setText(isShow ? getContext().getString(R.string.str_expand_more_comment) : getContext().getString(R.string.str_no_more_reply));
        return moreView;
    }

    /**
     * 根据是否显示评论更多来设置不同的刷新行为
     */
    private View makeRefreshView(boolean isRefresh) {
        View moreView = View.inflate(getContext(), R.layout.item_room_blog_comment_more, null);
        LinearLayout llGroup = moreView.findViewById(R.id.ll_group);
        if (isRefresh) {
            llGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCommentItemClickListener(RoomBlogCommentLayout.this) != null) {
                        getCommentItemClickListener(RoomBlogCommentLayout.this).onRefreshClick(v, position);
                    }
                }
            });
        }
        // When isRefresh is false the whole header is GONE, so it takes no space but still holds
        // child index 0.
        moreView.setVisibility(isRefresh ? VISIBLE : GONE);
        ImageView ivMore = moreView.findViewById(R.id.iv_more);
        ivMore.setVisibility(isRefresh ? VISIBLE : GONE);
        TextView tvMore = moreView.findViewById(R.id.tv_more);
        tvMore.setText(isRefresh ? getContext().getString(R.string.str_expand_more_comment) : "");
        return moreView;
    }

    private void updateCommentData(View targetView, CommentEntity beanInfo, int index) {
        bindViewData(targetView, beanInfo);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // If the pool already holds 5 views, put returns false and the view is not kept.
        COMMENT_TEXT_POOL.put(child);
    }

    public RoomBlogCommentLayout(Context context) {
        super(context);
        init();
    }

    public RoomBlogCommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomBlogCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 提供一个interface来对外提供子项的点击事件
     */
    public interface CommentItemClickListener {

        //点击刷新
        void onRefreshClick(View view, int postion);

        //点击评论更多
        void onMoreClick(View view, int postion);

        //单击
        void onItemClick(View view, CommentEntity entity, int postion);

        //长按
        void onItemLongClick(View view, CommentEntity entity, int postion);

        //点赞
        void onLikeClick(View view, CommentEntity entity, int postion);

        //点击头像
        void onUserClick(View view, CommentEntity entity, int postion);

    }

    /**
     * 为评论做回复他人使用
     *
     * @param atSomeone 具体的用户的名称
     */
    public SpannableString makeReplyCommentSpan(final String atSomeone, final String content, final String commentContent) {
        // Example: for atSomeone "Ann" the text starts "回复 Ann : ", and the span covers [2, 6),
        // the space before the name plus the name itself.
        String flatCon = String.format("回复 %s : %s", atSomeone, commentContent);
        final SpannableString spannableString = new SpannableString(flatCon);
        // An empty name gets no span.
        if (!TextUtils.isEmpty(atSomeone)) {
            int end = 2 + atSomeone.length() + 1;
            TextClickSpans clickableSpan = new TextClickSpans() {
                @Override
                public void onClick(@NonNull View widget) {

                }
            };
            spannableString.setSpan(clickableSpan, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setOnCommentItemClickListener(CommentItemClickListener listener) {
        this.onCommentItemClickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setAuthorIdentifier(String authorIdentifier) {
        this.authorIdentifier = authorIdentifier;
    }

    public String getAuthorIdentifier() {
        return authorIdentifier;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    /**
     * restPosition is a comment index; outside 0 to childCount - 1 nothing is rebound, though
     * requestLayout still runs. Example: restPosition 1 rebinds child 2 with commentBeans.get(1).
     */
    public void updateTargetComment(int restPosition, List<CommentEntity> commentBeans) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The child index is the list index plus one, as the refresh header sits at index 0.
            // Only the first matching child with non-null data is rebound.
            boolean isReuse = i == restPosition;
            if (isReuse) {
                View optChildView = getChildAt(i + 1);
                CommentEntity optBeanInfo = commentBeans.get(i);
                if (optBeanInfo != null && optChildView != null) {
                    updateCommentData(optChildView, optBeanInfo, i);
                    break;
                }
            }
        }
        requestLayout();
    }
}
