/*
 * Plays one file through a new MediaPlayer for each start(), prepared asynchronously. Once
 * prepared, the player seeks, starts and posts mTicker, which reports the position every 100 ms
 * and enforces the end of a slice. Every player callback compares its player with mPlayer, so a
 * player that was stopped or replaced reports nothing. release() is the one teardown path, used by
 * stop(), setDataSource(), start() and by completion and error handling.
 */
package com.im.vt.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Plays one audio file, whole or a slice of it, optionally looping, and reports the position
 * every 100 ms. Call it on the main thread; callbacks come on the main thread.
 */
public class AudioPlayer {
    /**
     * Poll period of mTicker in ms, which is also how finely a slice end is detected; playback can
     * overshoot the end by up to one tick.
     */
    private static final long TICK_MS = 100;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private String mDataSource;
    private OnPlayListener mListener;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * Slice bounds in ms; a slice applies only when mEnd > mStart, otherwise the file plays to its
     * own end.
     */
    private int mStart;
    private int mEnd;
    private boolean mLoop;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            int position = mPlayer.getCurrentPosition();
            // Slice end reached. With start 2000, end 5000 and loop set, a tick that reads 5040
            // seeks back to 2000; without loop it releases and reports completion, and no further
            // tick is posted.
            if (mEnd > mStart && position >= mEnd) {
                if (mLoop) {
                    mPlayer.seekTo(mStart);
                } else {
                    release();
                    if (mListener != null) {
                        mListener.onCompletion();
                    }
                    return;
                }
            }
            if (mListener != null) {
                mListener.onPlaying(position);
            }
            // Re-posts itself; release() removes it, so no tick runs after teardown.
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public AudioPlayer(Context context) {
        // Prefers the application context and falls back to the given context when that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sets the file to play; a running playback stops.
     */
    public void setDataSource(String path) {
        stop();
        mDataSource = path;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    /**
     * Audio stream of the next start (AudioManager.STREAM_*).
     */
    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    /**
     * Plays from start + offset. With end > start only start..end is played (looped when loop is
     * set); otherwise the file plays to its end. All times in ms.
     */
    public void start(int offset, int start, int end, boolean loop) {
        if (TextUtils.isEmpty(mDataSource)) {
            return;
        }
        // Releases any previous player first; that player's callbacks then find mPlayer changed
        // and return.
        stop();
        mStart = Math.max(start, 0);
        mEnd = end;
        mLoop = loop;
        // The offset counts from the slice start, so start(500, 2000, 5000, false) seeks to 2500;
        // negative start and offset values are clamped to 0.
        final int seekTo = mStart + Math.max(offset, 0);
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            // STREAM_VOICE_CALL maps to voice-communication usage; every other stream type plays
            // as media.
            int usage = mStreamType == AudioManager.STREAM_VOICE_CALL
                    ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA;
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setDataSource(mDataSource);
            // Native looping is used only for whole-file playback; a slice loops through the
            // ticker's seek back to mStart.
            player.setLooping(loop && mEnd <= mStart);
            player.setOnPreparedListener(mp -> {
                // Ignores a player that was released or replaced before preparation finished.
                if (mPlayer != mp) {
                    return;
                }
                if (seekTo > 0) {
                    mp.seekTo(seekTo);
                }
                mp.start();
                if (mListener != null) {
                    mListener.onPrepared();
                }
                mHandler.post(mTicker);
            });
            player.setOnCompletionListener(mp -> {
                if (mPlayer != mp || mp.isLooping()) {
                    return;
                }
                release();
                if (mListener != null) {
                    mListener.onCompletion();
                }
            });
            // Returning true marks the error as handled, so onError is the only report for it.
            player.setOnErrorListener((mp, what, extra) -> {
                if (mPlayer == mp) {
                    release();
                    if (mListener != null) {
                        mListener.onError("MediaPlayer error " + what + "/" + extra);
                    }
                }
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (mListener != null) {
                mListener.onError(e.toString());
            }
        }
    }

    /**
     * Stops playing without any callback.
     */
    public void stop() {
        release();
    }

    /**
     * True from start() until release, including while the player is still preparing.
     */
    public boolean isPlaying() {
        return mPlayer != null;
    }

    /**
     * @return the position in ms, 0 when not playing
     */
    public long getCurrentPosition() {
        try {
            return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void release() {
        mHandler.removeCallbacks(mTicker);
        if (mPlayer != null) {
            // mPlayer is cleared before stop() so that any callback during teardown fails its
            // mPlayer check.
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                // stop() throws IllegalStateException on a player that was never prepared;
                // release() still runs after it.
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
