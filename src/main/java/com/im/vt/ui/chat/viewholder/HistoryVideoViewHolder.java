/*
 * Shows a video or file message in a history grid with a preview image, a duration label and a
 * selection mark. Mark taps, taps on the whole cell and long presses are reported to a
 * HistoryActionListener by adapter position. hasChioce shows or hides the mark and picks its
 * drawable. Each listener checks for null, so the holder works without one.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.common.util.DateUtil;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.listener.HistoryActionListener;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;

public class HistoryVideoViewHolder extends BaseViewHolder<IMMessage> {
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    public HistoryActionListener actionListener;
    public HistoryVideoViewHolder(ViewGroup viewGroup, HistoryActionListener actionListener) {
        super(viewGroup, R.layout.item_file_video);
        ButterKnife.bind(this, itemView);
        this.actionListener = actionListener;
    }

    @Override
    public void hasChioce(boolean isChoice, boolean cur) {
        super.hasChioce(isChoice, cur);
        // isChoice shows the mark and cur picks the drawable. For example, (true, true) shows the
        // selected icon, and (false, any) hides the mark.
        if (isChoice) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (cur) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(IMMessage item) {
        super.setData(item);
        // These defaults apply when the message is not a video. Duration then stays 0, and the
        // label shows DateUtil.formatMs(0).
        String url = null;
        long duration = 0;
        String ext = "";
        // A video message takes its cover image URL and its duration from the VideoAttachment. Any
        // other type is cast to FileAttachment and shows its file URL, and the cast throws
        // ClassCastException for other attachment types.
        if (item.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) item.getMsgAttachment();
            url = attachment.getImgUrl();
            attachment.getVideoUrl();
            ext = attachment.getVideo().getExt();
            duration = attachment.getVideo().getDuration();
        } else {
            FileAttachment attachment = (FileAttachment) item.getMsgAttachment();
            url = attachment.getUrl();
            ext = attachment.getExt();
        }
        // The duration read from the attachment is passed to DateUtil.formatMs as it is.
        tvDuration.setText(DateUtil.formatMs(duration));
        GlideManager.loadImage(getContext(), url, ivPicture);
        checkboxItemFileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read at tap time. It can be NO_POSITION (-1) if the item has
                    // been removed.
                    actionListener.onChoice(getAdapterPosition());
                }
            }
        });

        // Taps anywhere on the cell, not only on the picture, go to onContentClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentClick(itemView, getAdapterPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentLongClick(itemView, getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            }
        });
    }
}
