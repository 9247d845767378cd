/*
 * A SimpleTarget that shows each decoded Bitmap in the ImageView given at construction and skips a
 * null view. Failures go to the base onLoadFailed, which leaves the view unchanged. Its default
 * SimpleTarget size makes Glide decode at original size unless the request sets an override.
 */
package com.common.component.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载Oss图片
 */
public class OssImageTarget extends SimpleTarget<Bitmap> {

    private ImageView mImageView;

    public OssImageTarget(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (mImageView != null) {
            mImageView.setImageBitmap(resource);
        }
    }
}
