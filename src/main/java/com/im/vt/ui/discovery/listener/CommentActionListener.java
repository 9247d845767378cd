/*
 * Callback contract for actions on the comments inside a list item: opening, liking, refreshing or
 * loading more child comments, tapping a child comment's user and long-pressing a child comment.
 * Every method receives the item position, and the child-level methods also receive a
 * childPosition, so an implementer can find both the item and the child.
 */
package com.im.vt.ui.discovery.listener;

import android.view.View;

import com.im.vt.model.entity.CommentEntity;

/**
 * @Description: 评论动作接口
 */
public interface CommentActionListener {
    /**
     * @param position:    item的position，可根据它获取当前item
     * @param commentView: 评论控件最外层view，可根据它获取子控件
     */
    void onChildCommentsClick(int position, View commentView, CommentEntity commentData, int commentPosition);

    /**
     * 评论点赞
     *
     * @param position:         评论所在动态的位置
     * @param commentEntityInfo
     * @param isLike
     */
    void commentLike(int position, CommentEntity commentEntityInfo, boolean isLike);

    void childCommentsLoadMore(int position, View view, CommentEntity commentEntity);

    void childCommentsRefresh(int position, View view, CommentEntity commentEntity);

    void onChildUserClick(int position, View textView, CommentEntity commentEntity, int childPosition);

    void onChildCommentsLongClick(int position, View view, CommentEntity commentEntity, int childPosition);
}
