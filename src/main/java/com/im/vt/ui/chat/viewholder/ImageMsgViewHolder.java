/*
 * An image message cell that reuses the thumbnail handling of ThumbMsgViewHolder with its own
 * layout. A tap on the thumbnail is reported through onImageClick.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.ViewGroup;

import com.im.vt.R;

public class ImageMsgViewHolder extends ThumbMsgViewHolder {

    public ImageMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        // The listener is attached after super.bindContentView, so the base class has already
        // bound the thumbnail.
        thumbnail.setOnClickListener(view -> {
            if (messageListener != null) {
                messageListener.onImageClick(thumbnail, message);
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_image;
    }

    @Override
    public void inflateContentView() {
        super.inflateContentView();
    }

    /**
     * Returns the path unchanged, so the source image itself serves as the thumbnail.
     */
    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }
}
