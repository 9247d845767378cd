/*
 * Shows the thumbnail of an image or video message that is being replied to, inside the reply
 * header. initView looks up the thumbnail and progress views from the layout named by
 * getContentResId, and must run before setContent, which uses them. setContent reads the preview
 * URL and URI from the message attachment, then sizes and loads the thumbnail through
 * loadThumbnailImage and setImageSize. When only a URI is known and the attachment status is def
 * or fail, it also queues a download with AttachmentManager. Tapping the thumbnail hands the view
 * and the message to messageListener.onImageClick.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.view.MsgThumbImageView;
import com.im.vt.utils.BitmapDecoder;
import com.im.vt.utils.ImageUtil;

import java.io.File;

/**
 * 回复的图片消息视图
 */
public class ReplyImageView extends ReplyHeaderContentView {
    private ProgressBar message_item_thumb_progress_bar;
    private TextView message_item_thumb_progress_text;
    private ImageView iv_start;
    protected View view;
    private MsgThumbImageView msgThumbImageView;


    public ReplyImageView(Context context) {
        this(context, null);
    }

    /**
     * Static accessor for the given instance's thumbnail, used by the click listener to pass the
     * view on to onImageClick.
     */
    public static MsgThumbImageView getMsgThumbImageView(ReplyImageView replyImageView) {
        return replyImageView.msgThumbImageView;
    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_image;
    }

    @Override
    public void initView(View itemView) {
        msgThumbImageView = itemView.findViewById(R.id.message_item_thumb_thumbnail);
        message_item_thumb_progress_bar = itemView.findViewById(R.id.message_item_thumb_progress_bar);
        message_item_thumb_progress_text = itemView.findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    public void setContent(ChatInfo chat, IMMessage msg) {
        // Both start empty, so TextUtils.isEmpty below treats a missing attachment or preview as
        // having no URL or URI.
        String thumbPath = "";
        String mimeType = "";
        // Any type other than image is handled as a video, and its attachment is cast to
        // VideoAttachment.
        if (msg.getMsgType() == MsgType.image) {
            ImageAttachment imageResource = (ImageAttachment) msg.getMsgAttachment();
            if (imageResource != null && imageResource.getPreview() != null) {
                thumbPath = imageResource.getPreview().getUrl();
            }
            if (imageResource != null && imageResource.getPreview() != null) {
                mimeType = imageResource.getPreview().getUri();
            }
        } else {
            VideoAttachment imageResource = (VideoAttachment) msg.getMsgAttachment();
            thumbPath = imageResource.getImgUrl();
            mimeType = imageResource.getPreview().getUri();
        }


        // A non-empty preview URL loads the thumbnail directly; with only a URI, it loads and
        // queues a download, but only while the status is def or fail; with neither, nothing is
        // loaded.
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(msg);
        } else if (!TextUtils.isEmpty(mimeType) && (msg.getAttachStatus() == AttachStatus.def || msg.getAttachStatus() == AttachStatus.fail)) {
            loadThumbnailImage(msg);
            // 没下载过，开启下载任务
            AbsModel.getInstance(AttachmentManager.class).addImgVideoDownloadTask(msg, true);
        }

        // A new listener replaces the old one on each bind, so the click always reports the
        // message from the latest setContent call.
        msgThumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageListener != null) {
                    messageListener.onImageClick(getMsgThumbImageView(ReplyImageView.this), msg);
                }
            }
        });
    }

    /**
     * Images take the attachment URL and extension, videos the cover image URL and the preview
     * extension. Sizing runs before loading, and the max edge is passed as both bounds. A null URL
     * falls back to the default drawable.
     */
    private void loadThumbnailImage(IMMessage msg) {
        String url = "";
        String Extension = "";
        if (msg.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) msg.getMsgAttachment();
            url = attachment.getUrl();
            Extension = attachment.getExt();
        } else if (msg.getMsgType() == MsgType.video) {
            VideoAttachment videoAttachment = (VideoAttachment) msg.getMsgAttachment();
            url = videoAttachment.getImgUrl();
            Extension = videoAttachment.getPreview().getExt();
        }
        setImageSize(msg, false);
        if (url != null) {
            msgThumbImageView.loadAsPath(url, getImageMaxEdge(), getImageMaxEdge(), maskBg(), Extension);
        } else {
            msgThumbImageView.loadAsResource(R.drawable.ic_defalut_img, maskBg());
        }
    }

    /**
     * Constant 0, passed as the mask argument to both load calls.
     */
    private int maskBg() {
        return 0;
    }

    /**
     * 设置缩略图大小
     * isDetail 是不是详情显示，
     */
    private void setImageSize(IMMessage message, boolean isDetail) {
        // Width and height come from the attachment; the file bounds are decoded only when no size
        // was set, which happens only for types other than image and video. Only the thumbnail's
        // layout params change.
        String path = "";
        int[] size = null;
        if (message.getMsgType() == MsgType.image) {
            ImageAttachment attachment = (ImageAttachment) message.getMsgAttachment();
            size = new int[]{attachment.getWidth(), attachment.getHeight()};
            path = attachment.getUrl();
        } else if (message.getMsgType() == MsgType.video) {
            VideoAttachment videoAttachment = (VideoAttachment) message.getMsgAttachment();
            path = videoAttachment.getImgUrl();
            size = new int[]{videoAttachment.getPreview().getWidth(), videoAttachment.getPreview().getHeight()};
        }
        if (path != null && size == null) {
            File file = new File(path);
            size = BitmapDecoder.decodeBound(file);
        }
        ImageUtil.ImageSize imageSize = null;
        if (size != null) {
            // Thumbnail mode keeps the size between getImageMinEdge and getImageMaxEdge; detail
            // mode keeps the aspect ratio within the screen width minus 50dp.
            if (!isDetail) {
                // 最大最小区间的尺寸
                imageSize = ImageUtil.getThumbnailDisplaySize(size[0], size[1], getImageMaxEdge(), getImageMinEdge());
            } else {
                int maxWidth = Utils.getScreenWidth() - Utils.dip2px(50);
                // 按照原始尺寸的比例调整
                imageSize = ImageUtil.getImageDisplaySize(size[0], size[1], maxWidth);
            }
            setLayoutParams(imageSize.width, imageSize.height, msgThumbImageView);
        }
    }

    /**
     * On a 1080 px wide screen, 1080 × 0.37333 = 403.2, truncated to 403 px.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * 0.37333333333333335);
    }

    /**
     * On a 1080 px wide screen, 1080 × 0.24 = 259.2, truncated to 259 px.
     */
    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * 0.24);
    }

    /**
     * 修改view大小
     */
    public void setLayoutParams(int width, int height, View... views) {
        // Each view gets the same width and height, and must already have layout params; otherwise
        // getLayoutParams returns null and the assignment fails.
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public ReplyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callback shape that receives the tapped thumbnail view together with its message.
     */
    public interface ImageClickListener {

        void onImageClick(MsgThumbImageView imageView, IMMessage message);
    }


}
