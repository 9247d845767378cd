/*
 * Keeps an ordered list of recorded parts and draws them as a bar, where each part's width is its
 * share of the maximum total time. startRecord adds an open part and starts a 50 ms tick on the UI
 * queue. Each tick moves the open part's end to now, reports the total to the RecordListener, and
 * fires onOvertakeMinTime once when the total first passes the minimum. When the total reaches the
 * maximum, the tick calls stopRecord and onOvertakeMaxTime. The mark flag only changes the colour
 * of the last part: removeLastPart works whether or not it is set, and it recomputes the
 * past-minimum flag from what remains.
 */
package com.im.vt.media.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Progress bar of a multi part recording: one segment per recorded part against the maximum
 * total duration, with a tick at the minimum. The last part can be marked (drawn red) and then
 * removed.
 */
public class MultiPartRecorderView extends View {
    private static final long TICK_MS = 50;

    /**
     * Oldest part first. The last entry is the one drawn red when marked and the one
     * removeLastPart takes off.
     */
    private final ArrayList<Part> mParts = new ArrayList<>();
    private final Paint mPaint = new Paint();
    /**
     * Both durations are in seconds, while part times are in milliseconds, so every comparison
     * multiplies these by 1000.
     */
    private int mMaxDuration = 10;
    private int mMinDuration = 3;
    private boolean mLastPartMarked;
    /**
     * Set once the total passes the minimum, so the min callback fires on the crossing only. With
     * a 3 s minimum it fires on the first tick above 3000 ms, and later ticks skip it.
     */
    private boolean mOverMin;
    /**
     * The part still growing, or null. It is also in mParts, so its running time already counts in
     * getDuration.
     */
    private Part mRecording;
    private RecordListener mRecordListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecording == null) {
                return;
            }
            // The end time is updated before summing, so the live time of the open part is part of
            // the reported total.
            mRecording.endTimeMillis = SystemClock.elapsedRealtime();
            long duration = getDuration();
            if (mRecordListener != null) {
                mRecordListener.onDurationChange(duration);
                // The test is strictly greater, so a total of exactly 3000 ms against a 3 s
                // minimum does not fire yet.
                if (!mOverMin && duration > mMinDuration * 1000L) {
                    mOverMin = true;
                    mRecordListener.onOvertakeMinTime();
                }
            }
            invalidate();
            // Ticks come every 50 ms, so the total at this point can be a little over the maximum.
            // With a 10 s maximum, the first tick at or above 10000 ms ends the recording.
            if (duration >= mMaxDuration * 1000L) {
                stopRecord();
                if (mRecordListener != null) {
                    mRecordListener.onOvertakeMaxTime(mParts);
                }
            } else {
                // Rescheduled only while under the maximum, so ticking ends by itself at the
                // limit.
                postDelayed(this, TICK_MS);
            }
        }
    };

    /** One recorded piece and the file it was recorded into. */
    public static class Part {
        public File file;
        public long startTimeMillis;
        public long endTimeMillis;

        public long getDuration() {
            // Clamped at 0, so a part whose end lies before its start adds nothing to the total.
            return Math.max(0, endTimeMillis - startTimeMillis);
        }
    }

    public interface RecordListener {
        void onDurationChange(long duration);

        void onOvertakeMinTime();

        void onOvertakeMaxTime(ArrayList<Part> parts);
    }

    /** Result of merging the parts into one video. */
    public interface VideoMergeListener {
        void onStart();

        void onSuccess(File file);

        void onError(Exception ex);
    }

    public MultiPartRecorderView(Context context) {
        super(context);
    }

    public MultiPartRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Longest total recording, in seconds. */
    public void setMaxDuration(int seconds) {
        mMaxDuration = seconds;
        invalidate();
    }

    /** Shortest total recording that may be committed, in seconds. */
    public int getMinDuration() {
        return mMinDuration;
    }

    /** Total recorded time in ms. */
    public long getDuration() {
        long total = 0;
        for (Part part : mParts) {
            total += part.getDuration();
        }
        return total;
    }

    public void setRecordListener(RecordListener listener) {
        mRecordListener = listener;
    }

    public void startRecord(File file) {
        // Starting a new part clears any pending removal mark, because the marked part is no
        // longer the last one.
        mLastPartMarked = false;
        mRecording = new Part();
        mRecording.file = file;
        mRecording.startTimeMillis = SystemClock.elapsedRealtime();
        // Start equals end, so the new part counts as 0 ms until the first tick.
        mRecording.endTimeMillis = mRecording.startTimeMillis;
        mParts.add(mRecording);
        // The first tick runs on the UI thread's next pass rather than inside this call.
        post(mTick);
    }

    public void stopRecord() {
        if (mRecording != null) {
            // Fixes the part's end at the moment of stopping. Later ticks would not change it even
            // if one were still queued.
            mRecording.endTimeMillis = SystemClock.elapsedRealtime();
            mRecording = null;
        }
        // Cancels the queued tick so no more duration updates or callbacks arrive.
        removeCallbacks(mTick);
        invalidate();
    }

    public int getPartCount() {
        return mParts.size();
    }

    public List<Part> getParts() {
        // Returns the live list, not a copy, so changes made by the caller change what is summed
        // and drawn.
        return mParts;
    }

    /** Marks the last part for removal (a second delete tap removes it). */
    public void markLastPartRemove() {
        // With no parts, nothing can be marked, so the flag stays false.
        mLastPartMarked = !mParts.isEmpty();
        invalidate();
    }

    /** Whether the last part is marked for removal. */
    public boolean lastPartRemoved() {
        return mLastPartMarked;
    }

    /** Removes the last part and deletes its file. */
    public void removeLastPart() {
        if (!mParts.isEmpty()) {
            Part part = mParts.remove(mParts.size() - 1);
            // Removing the part that is still recording also stops its tick and clears mRecording.
            if (part == mRecording) {
                stopRecord();
            }
            if (part.file != null) {
                part.file.delete();
            }
        }
        mLastPartMarked = false;
        // Recomputed, so after dropping below the minimum the min callback can fire again on the
        // next crossing.
        mOverMin = getDuration() > mMinDuration * 1000L;
        invalidate();
    }

    /** Forgets all parts (their files are kept). */
    public void removeAllPart() {
        // Stops the tick before clearing, so no open part keeps being timed once the list is
        // emptied.
        stopRecord();
        mParts.clear();
        mLastPartMarked = false;
        mOverMin = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The maximum in milliseconds, the unit of part durations.
        float max = mMaxDuration * 1000f;
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, width, height, mPaint);
        float x = 0;
        for (int i = 0; i < mParts.size(); i++) {
            // For example, on a 1000 px bar with a 10 s maximum, a 2500 ms part is 250 px wide.
            float w = width * mParts.get(i).getDuration() / max;
            boolean marked = mLastPartMarked && i == mParts.size() - 1;
            mPaint.setColor(marked ? Color.RED : Color.YELLOW);
            // The right edge is clamped to the view width, in case the total runs past the
            // maximum.
            canvas.drawRect(x, 0, Math.min(width, x + w), height, mPaint);
            x += w;
            mPaint.setColor(Color.BLACK);
            // A 2 px black separator ends exactly at the right edge of each part.
            canvas.drawRect(x - 2, 0, x, height, mPaint);
        }
        // With a 3 s minimum, a 10 s maximum and 1000 px, the white minimum tick ends at x = 300.
        float minX = width * mMinDuration * 1000f / max;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(minX - 2, 0, minX, height, mPaint);
    }
}
