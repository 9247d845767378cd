package com.im.vt.ui.discovery.listener;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;

import java.util.List;

/**
 * @Description: 点击回调接口
 */
public interface MomentListener {
    /**
     * Passes the tapped thumbnail, the image views keyed in a SparseArray, the files behind them
     * and the moment they belong to.
     */
    void onThumbPictureClick(ImageView itemImgs, SparseArray<ImageView> imgFileNames, List<FileInfo> fileList, FriendMomentInfo momentInfo);
    /**
     * @param v          点击的View
     * @param position   View所在条目的position
     * @param momentInfo
     */
    void comment(View v, int position, FriendMomentInfo momentInfo);

    /**
     * @param position:    item的position，可根据它获取当前item
     * @param commentView: 评论控件最外层view，可根据它获取子控件
     */
    void onChildCommentsClick(int position, View commentView, CommentEntity commentData, int type);

    /**
     * 动态点赞
     *
     * @param position:    动态的位置
     * @param momentInfo
     */
    void momentLike(int position, FriendMomentInfo momentInfo);
}
