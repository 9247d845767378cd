package com.im.vt.ui.discovery.listener;

import com.im.vt.model.entity.BlogVideoItem;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Actions fired from a blog video item. CircleSection implements every method as a no-op.
 */
public interface VideoActionListener {

    /**
     * 点赞动作
     * @param currentPosition 当前播放位置
     * @param videoItem 播放资源
     */
    void like(int currentPosition, BlogVideoItem videoItem);


    /**
     * Called with the same position and item arguments as like.
     */
    void collect(int currentPosition, BlogVideoItem videoItem);

    /**
     * 点评动作
     * @param videoItem item
     */
    void comment(BlogVideoItem videoItem, boolean isShow);

    /**
     * 转发
     * @param videoItem 播放资源
     */
    void forward(BlogVideoItem videoItem);
    /**
     * @param videoItem 播放资源
     */
    void more(int currentPosition, BlogVideoItem videoItem);
    /**
     * 跳转用户
     * @param videoItem 播放资源
     */
    void toUserInfo(BlogVideoItem videoItem);


    /**
     * Hands over the GSY player instance itself, not a video item.
     */
    void play(GSYBaseVideoPlayer videoPlayer);

}
