/*
 * Base for image and video message rows that show a thumbnail with a transfer progress overlay.
 * bindContentView takes a thumbnail url, uri and extension from the ImageAttachment or
 * VideoAttachment. It sizes and loads the thumbnail through loadThumbnailImage, then refreshStatus
 * sets the failure alert, play icon and progress overlay from the attachment status, and may queue
 * an auto download. Subclasses supply thumbFromSourceFile to turn the url into the path that is
 * loaded, and they can override setImageSize(int, int) to react to the computed display size.
 */
package com.im.vt.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.AttachmentManager;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.MsgThumbImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.BitmapDecoder;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.MessageUtils;

import java.io.File;

public abstract class ThumbMsgViewHolder extends BaseMsgViewHolder {
    private static final String TAG = "ThumbMsgViewHolder";

    protected MsgThumbImageView thumbnail;
    protected View progressCover;
    protected TextView progressLabel;
    protected ImageView iv_start;

    public ThumbMsgViewHolder(ViewGroup adapter) {
        super(adapter);
    }


    /**
     * Half the screen width, for example 540 on a 1080-wide screen. It serves as the upper bound
     * for display sizing and as both target edges when loading.
     */
    public static int getImageMaxEdge() {
        return (int) (0.5 * Utils.getScreenWidth());
    }


    /**
     * One third of the screen width, truncated by the cast; for example, 360 on a 1080-wide
     * screen.
     */
    public static int getImageMinEdge() {
        return (int) (1.0 / 3 * Utils.getScreenWidth());
    }

    /**
     * Sizes the view before loading so the image fits its final bounds. A null path shows the
     * default placeholder. When the chat is flagged as a media risk, a warning image replaces the
     * real thumbnail.
     */
    private void loadThumbnailImage(String thumbPath, boolean fromLocal, String extension) {
        setImageSize(thumbPath);

        if (thumbPath != null) {
            if (getChatInfo().isMediaRisk()) {
                thumbnail.loadAsResource(R.drawable.ic_risk_see_img, maskBg());
            } else {
                thumbnail.loadAsPath(thumbPath, getImageMaxEdge(), getImageMaxEdge(), maskBg(), extension);
            }
        } else {
            thumbnail.loadAsResource(R.drawable.ic_defalut_img, maskBg());
        }
    }

    @Override
    public int leftBackground() {
        return -1;
    }

    @Override
    public int rightBackground() {
        return -1;
    }

    private int maskBg() {
        return R.drawable.shape_message_item_round_bg;
    }

    /**
     * Hook called with the final display size right after the thumbnail's layout params are set;
     * it does nothing here.
     */
    public void setImageSize(int width, int height) {

    }

    /**
     * Prefers dimensions stored in the attachment, using the preview's for video, and treats a
     * zero width or height as unknown. Only then does it decode bounds from the file at thumbPath.
     * With neither source available, the layout params are left unchanged.
     */
    private void setImageSize(String thumbPath) {
        int[] bounds = null;
        if (message.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) message.getMsgAttachment();
            if (attachment.getWidth() != 0 && attachment.getHeight() != 0) {
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }else if(message.getMsgType() == MsgType.video){
            VideoAttachment attachment = (VideoAttachment)message.getMsgAttachment();
            if (attachment.getPreview().getWidth() != 0 && attachment.getPreview().getHeight() != 0) {
                bounds = new int[]{attachment.getPreview().getWidth(), attachment.getPreview().getHeight()};
            }
        }
        boolean hasSize = bounds != null;
        int[] viewBounds = bounds;
        if (thumbPath != null && !hasSize) {
            File file = new File(thumbPath);
            viewBounds = BitmapDecoder.decodeBound(new File(thumbPath));
        }
        if (viewBounds != null) {
            // Converts the source size using the max and min edges, then applies the result both
            // to the thumbnail's layout and to the hook.
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(
                    viewBounds[0],
                    viewBounds[1],
                    getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);
            setImageSize(imageSize.width, imageSize.height);
        }
    }


    /**
     * The alert button shows only for outgoing messages whose attachment or send failed. The play
     * icon is hidden first and shown again only when the thumbnail file exists and the chat is not
     * a media risk, so a reused row never keeps a stale icon.
     */
    private void refreshStatus(String thumbPath, String extension) {
        if (message.getMsgDirect() == MsgDirect.Out
                &&(message.getAttachStatus() == AttachStatus.fail
                ||message.getMsgStatus()== MsgStatus.fail)) {
            alertButton.setVisibility(View.VISIBLE);
        } else {
            alertButton.setVisibility(View.GONE);
        }

        if (iv_start != null) {
            iv_start.setVisibility(View.GONE);
        }

        // In the def state with auto download allowed, the status becomes transferring before the
        // task is queued, and the overlay is left untouched in this pass. Without auto download,
        // the thumbnail file is checked the same way as in the fail case.
        if (message.getAttachStatus() == AttachStatus.def) {
            if(MessageUtils.isCanAutoDownloadMedia(context)){
                message.setAttachStatus(AttachStatus.transferring);
                AbsModel.getInstance(AttachmentManager.class).addAutoDownloadTask(
                        message,
                        true,
                        null);
            }else {
                if(TextUtils.isEmpty(thumbPath)) {
                    thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
                }else if(!new File(thumbPath).exists()) {
                    thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
                }else if (iv_start != null && !getChatInfo().isMediaRisk()) {
                    iv_start.setVisibility(View.VISIBLE);
                }
            }
        } else if (message.getAttachStatus() == AttachStatus.fail) {
            // A failed transfer hides the overlay. An empty path or a missing file shows the error
            // image, and an existing file shows the play icon.
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
            if (TextUtils.isEmpty(thumbPath)){
                thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
            } else if(!new File(thumbPath).exists()) {
                thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
            }else if (iv_start != null && !getChatInfo().isMediaRisk()) {
                iv_start.setVisibility(View.VISIBLE);
            }
        } else if (message.getAttachStatus() == AttachStatus.transferring) {
            // During transfer, a missing thumbnail shows the default image rather than the error
            // image, and the overlay stays visible with a percentage.
            if(TextUtils.isEmpty(thumbPath)) {
                thumbnail.loadAsResource(R.drawable.ic_defalut_img, maskBg());
            }else if(!new File(thumbPath).exists()) {
                thumbnail.loadAsResource(R.drawable.ic_defalut_img, maskBg());
            }
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            if (message.getAttachProgress() != null) {
                // Fraction transferred, for example 512 / 2048 = 0.25. A total of 0 gives 0.
                float progress = message.getAttachProgress().getTotal() > 0 ? (float) message.getAttachProgress().getTransferred() / message.getAttachProgress().getTotal() : 0f;
                progressLabel.setText(AppUtil.getPercentString(progress));
            } else {
                // With no progress object yet, the label starts at 0%.
                progressLabel.setText("0%");
            }
        } else {
            // Only transferred gets the file check; any other status falls through and just hides
            // the overlay.
            if(message.getAttachStatus() == AttachStatus.transferred){
                if(TextUtils.isEmpty(thumbPath)) {
                    thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
                }else if(!new File(thumbPath).exists()) {
                    thumbnail.loadAsResource(R.drawable.ic_error_img, maskBg());
                }else if (iv_start != null && !getChatInfo().isMediaRisk()) {
                    iv_start.setVisibility(View.VISIBLE);
                }
            }
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindContentView() {
        // Empty strings rather than null, so the isEmpty checks below simply skip loading when the
        // type is neither image nor video.
        String thumbUrl = "";
        String thumbnailuri = "";
        String extension = "";
        MsgAttachment attachment = message.getMsgAttachment();
        if(message.getMsgType() == MsgType.image) {
            ImageAttachment thumbContent = (ImageAttachment) attachment;
            // An image uses its own url when present, otherwise its preview's. When there is no
            // preview either, the last branch takes the image's own fields again.
            if (!TextUtils.isEmpty(thumbContent.getUrl())) {
                thumbUrl = thumbContent.getUrl();
                thumbnailuri = thumbContent.getUri();
                extension = thumbContent.getExt();
            } else if (thumbContent.getPreview() != null) {
                thumbUrl = thumbContent.getPreview().getUrl();
                thumbnailuri = thumbContent.getPreview().getUri();
                extension = thumbContent.getPreview().getExt();
            } else {
                thumbUrl = thumbContent.getUrl();
                thumbnailuri = thumbContent.getUri();
                extension = thumbContent.getExt();
            }
        }else if(message.getMsgType() == MsgType.video){
            // A video takes its url from getImgUrl and its uri and extension from its preview.
            VideoAttachment attachment1 = (VideoAttachment)attachment;
            thumbUrl = attachment1.getImgUrl();
            thumbnailuri = attachment1.getPreview().getUri();
            extension = attachment1.getPreview().getExt();
        }
        LogUtil.d(TAG, "bindContentView : "+message.getAttachStatus());
        // A url is turned into a path by thumbFromSourceFile. With only a uri, a null path is
        // passed, which still sizes from stored dimensions and shows the default image.
        if (!TextUtils.isEmpty(thumbUrl)) {
            loadThumbnailImage(thumbFromSourceFile(thumbUrl), true, extension);
        } else if (!TextUtils.isEmpty(thumbnailuri)) {
            loadThumbnailImage(null, true, extension);
        }

        // Runs after loading, so any status image such as the error image replaces the thumbnail
        // just loaded.
        refreshStatus(thumbUrl,extension);
        thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageListener != null) {
                    return messageListener.onContentLongClick(thumbnail, message, getAdapterPosition());
                }
                return false;
            }
        });
    }

    @Override
    public void inflateContentView() {
        // progressBar is inherited but assigned from this layout. refreshStatus uses every view
        // here without null checks except iv_start.
        thumbnail = (MsgThumbImageView) $(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) $(R.id.message_item_thumb_progress_bar);
        progressCover = $(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) $(R.id.message_item_thumb_progress_text);
        iv_start = (ImageView) $(R.id.iv_start);
    }

    /**
     * Returns the path that loadThumbnailImage loads and sizes; a null result shows the default
     * image.
     */
    public abstract String thumbFromSourceFile(String path);
}
