/*
 * Lays out frame thumbnails in a horizontal row and slides the whole row through translationX.
 * progressUpdate maps 0..1 to a translation of 0..-width. A drag moves the row within that same
 * range and reports the matching fraction through the listener. While a drag is in progress,
 * playback updates are ignored so the strip follows the finger. A touch that never moves past the
 * touch slop counts as a tap and reports playStateChange(true).
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Strip of video frame thumbnails under the preview. Playback moves the strip left (its left edge
 * starts at the centre mark); dragging it seeks, and a tap toggles playback.
 */
public class VideoEditProgressView extends LinearLayout {
    private PlayStateListener mPlayStateListener;
    /**
     * How far a finger must move before a touch counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    /**
     * translationX at finger-down, so a drag continues from where the strip was instead of
     * jumping.
     */
    private float mDownTranslation;
    private boolean mDragging;

    public interface PlayStateListener {
        void playStateChange(boolean isPlaying);

        /** @param progress 0..1 of the strip */
        void videoProgressUpdate(float progress);
    }

    public VideoEditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPlayStateListener(PlayStateListener listener) {
        mPlayStateListener = listener;
    }

    /**
     * Replaces the strip with bitmaps, one equal cell each.
     */
    public void addImageView(List<Bitmap> bitmaps) {
        // Old thumbnails are removed first. With zero width and weight 1, each of n bitmaps takes
        // 1/n of the strip.
        removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            addView(newThumb(bitmap), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Puts bitmap in cell position of the seconds cells, each itemWidth wide; missing cells before
     * it are added empty.
     */
    public void addImageView(Bitmap bitmap, int itemWidth, int seconds, int position) {
        // Adds empty cells until getChildAt(position) exists; cells that already exist are reused
        // and only their bitmap changes. Example: with 2 children and position 4, cells 2, 3 and 4
        // are added at itemWidth, and cell 4 gets the bitmap.
        while (getChildCount() <= position) {
            addView(newThumb(null), new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
        }
        ((ImageView) getChildAt(position)).setImageBitmap(bitmap);
    }

    private ImageView newThumb(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * @param progress 0..1 of the video
     */
    public void progressUpdate(float progress) {
        if (!mDragging) {
            // Progress is clamped to 0..1. Example: 0.25 on an 800 px strip gives translationX
            // -200, a quarter of the strip moved past the start.
            setTranslationX(-Math.max(0f, Math.min(1f, progress)) * getWidth());
        }
    }

    /**
     * Back to the start.
     */
    public void recoverView() {
        setTranslationX(0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownTranslation = getTranslationX();
                mDragging = false;
                // Consuming the down makes the later move and up events of this gesture come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                // Once the finger passes the slop, the drag stays on until up or cancel.
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && getWidth() > 0) {
                    // Clamped to -width..0. Example: width 800, translation -200 at the down and
                    // dx -100 give -300, so progress is 300/800 = 0.375. A longer drag stops at
                    // -800, which is progress 1.
                    float translation = Math.max(-getWidth(), Math.min(0f, mDownTranslation + dx));
                    setTranslationX(translation);
                    if (mPlayStateListener != null) {
                        mPlayStateListener.videoProgressUpdate(-translation / getWidth());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that never became a drag reports a state change, and it always
                // passes true.
                if (!mDragging && mPlayStateListener != null) {
                    mPlayStateListener.playStateChange(true);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without changing the play state.
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
