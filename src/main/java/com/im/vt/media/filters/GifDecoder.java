package com.im.vt.media.filters;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes all frames of a GIF (for stickers and their previews).
 */
public class GifDecoder {
    /** Result of read: the GIF was decoded. */
    public static final int STATUS_OK = com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK;

    private final List<Bitmap> frames = new ArrayList<>();

    /**
     * Reads and decodes the whole stream (the caller closes it).
     *
     * @return STATUS_OK, or a glide GifDecoder error status
     */
    public int read(InputStream inputStream) {
        frames.clear();
        StandardGifDecoder decoder = new StandardGifDecoder(new ArrayBitmapProvider());
        int status = decoder.read(inputStream, 16 * 1024);
        if (status == STATUS_OK) {
            int count = decoder.getFrameCount();
            for (int i = 0; i < count; i++) {
                decoder.advance();
                Bitmap frame = decoder.getNextFrame();
                if (frame != null) {
                    frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
                }
            }
        }
        decoder.clear();
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * @return frame n, or null when there is no such frame
     */
    public Bitmap getFrame(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n) : null;
    }

    private static class ArrayBitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
