/*
 * Shows an emoticon chat message as a sized thumbnail. bindContentView reads the uri and ext from
 * the EmoticonAttachment, sizes and loads the thumbnail, updates the failure alert, and sends
 * clicks to onImageClick and long clicks to onContentLongClick. When the stored width or height
 * reaches 80 dp, the stored size is used directly. Otherwise, if there is a path, Glide decodes
 * the image and its width is clamped to 80–180 dp before the size is capped by getImageMaxEdge.
 * Both bubble background methods return -1.
 */
package com.im.vt.ui.chat.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.util.Utils;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.listener.MessageListener;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.MsgThumbImageView;
import com.im.vt.utils.ImageUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class EmoticonMsgViewHolder extends BaseMsgViewHolder {

    private static final String TAG = "ThumbMsgViewHolder";

    // 图片消息内容显示最大尺寸（单位px）
    public static int getImageMaxEdge() {
        // For example, a 1080 px wide screen gives (int)(1080 × 0.37333…) = 403 px.
        return (int) (Utils.getScreenWidth() * 0.37333333333333335);
    }

    protected MsgThumbImageView thumbnail;

    public EmoticonMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContentView() {
        String url = null;
        String thumbPath = null;
        MsgAttachment msgAttachment = message.getMsgAttachment();
        // For any other message type the path stays null, so no image is requested and the size is
        // computed from 0 × 0.
        if (message.getMsgType() == MsgType.emoticon) {
            FileAttachment fileAttachment = (EmoticonAttachment) msgAttachment;
            thumbPath = fileAttachment.getUri();
            // The attachment's ext value is what is passed along as the url.
            url = fileAttachment.getExt();
        }
        loadThumbnailImage(thumbPath, true, url);
        // The alert is refreshed on every bind because recycled holders keep the previous
        // message's alert visibility.
        refreshStatus();
        thumbnail.setOnLongClickListener(view -> {
            // The listener is copied to a local so the null check and the call see the same value.
            MessageListener messageListener = this.messageListener;
            if (messageListener != null) {
                return messageListener.onContentLongClick(thumbnail, message, getAdapterPosition());
            } else {
                return false;
            }
        });
        thumbnail.setOnClickListener(view -> {
            MessageListener messageListener = this.messageListener;
            if (messageListener != null) {
                messageListener.onImageClick(thumbnail, message);
            }
        });
    }

    @Override
    public int getContentResId() {
        return com.im.vt.R.layout.item_msg_emoticon;
    }

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) $(com.im.vt.R.id.message_item_thumb_thumbnail);
    }

    @Override
    public int leftBackground() {
        // -1 is returned here, and for the right side below, where the other holders return a
        // drawable id.
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    private int maskBg() {
        return com.im.vt.R.drawable.shape_message_item_round_bg;
    }

    private void loadThumbnailImage(String thumbPath, boolean hasDefaultThumb, String url) {
        // Sizing runs before the image is loaded, and it runs even when the path is null.
        setImageSize(thumbPath);
        if (thumbPath != null)
            thumbnail.loadUrl(thumbPath);
    }

    private void refreshStatus() {
        // Only outgoing messages show the alert, and only when the attachment or the message
        // itself has failed.
        if (message.getMsgDirect() == MsgDirect.Out
                && (message.getAttachStatus() == AttachStatus.fail || message.getMsgStatus() == MsgStatus.fail)) {
            alertButton.setVisibility(View.VISIBLE);
        } else {
            alertButton.setVisibility(View.GONE);
        }
    }

    private void setImageSize(String thumbPath) {
        int width = 0;
        int height = 0;
        // use thumb size
        if (message.getMsgType() == MsgType.emoticon) {
            EmoticonAttachment attachment = (EmoticonAttachment) message.getMsgAttachment();
            // Both stored dimensions have to be non-zero; otherwise both stay 0 and the
            // smaller-than-minimum branch below applies.
            if (attachment.getWidth() != 0 && attachment.getHeight() != 0) {
                width = attachment.getWidth();
                height = attachment.getHeight();
            }
        }
        // Converts with the current screen density; at 3.0 this gives 240 px and 540 px.
        int minWidth = QMUIDisplayHelper.dp2px(80);
        int maxWidth = QMUIDisplayHelper.dp2px(180);
        // The bitmap is fetched only when both known dimensions are under 80 dp and there is a
        // path to load.
        if (thumbPath != null && (width < minWidth) && (height < minWidth)) {
            // Loads finish asynchronously and the holder may be rebound by then. Each callback
            // compares the current message with this captured one and ignores stale results.
            final Object boundMessage = message;
            Glide.with(context)
                    .asBitmap()
                    .load(thumbPath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (message != boundMessage) {
                                return;
                            }
                            // On a failed load the error image replaces the thumbnail, and the
                            // layout size stays as it was.
                            thumbnail.setImageResource(com.im.vt.R.mipmap.ic_img_error);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (message != boundMessage) {
                                return;
                            }
                            float targetWidth;
                            int targetHeight;
                            int resourceWidth = resource.getWidth();
                            int resourceHeight = resource.getHeight();
                            // Width-to-height ratio of the decoded bitmap, used to keep the
                            // proportions after the width is clamped.
                            float rate = (float) resourceWidth / (float) resourceHeight;
                            // At density 3.0, a 120 × 60 px bitmap gives rate 2 and a width raised
                            // to 240 px, so the height becomes 240 / 2 = 120 px. A 900 px wide
                            // bitmap is held to 540 px.
                            targetWidth = Math.min(Math.max(resourceWidth, minWidth), maxWidth);
                            targetHeight = (int) (targetWidth / rate);
                            // The clamped size is then capped against getImageMaxEdge() before it
                            // is applied to the thumbnail.
                            ImageUtil.ImageSize size = ImageUtil.getEmotionDisplaySize(targetWidth, targetHeight, getImageMaxEdge());
                            setLayoutParams(size.width, size.height, thumbnail);
                        }
                    });
        } else {
            // Uses the stored size as it is; with no known size and no path, this is called with 0
            // × 0.
            ImageUtil.ImageSize size = ImageUtil.getEmotionDisplaySize(width, height, getImageMaxEdge());
            setLayoutParams(size.width, size.height, thumbnail);
        }
    }
}
