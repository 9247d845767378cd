/*
 * Shows a chat message whose attachment is a blog post as a card with a rounded cover image, an
 * avatar, a nickname and optional text. inflateContentView looks up the views from the layout
 * named by getContentResId, and bindContentView must run after it each time the holder shows a
 * message. Each bind cancels the previous cover request held in coverTarget and starts a new Glide
 * bitmap load, whose callbacks write into the cover view and reveal the play icon for video posts
 * only. Clicks and long clicks on the cover are passed to messageListener when one is set.
 */
package com.im.vt.ui.chat.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.RoundCornerImageView;
import com.im.vt.utils.AppUtil;

/**
 * 新闻帖子
 */
public class BlogMsgViewHolder extends BaseMsgViewHolder{

    private static final String TAG = "ThumbMsgViewHolder";

    private RoundCornerImageView cover;

    private ImageView start;

    /**
     * Glide target of the latest cover load, kept so the next bind of this recycled holder can
     * cancel it first.
     */
    private SimpleTarget<Bitmap> coverTarget;

    public HeadImageView avatar;

    public TextView nameText;

    public TextView contentText;


    public BlogMsgViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Static accessor that lets the anonymous Glide target below reach this holder's cover view.
     */
    public static RoundCornerImageView getCover(BlogMsgViewHolder blogMsgViewHolder) {
        return blogMsgViewHolder.cover;
    }

    public static ImageView getStart(BlogMsgViewHolder blogMsgViewHolder) {
        return blogMsgViewHolder.start;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        cover = (RoundCornerImageView) $(R.id.blogcover);
        start = (ImageView) $(R.id.blogstart);
        avatar = (HeadImageView) $(R.id.blogavatar);
        nameText = (TextView) $(R.id.blogname);
        contentText = (TextView) $(R.id.bloginfo);
    }

    @Override
    public void bindContentView() {
        final BlogAttachment attachment = (BlogAttachment) message.getMsgAttachment();
        // Hidden on every bind so a recycled holder doesn't keep the icon from an earlier video
        // post; only onResourceReady can show it again.
        start.setVisibility(View.GONE);

        int imgW = Utils.dip2px(context.getResources().getDimension(R.dimen.chat_blog_img_w));
        int imgH = Utils.dip2px(context.getResources().getDimension(R.dimen.chat_blog_img_h));
        // The override size makes Glide decode the bitmap at these dimensions, and centerCrop
        // fills that box.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placehoder)
                .error(R.mipmap.ic_img_error)
                .override(imgW, imgH);
        // Clearing the old target cancels its pending load, so a late result for the previous
        // message can't overwrite this cover.
        if (coverTarget != null) {
            Glide.with(getContext().getApplicationContext()).clear(coverTarget);
        }
        coverTarget = Glide.with(getContext().getApplicationContext()).asBitmap().load(attachment.getBlogCoverUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                getCover(BlogMsgViewHolder.this).setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getCover(BlogMsgViewHolder.this).setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                getCover(BlogMsgViewHolder.this).setImageBitmap(resource);
                // The play icon appears only after the cover has loaded, so a failed load leaves
                // it hidden even for a video.
                if (attachment.isVideo()){
                    getStart(BlogMsgViewHolder.this).setVisibility(View.VISIBLE);
                }
            }
        });
        avatar.loadAvatar(attachment.getBlogAvatar());
        nameText.setText(AppUtil.getNickName("", attachment.getBlogLastName()));
        // Null or empty content hides the text view instead of leaving an empty gap.
        if (!TextUtils.isEmpty(attachment.getBlogContent())){
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(attachment.getBlogContent());
        }else {
            contentText.setVisibility(View.GONE);
        }

        //长按选择
        cover.setOnLongClickListener(v -> {
            if (messageListener != null){
                // The listener's return value says whether the long click was consumed; with no
                // listener it returns false, so it isn't consumed.
                return messageListener.onContentLongClick(cover, message, getAdapterPosition());
            }
            return false;
        });

        //点击详情
        cover.setOnClickListener(v -> {
            if (messageListener != null){
                messageListener.onContentClick(v, message);
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_blog;
    }
}
