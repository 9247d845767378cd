/*
 * Shows the preview of a favorited image or video, sized either as a thumbnail or as a wide
 * original, and reports clicks on it. setContent decides whether to load the preview from a local
 * file, to load it and queue its download, or to load nothing, based on the URL, URI and
 * attachment status. loadThumbnailImage sizes the image view through setImageSize and then loads
 * it. getLayout and initView are hooks that the constructor calls, so a subclass can inflate its
 * own layout and look up extra views.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.FavoreiteManager;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.favorite.FavoriteType;
import com.im.vt.utils.BitmapDecoder;
import com.im.vt.utils.ImageUtil;

import java.io.File;

public class FavoriteImageView extends FrameLayout {
    private MsgThumbImageView msgThumbImageView;
    private ProgressBar message_item_thumb_progress_bar;
    private TextView message_item_thumb_progress_text;
    /**
     * Set by setImageClickListener and called only from the click handler that setContent installs
     * in original mode.
     */
    public ImageClickListener imageClickListener;
    protected View view;

    public RecyclerArrayAdapter.OnItemClickListener onItemClickListener;

    private ImageView iv_start;

    public FavoriteImageView(Context context) {
        this(context, null);
    }

    public FavoriteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflate.inflate(getLayout(), this);
        init();

    }


    /**
     * Called from the constructor before init, so an override must not rely on the subclass's own
     * field initializers.
     */
    public int getLayout() {
        return R.layout.item_favorite_image;
    }

    /**
     * Hook run at the end of init, after the shared views are found; a subclass looks up its extra
     * views here.
     */
    public void initView(View v) {

    }

    public void init() {
        //init view
        msgThumbImageView = (MsgThumbImageView) view.findViewById(R.id.message_item_thumb_thumbnail);
        message_item_thumb_progress_bar = (ProgressBar) view.findViewById(R.id.message_item_thumb_progress_bar);
        message_item_thumb_progress_text = (TextView) view.findViewById(R.id.message_item_thumb_progress_text);

        initView(view);

    }

    /**
     * Thumbnail upper edge: 37.33% of the screen width, for example 403 px on a 1080-pixel-wide
     * screen.
     */
    public static int getImageMaxEdge() {
        return (int) (Utils.getScreenWidth() * 0.37333333333333335);
    }

    /**
     * Thumbnail lower edge: 24% of the screen width, for example 259 px on a 1080-pixel-wide
     * screen.
     */
    public static int getImageMinEdge() {
        return (int) (Utils.getScreenWidth() * 0.24);
    }

    private int maskBg() {
        return 0;
    }

    /**
     * Takes the pixel bounds from the image attachment or from the video preview, then resizes the
     * thumbnail view. If no bounds are found, the view keeps its current size.
     */
    private void setImageSize(FavoriteItem favoriteItem, boolean original) {
        int[] bounds = null;
        String path = "";
        if (favoriteItem.getType() == FavoriteType.image) {
            ImageAttachment imageAttachment = (ImageAttachment) favoriteItem.getMsgAttachment();
            bounds = new int[]{imageAttachment.getWidth(), imageAttachment.getHeight()};
            path = imageAttachment.getUrl();
        } else if (favoriteItem.getType() == FavoriteType.video) {
            VideoAttachment videoAttachment = (VideoAttachment) favoriteItem.getMsgAttachment();
            path = videoAttachment.getImgUrl();
            bounds = new int[]{videoAttachment.getPreview().getWidth(), videoAttachment.getPreview().getHeight()};
        }

        // When neither type supplied bounds, they are decoded from the file at path.
        if (path != null && bounds == null) {
            bounds = BitmapDecoder.decodeBound(new File(path));
        }
        ImageUtil.ImageSize imageSize;
        if (bounds != null) {
            if (!original)
                imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            else {
                // Original mode fits the image to the screen width minus 50dp. Thumbnail mode
                // keeps it between the min and max edges.
                imageSize = ImageUtil.getImageDisplaySize(bounds[0], bounds[1], Utils.getScreenWidth() - Utils.dip2px(50f));
            }
            setLayoutParams(imageSize.width, imageSize.height, msgThumbImageView);
        }
    }

    /**
     * Chooses the preview source and extension by item type. Sizing happens before loading, so the
     * image is drawn into a view that already has its final size.
     */
    private void loadThumbnailImage(FavoriteItem imMessage, boolean original) {
        // 预览图URL
        String to = "";
        // 图片格式
        String format = "";

        if (imMessage.getType() == FavoriteType.image) {
            ImageAttachment attachment = (ImageAttachment) imMessage.getMsgAttachment();
            to = attachment.getUrl();
            format = attachment.getExt();

        } else if (imMessage.getType() == FavoriteType.video) {
            VideoAttachment attachment = (VideoAttachment) imMessage.getMsgAttachment();
            to = attachment.getImgUrl();
            format = attachment.getPreview().getExt();

        }

        setImageSize(imMessage, original);

        // 显示预览图
        if (to != null) {
            // Original mode loads at the source size; thumbnail mode asks for at most a max-edge
            // square.
            if (original) {
                msgThumbImageView.loadAsPath(to, format);
            } else {
                msgThumbImageView.loadAsPath(to, getImageMaxEdge(), getImageMaxEdge(), maskBg(), format);
            }
        } else {
            // A null preview URL shows the error image in place of the preview.
            msgThumbImageView.loadAsResource(R.mipmap.ic_img_error, maskBg());
        }
    }

    /**
     * An image whose thumbnail URL is set and whose file exists locally is loaded straight away.
     * Otherwise, with a URI present, status def loads the preview and queues a download, and
     * status fail only loads. Any other status leaves the view untouched.
     */
    public void setContent(FavoriteItem favoriteItem, boolean original) {
        String url = "";
        String uri = "";

        if (favoriteItem.getType() == FavoriteType.image) {
            FileAttachment attachment = (FileAttachment) favoriteItem.getMsgAttachment();
            if (attachment != null) {
                url = attachment.getUrl();
                uri = attachment.getUri();
            }
        } else {
            VideoAttachment attachment = (VideoAttachment) favoriteItem.getMsgAttachment();
            url = attachment.getImgUrl();
            uri = attachment.getPreview().getUri();
        }

        // 本地已有预览图文件时直接显示
        if (!TextUtils.isEmpty(url)
                && AbsModel.getInstance(FavoreiteManager.class).checkThumbnailFileExists(favoriteItem)) {
            // 加载预览图
            loadThumbnailImage(favoriteItem, original);

        } else if (!TextUtils.isEmpty(uri)) {

            // Only the def status queues a download, so a failed item is not retried from here.
            if (favoriteItem.getAttachStatus() == AttachStatus.def) {

                loadThumbnailImage(favoriteItem, original);

                // 创建该附件的下载任务
                AbsModel.getInstance(FavoreiteManager.class).addDownloadTask(favoriteItem);
            } else if (favoriteItem.getAttachStatus() == AttachStatus.fail) {
                loadThumbnailImage(favoriteItem, original);
            }
        }

        // The click handler is attached only in original mode; thumbnails rely on the owner's
        // handling.
        if (original) {
            msgThumbImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(getMsgThumbImageView(FavoriteImageView.this), favoriteItem);
                }
            });
        }
    }

    /**
     * Static accessor that gives the image click callback the inner thumbnail view.
     */
    public static MsgThumbImageView getMsgThumbImageView(FavoriteImageView parenView) {
        return parenView.msgThumbImageView;
    }

    /**
     * Gives every passed view the same width and height. Each view must already have layout
     * params.
     */
    public void setLayoutParams(int w, int h, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = w;
            params.height = h;
            v.setLayoutParams(params);
        }
    }

    public interface ImageClickListener {
        void onImageClick(MsgThumbImageView msgThumbImageView, FavoriteItem favoriteItem);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
