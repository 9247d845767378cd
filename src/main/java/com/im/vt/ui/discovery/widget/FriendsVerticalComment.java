/*
 * Vertical LinearLayout that lists a post's comments, one inflated row per CommentEntity.
 * addComments brings the children in line with the list: trailing extra rows are removed, existing
 * rows are rebound in place, and missing rows are inflated and appended. Each row's text is built
 * by ChatUtils from the sender and the optional reply target. A tap reports the comment and the
 * enclosing itemPosition to the CommentItemClickListener, unless a span in the text took the tap.
 * Children removed from the layout are put into a weak pool through the hierarchy listener
 * registered in init.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.utils.ChatUtils;

import java.util.List;

/**
 * 评论布局
 */
public class FriendsVerticalComment extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    private static final String TAG = "FriendsVerticalComment";
    private CommentItemClickListener onCommentItemClickListener;
    /**
     * Position of the enclosing list item; every row reports this value rather than its own row
     * index.
     */
    public int itemPosition;
    /**
     * 垂直间隔
     */
    private int mCommentVerticalSpace;
    /**
     * 评论数据
     */
    private List<CommentEntity> mCommentBeans;
    /**
     * 缓存池
     */
    private SimpleWeakObjectPool<View> COMMENT_TEXT_POOL;

    /**
     * Overwritten on each generateMarginLayoutParams call, so it only holds the most recently
     * created params.
     */
    private LayoutParams mLayoutParams;

    public FriendsVerticalComment(Context context) {
        super(context);
        init();
    }

    public FriendsVerticalComment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendsVerticalComment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addCommentItemView(View convertView, CommentEntity commentBean, int position) {
        // addViewInLayout is told not to request a layout, so the caller requests one after all
        // rows are added.
        addViewInLayout(makeCommentItemView(commentBean, position), position, generateMarginLayoutParams(position), true);

    }


    private void bindViewData(View convertView, CommentEntity commentBean) {


        LogUtil.d(TAG,"bindViewData");
        // The row layout must contain an rl_group RelativeLayout and a tv_content TextView, or
        // these casts fail.
        RelativeLayout rlGroup = (RelativeLayout) convertView.findViewById(R.id.rl_group);
        TextView tv_content= (TextView) convertView.findViewById(R.id.tv_content);
        // A new movement method per bind records whether a span inside this row's text consumed
        // the last tap.
        final TextMovementMethods movementMethod = new TextMovementMethods();
        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a clickable span, such as a name, skips the row click so both actions
                // don't fire.
                if (movementMethod.isSpanClick()){
                    return;
                }
                rlGroup.performClick();
            }
        });
        // Listeners are replaced on every bind and capture the current comment, so rebound rows
        // report their new data.
        rlGroup.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (onCommentItemClickListener != null) {
                                                                onCommentItemClickListener.onItemClick(v, commentBean, itemPosition);
                                                            }
                                                        }
                                                    });

        rlGroup.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onItemLongClick(v, commentBean, itemPosition);
                }
                // Returning false leaves the long press unconsumed, so a click may still be
                // delivered when the press is released.
                return false;
            }
        });
        ContactEntity replyEntity = commentBean.getReplyTo();
        // A reply line is built only when the reply target has a non-empty identifier; otherwise
        // empty name and id are passed.
        if (replyEntity!=null && !TextUtils.isEmpty(replyEntity.getIdentifier())){
            ChatUtils.spannableEmoticonFilterForReply(tv_content, commentBean.getContent(), commentBean.getSender().getNameWithRemark(), replyEntity.getNameWithRemark(),commentBean.getSender().getIdentifier(),replyEntity.getIdentifier());
        }else {
            ChatUtils.spannableEmoticonFilterForReply(tv_content, commentBean.getContent(), commentBean.getSender().getNameWithRemark(), "",commentBean.getSender().getIdentifier(),"");
        }

        tv_content.setMovementMethod(movementMethod);
    }

    /**
     * Each row gets its own LayoutParams instance. Rows get a 3 dp bottom margin and the last row
     * gets 0.
     */
    private LayoutParams generateMarginLayoutParams(int position) {
        // Example: with 4 comments, rows 0 to 2 get a 3 dp bottom margin and row 3 gets 0. With no
        // comment list, no margin is set.
        mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (mCommentBeans != null) {
            mLayoutParams.bottomMargin = position == mCommentBeans.size() - 1 ? 0 : mCommentVerticalSpace;
        }
        return mLayoutParams;
    }

    private void init() {
        setOrientation(VERTICAL);
        // 3 dp is converted to pixels once and used as the gap between rows.
        mCommentVerticalSpace = Utils.dip2px(3.0F);
        COMMENT_TEXT_POOL = new SimpleWeakObjectPool<>();
        // The layout listens to its own child changes so that removed rows reach the pool.
        setOnHierarchyChangeListener(this);
    }

    private View makeCommentItemView(CommentEntity subItem, int position) {
        return makeContentView(subItem, position);
    }

    private View makeContentView(CommentEntity commentBean, int position) {
        LogUtil.d(TAG,"makeContentView");
        // Inflated without a parent; layout params are supplied when the row is added.
        View comment = View.inflate(getContext(), R.layout.item_friend_circle_comment, null);
        bindViewData(comment, commentBean);
        return comment;
    }

    private void updateCommentData(View convertView, CommentEntity commentBean, int position) {
        bindViewData(convertView, commentBean);
    }

    public void addComments(List<CommentEntity> datas) {
        this.mCommentBeans = datas;
        // A null list is still stored, which later stops bottom margins from being set, but the
        // existing rows are left untouched.
        if (datas == null) {
            return;
        }
        int childCount = getChildCount();
        int dataSize = datas.size();
        boolean result;
        /*数据集长度小于当前View数量,移除末尾的View,只保留dataSize的View*/
        if (childCount > dataSize) {
            // Example: 5 rows and 3 comments removes 2 rows starting at index 3. Each removal goes
            // into the pool through onChildViewRemoved.
            removeViewsInLayout(dataSize, childCount - dataSize);
        }


        for (int i = 0; i < dataSize; i++) {
            // childCount is the count from before any trimming; when rows were trimmed, every
            // index below dataSize still has a row to rebind.
            result = i < childCount;
            View convertView = null;
            if (result == true) {
                convertView = getChildAt(i);
            }
            CommentEntity commentBean = datas.get(i);
            if (convertView == null) {
                convertView = COMMENT_TEXT_POOL.get();
                if (convertView == null) {
                    // Rows are filled in index order, so a new row's index i always equals the
                    // current child count and it is appended at the end.
                    addViewInLayout(makeCommentItemView(commentBean, i), i, generateMarginLayoutParams(i), true);
                } else {
                    addCommentItemView(convertView, commentBean, i);
                }
            } else {
                updateCommentData(convertView, commentBean, i);
            }

        }
        // One layout request covers all the in-layout adds and removals above.
        requestLayout();
    }

    // ViewGroup.OnHierarchyChangeListener
    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    // ViewGroup.OnHierarchyChangeListener
    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Every removed child is kept in the weak pool.
        COMMENT_TEXT_POOL.put(child);
    }

    public void setOnCommentItemClickListener(CommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }
    public void setPosition(int position){
        this.itemPosition = position;
    }
    /**
     * Rebinds only the row at position, and only when that row exists; margins are not recomputed.
     * datas must hold an entry at that position, or get throws.
     */
    public void updateTargetComment(int position,List<CommentEntity> datas){
        int count = getChildCount();
        CommentEntity commentBean;
        View convertView;
        for(int i = 0; i < count; i++){
            if(i != position){
                continue;
            }

            convertView = getChildAt(i);
            commentBean = datas.get(i);
            if(commentBean != null && convertView != null){
                updateCommentData(convertView,commentBean,i);
                break;
            }
        }
        requestLayout();
    }

    public interface CommentItemClickListener {

        void onItemClick(View view, CommentEntity commentEntity,int position);

        void onItemLongClick(View view, CommentEntity commentEntity,int position);
    }
}
