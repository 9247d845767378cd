/*
 * Extends the thumbnail message row for videos. It adds a bottom banner with the duration and file
 * size, kept as wide as the thumbnail, and forwards thumbnail taps to the listener. The thumbnail
 * source is the path it is given.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DateUtil;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.VideoAttachment;

public class VideoMsgViewHolder extends ThumbMsgViewHolder {
    private TextView tv_duration;
    private TextView tv_fileSize;
    private LinearLayout ll_bottom_banner;

    public VideoMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_video;
    }

    @Override
    public void inflateContentView() {
        // Runs the thumbnail holder's view lookup first so that thumbnail exists before the
        // listener is set.
        super.inflateContentView();
        tv_duration = (TextView) $(R.id.tv_duration);
        tv_fileSize = (TextView) $(R.id.tv_fileSize);
        ll_bottom_banner = (LinearLayout) $(R.id.ll_bottom_banner);
        
        // Forwards the tap only when a listener is set.
        thumbnail.setOnClickListener(v -> {
            if (messageListener != null)
                messageListener.onContentClick(v, message);
        });

        // Duration and size are filled here rather than in a bind step; the cast expects a
        // VideoAttachment.
        VideoAttachment msgAttachment = (VideoAttachment) message.getMsgAttachment();
        // The duration is formatted from milliseconds with DateUtil.formatMs, and the size with
        // FileSizeUtil.
        tv_duration.setText(DateUtil.formatMs(msgAttachment.getVideo().getDuration()));
        tv_fileSize.setText(FileSizeUtil.FormetFileSize(msgAttachment.getVideo().getSize()));
    }


    @Override
    public void setImageSize(int width, int height) {
        //设置底部播放条的宽度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_bottom_banner.getLayoutParams();
        layoutParams.width = width;
        ll_bottom_banner.setLayoutParams(layoutParams);
    }

    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }

}
