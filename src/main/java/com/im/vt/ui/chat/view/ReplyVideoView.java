/*
 * Reuses the image reply view for video messages and adds a play icon and a duration label from
 * its own layout. The parent handles thumbnail loading, downloading and thumbnail clicks, and this
 * class only adds the duration text and the play-icon click.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.IMMessage;

public class ReplyVideoView extends ReplyImageView {

    private ImageView iv_start;
    private TextView tv_duration;


    public ReplyVideoView(Context context) {
        this(context, null);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_video;
    }

    /**
     * super runs first so the thumbnail and progress views are found; the video layout must
     * contain the same ids the parent looks up.
     */
    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        iv_start = itemView.findViewById(R.id.iv_start);
        tv_duration = itemView.findViewById(R.id.tv_duration);
    }

    @Override
    public void setContent(ChatInfo chat, IMMessage msg) {
        super.setContent(chat, msg);
        VideoAttachment attachment = (VideoAttachment) msg.getMsgAttachment();
        // The attachment is cast to VideoAttachment without a check, and its duration is formatted
        // by DateUtil.formatMs.
        tv_duration.setText(DateUtil.formatMs(attachment.getVideo().getDuration()));
        // Tapping the play icon goes to onContentClick, while tapping the thumbnail still goes to
        // onImageClick through the parent.
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageListener != null) {
                    messageListener.onContentClick(v, msg);
                }
            }
        });
    }

    public ReplyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
