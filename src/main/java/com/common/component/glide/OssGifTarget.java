/*
 * A SimpleTarget that puts each loaded Drawable, animated or still, into the ImageView given to
 * its constructor. A null view is skipped, and a failed load goes to the base onLoadFailed, which
 * leaves the view as it was.
 */
package com.common.component.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载Oss图片
 */
public class OssGifTarget extends SimpleTarget<Drawable> {

    private ImageView mImageView;

    public OssGifTarget(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (mImageView != null) {
            mImageView.setImageDrawable(resource);
        }
    }
}
