package com.im.vt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Scales the picture to cover the target (like centerCrop) but keeps the part at the given
 * position: xPercent/yPercent 0 keeps the left/top edge, 1 the right/bottom edge, 0.5 the centre.
 */
public class PositionedCropTransformation extends BitmapTransformation {

    private static final String ID = "com.im.vt.utils.PositionedCropTransformation";

    private final float xPercent;
    private final float yPercent;

    public PositionedCropTransformation(Context context, float xPercent, float yPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        if (w == outWidth && h == outHeight) {
            return toTransform;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (w * outHeight > outWidth * h) {
            scale = (float) outHeight / h;
            dx = (outWidth - w * scale) * xPercent;
        } else {
            scale = (float) outWidth / w;
            dy = (outHeight - h * scale) * yPercent;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(Math.round(dx), Math.round(dy));
        Bitmap result = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        new Canvas(result).drawBitmap(toTransform, m, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PositionedCropTransformation
                && ((PositionedCropTransformation) o).xPercent == xPercent
                && ((PositionedCropTransformation) o).yPercent == yPercent;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(xPercent) * 31 + Float.floatToIntBits(yPercent) * 17;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(8).putFloat(xPercent).putFloat(yPercent).array());
    }
}
