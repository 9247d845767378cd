/*
 * Extends the favorite image view with a duration label and a start button for videos. It supplies
 * its own layout and extra view lookups through the parent's getLayout and initView hooks. After
 * the parent has bound the preview, it fills in the duration and, in original mode, forwards
 * start-button clicks to PlayListener.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.VideoAttachment;

public class FavoriteVideoView extends FavoriteImageView {

    private TextView tv_duration;

    private ImageView iv_start;
    public PlayListener playListener;

    public FavoriteVideoView(Context context) {
        this(context, null);
    }

    public FavoriteVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.item_favorite_video;
    }

    /**
     * Runs inside the parent constructor. iv_start and tv_duration have no initializers, so the
     * values set here survive once this class's constructor body runs.
     */
    @Override
    public void initView(View view) {
        iv_start = view.findViewById(R.id.iv_start);
        tv_duration = view.findViewById(R.id.tv_duration);
    }

    @Override
    public void setContent(FavoriteItem favoriteItem, boolean original) {
        super.setContent(favoriteItem, original);

        VideoAttachment videoAttachment = (VideoAttachment) favoriteItem.getMsgAttachment();
        // The video's duration is formatted by DateUtil.formatMs; the cast requires a video
        // attachment.
        tv_duration.setText(DateUtil.formatMs(videoAttachment.getVideo().getDuration()));
        // As with the parent's image click, the start button reacts only in original mode.
        if (original) {
            iv_start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playListener != null)
                        playListener.onPlay(v, favoriteItem);
                }
            });
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public interface PlayListener {
        void onPlay(View view, FavoriteItem favoriteItem);
    }
}
