package com.im.vt.widget.ninegrid;

import android.content.Context;
import android.widget.ImageView;

/** Loads the pictures of a {@link NineGridImageView}. */
public abstract class NineGridImageViewAdapter<T> {

    /** Puts item t into imageView (context is the grid's). */
    public abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A new cell of the grid. */
    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
