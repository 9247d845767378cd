/*
 * Glide target that forwards the start, success and failure of a bitmap load to one ImageWatcher
 * LoadCallback, such as a viewer page.
 */
package com.common.component.imagewatcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide bitmap target that passes the load to an ImageWatcher page.
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    /**
     * May be null, in which case every event is dropped.
     */
    private final ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        this.mLoadCallback = loadCallback;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (mLoadCallback != null) {
            // Wrapping the bitmap in a BitmapDrawable lets ImageWatcher.decodeQr read its pixels
            // on a long press. This target holds no Context, so the system resources are used.
            mLoadCallback.onResourceReady(new BitmapDrawable(Resources.getSystem(), resource));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(errorDrawable);
        }
    }
}
