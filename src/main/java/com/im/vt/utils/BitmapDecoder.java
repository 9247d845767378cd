package com.im.vt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Reads image sizes without decoding pixels, and decodes images scaled down. */
public class BitmapDecoder {

    /** Width and height of the image file; {0, 0} when it can't be read. */
    public static int[] decodeBound(File file) {
        return decodeBound(file.getPath());
    }

    public static int[] decodeBound(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    public static Bitmap decodeSampled(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes with the largest power-of-two sample size that keeps the image at least width x height. */
    public static Bitmap decodeSampled(String path, int width, int height) {
        int[] bound = decodeBound(path);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (bound[0] / (sample * 2) >= width && bound[1] / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return decodeSampled(path, sample);
    }
}
