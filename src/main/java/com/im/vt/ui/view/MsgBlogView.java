/*
 * A card that previews a shared blog post: a cover image, a play icon, the author's avatar and
 * name, and the post text. The two-argument constructor inflates the layout into this FrameLayout
 * and then calls init to bind the child views. setContent fills those views from a BlogAttachment.
 * The cover is loaded as a bitmap by Glide, and the play icon is hidden first and shown only when
 * the bitmap arrives for a video post.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.utils.AppUtil;

public class MsgBlogView extends FrameLayout {
    private RoundCornerImageView cover;
    private ImageView start;
    public HeadImageView avatarView;
    public TextView nameText;
    public TextView infoText;

    protected View view;
    public MsgBlogView(Context context) {
        this(context, null);
    }

    /**
     * The play-icon accessor is used by the anonymous Glide target in setContent to reach the icon
     * of the enclosing view.
     */
    public static RoundCornerImageView getCover(MsgBlogView msgBlogView) {
        return msgBlogView.cover;
    }

    public static ImageView getStart(MsgBlogView msgBlogView) {
        return msgBlogView.start;
    }

    /**
     * 初始化
     */
    public void init() {
        // Looks children up in view, so it needs the inflated layout; the constructor calls it
        // right after inflating.
        cover = view.findViewById(R.id.blogcover);
        start = view.findViewById(R.id.blogstart);
        avatarView = view.findViewById(R.id.blogavatar);
        nameText = view.findViewById(R.id.blogname);
        infoText = view.findViewById(R.id.bloginfo);
    }

    public void setContent(final BlogAttachment blogBean) {
        // Hidden at the start of every call so a view reused for a non-video post does not keep
        // the icon; only the load callback shows it.
        start.setVisibility(View.GONE);
        // Crops to fill, shows a placeholder while loading and an error image on failure; the
        // request size is each blog image dimension passed through Utils.dip2px.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placehoder)
                        .error(R.mipmap.ic_img_error)
                        .override(
                                Utils.dip2px(getResources().getDimension(R.dimen.chat_blog_img_w)),
                                Utils.dip2px(getResources().getDimension(R.dimen.chat_blog_img_h)));

        // The application context keeps the request from being bound to the hosting activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(blogBean.getBlogCoverUrl())
                .apply(options)
                .into(
                        new BitmapImageViewTarget(cover) {
                            @Override
                            public void onResourceReady(
                                    @NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // The superclass puts the bitmap into cover; the icon check runs
                                // after that.
                                super.onResourceReady(resource, transition);
                                // The play icon shows only for video posts and only on success, so
                                // a failed cover load leaves it hidden.
                                if (blogBean.isVideo()) {
                                    getStart(MsgBlogView.this).setVisibility(View.VISIBLE);
                                }
                            }
                        });
        avatarView.loadAvatar(blogBean.getBlogAvatar());
        nameText.setText(AppUtil.getNickName("", blogBean.getBlogLastName()));

        // TextUtils.isEmpty is true for both null and "", so in either case the info line is
        // removed from the layout.
        infoText.setVisibility(TextUtils.isEmpty(blogBean.getBlogContent()) ? GONE : VISIBLE);
        infoText.setText(blogBean.getBlogContent());
    }

    public MsgBlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so view is this.
        view = inflater.inflate(R.layout.item_forward_msg_blog, this);
        init();
    }
}
