package com.im.vt.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.im.vt.R;

/**
 * Thumbnail of a picture, video or sticker in a message. The mask is a shape drawable (e.g. the
 * bubble's rounded rectangle): it becomes the background and the picture is clipped to its
 * outline. GIFs ("gif" extension) play.
 */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RequestManager glide() {
        return Glide.with(getContext().getApplicationContext());
    }

    private void applyMask(int maskResId) {
        if (maskResId != 0) {
            setBackgroundResource(maskResId);
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
    }

    private static boolean isGif(String ext) {
        return !TextUtils.isEmpty(ext) && ext.toLowerCase().contains("gif");
    }

    /** A local picture (or URL) scaled and cropped to width x height, clipped to the mask. */
    public void loadAsPath(String path, int width, int height, int maskResId, String ext) {
        applyMask(maskResId);
        RequestOptions options = new RequestOptions().override(width, height).centerCrop()
                .placeholder(R.drawable.ic_defalut_img).error(R.drawable.ic_error_img);
        RequestBuilder<?> builder = isGif(ext) ? glide().asGif().load(path) : glide().load(path);
        builder.apply(options).into(this);
    }

    /** A picture at its own size, without mask. */
    public void loadAsPath(String path, String ext) {
        applyMask(0);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_defalut_img).error(R.drawable.ic_error_img);
        RequestBuilder<?> builder = isGif(ext) ? glide().asGif().load(path) : glide().load(path);
        builder.apply(options).into(this);
    }

    /** A drawable resource (placeholders such as "image failed"), clipped to the mask. */
    public void loadAsResource(int resId, int maskResId) {
        applyMask(maskResId);
        glide().clear(this);
        setImageResource(resId);
    }

    /** A sticker: GIFs play, other pictures are fitted. */
    public void loadUrl(String url) {
        applyMask(0);
        RequestBuilder<?> builder = url != null && url.toLowerCase().contains(".gif") ? glide().asGif().load(url) : glide().load(url);
        builder.apply(new RequestOptions().fitCenter().error(R.drawable.ic_error_img)).into(this);
    }
}
