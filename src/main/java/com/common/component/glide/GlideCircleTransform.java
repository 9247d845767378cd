/*
 * Glide transformation that cuts the centred square out of a bitmap and draws it as a circle.
 * circleCrop is shared with GlideCircleBorderTransform, which adds a ring. Having no settings, all
 * instances compare equal and share one cache key.
 */
package com.common.component.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the centre square of the bitmap into a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.common.component.glide.GlideCircleTransform";

    public GlideCircleTransform() {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the side of the result is the shorter side of the
        // source.
        return circleCrop(pool, toTransform, 0, 0);
    }

    /**
     * Draws the centre square as a circle; with borderWidth above 0 a ring of borderColor is drawn
     * over its edge.
     */
    static Bitmap circleCrop(BitmapPool pool, Bitmap source, float borderWidth, int borderColor) {
        if (source == null) {
            return null;
        }
        // For a 300 by 200 source, size is 200 and the crop starts at x 50, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Takes a bitmap from the pool when one is offered and allocates a new one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the square's pixels wherever the circle is filled, so nothing is drawn
        // outside the circle.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // The stroke is centred on its radius, so pulling the radius in by half the width
            // keeps the ring inside the bitmap. For example, size 100 and width 4 give radius 48
            // and a ring from 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
