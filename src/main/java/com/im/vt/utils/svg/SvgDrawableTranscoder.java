/*
 * Glide transcoder that turns a decoded SVG into a drawable. It records the SVG into an Android
 * Picture, wraps that in a PictureDrawable and hands it back as a Glide resource.
 */
package com.im.vt.utils.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();
        // The Picture stores recorded drawing commands rather than pixels, and they are replayed
        // whenever the drawable is drawn.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        // Glide's SimpleResource does nothing when recycled, so the drawable is freed only by
        // garbage collection.
        return new SimpleResource<>(drawable);
    }
}
