/*
 * Shows an image message in a history grid with a selection mark. Taps on the mark, taps on the
 * image and long presses on the image are reported to a HistoryActionListener by adapter position.
 * hasChioce controls the mark. The listeners are set again in each setData call, and each one
 * checks for a null listener, so the holder works without one.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.listener.HistoryActionListener;
import com.im.vt.ui.chat.msg.IMMessage;

public class HistoryImageViewHolder extends BaseViewHolder<IMMessage> {
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.checkbox_item_file_list)
    ImageView cbCheck;
    public HistoryActionListener actionListener;
    public HistoryImageViewHolder(ViewGroup viewGroup, HistoryActionListener actionListener) {
        super(viewGroup, R.layout.item_file_image);
        this.actionListener = actionListener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean isChoice, boolean cur) {
        super.hasChioce(isChoice, cur);
        // isChoice shows the mark and cur picks the drawable. For example, (true, false) shows the
        // unselected border circle, and (false, any) hides the mark.
        if (isChoice) {
            cbCheck.setVisibility(View.VISIBLE);
            if (cur) {
                cbCheck.setImageResource(R.drawable.ic_selected);
            } else {
                cbCheck.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            cbCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(IMMessage imMessage) {
        super.setData(imMessage);
        // The cast assumes a FileAttachment, and another attachment type throws
        // ClassCastException.
        FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
        GlideManager.loadImage(getContext(), attachment.getUrl(), ivPicture);
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read at tap time, so it follows the adapter's current order.
                    // It can be NO_POSITION (-1) if the item was just removed.
                    actionListener.onChoice(getAdapterPosition());
                }
            }
        });

        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentClick(ivPicture, getAdapterPosition());
                }
            }
        });

        ivPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentLongClick(ivPicture, getAdapterPosition());
                }

                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            }
        });
    }
}
