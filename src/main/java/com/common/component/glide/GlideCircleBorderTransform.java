/*
 * Glide transformation that circle-crops through GlideCircleTransform.circleCrop and adds a border
 * ring. The width and color feed equals, hashCode and the disk cache key, so each border setting
 * is cached separately.
 */
package com.common.component.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Circle crop with a ring of borderColor, borderWidth pixels wide, on its edge.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    /**
     * Prefix of the hash and of the disk key, which keeps these cache entries apart from other
     * transformations.
     */
    private static final String ID = "com.common.component.glide.GlideCircleBorderTransform";

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleBorderTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideCircleTransform.circleCrop(pool, toTransform, borderWidth, borderColor);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleBorderTransform)) {
            return false;
        }
        GlideCircleBorderTransform other = (GlideCircleBorderTransform) o;
        // Glide compares transformations to reuse memory-cached results, so both settings must
        // match.
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(borderWidth) * 17 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For width 2.0 and color -1, the key text is the ID followed by "2.0_-1".
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
