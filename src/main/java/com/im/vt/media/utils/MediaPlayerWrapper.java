/*
 * Plays a video file through a MediaPlayer, optionally between start and end millisecond bounds
 * and optionally looping, and reports progress through IMediaCallback. setDataSource must run
 * first: it stores the VideoInfo whose path and duration every start and the tick loop rely on.
 * Each start releases any current player and builds, prepares and starts a new one. A Handler tick
 * every mIntervalTime ms then reports an estimated position, advances it, and restarts from start
 * or ends playback once it reaches end or the duration. State changes go out through
 * playStateChange, and new media through VideoChangeCallback.
 */
package com.im.vt.media.utils;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.im.vt.media.beans.VideoInfo;

import java.io.IOException;

public class MediaPlayerWrapper {
    private static final int WHAT_COUNT_PLAY = 0;
    private MediaPlayer mCurMediaPlayer;
    private Handler mHandler;
    /**
     * Tick period in ms; curPosition grows by exactly this much per tick.
     */
    private long mIntervalTime = 100;
    private VideoInfo mInfo;
    private boolean looping = false;
    /**
     * These bounds stay -1 until the first start; end -1 disables the end check, leaving the
     * duration check.
     */
    private int seekToPos = -1;
    private int start = -1;
    private int end = -1;
    private float volume = 1.0f;
    private Surface surface;

    public interface IMediaCallback {
        void playStateChange(boolean isPlaying);

        void onPlaying(long time);
    }

    /**
     * A counted estimate, not read from the player, so it can drift from getPosition during
     * playback.
     */
    private int curPosition = 0;
    private IMediaCallback mCallback;
    private VideoChangeCallback videoChangeCallback;

    public void setVideoChangeCallback(VideoChangeCallback videoChangeCallback) {
        this.videoChangeCallback = videoChangeCallback;
    }

    public interface VideoChangeCallback {
        void onVideoChanged(VideoInfo videoInfo);
    }

    {
        // The no-argument Handler binds to the looper of the thread constructing the wrapper, so
        // ticks and the callbacks they fire run on that thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_COUNT_PLAY:
                        if (mCallback != null)
                            mCallback.onPlaying(curPosition);
                        if (looping) {
                            //1.暂停控制且不是判断视频时长和截取视频时长相等
                            if (end >= 0 && curPosition >= end) {
                                start(start, start, end, looping);
                                return;
                            }
                            //2.非暂停控制且是播放完整视频
                            if (end != getVideoDuration() && getVideoDuration() <= curPosition) {
                                start(start, start, end, looping);
                                return;
                            }
                        } else {
                            //3.暂停控制且不是判断视频时长和截取视频时长相等
                            if (end >= 0 && curPosition >= end) {
                                endPlay();
                                return;
                            }
                            //4.非暂停控制且是播放完整视频
                            if (end != getVideoDuration() && getVideoDuration() <= curPosition) {
                                endPlay();
                                return;
                            }
                        }
                        // Reached only while inside the bounds; each tick schedules the next, so
                        // removing the message stops the loop.
                        curPosition += mIntervalTime;
                        sendEmptyMessageDelayed(WHAT_COUNT_PLAY, mIntervalTime);
                        break;
                }
            }
        };
    }

    public void setIMediaCallbackListener(IMediaCallback callback) {
        this.mCallback = callback;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Returns null if any of rotation, width, height or duration is missing or not numeric; mInfo
     * is still replaced with the path set, so later playback uses this path.
     */
    public VideoInfo setDataSource(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mInfo = new VideoInfo();
        mmr.setDataSource(path);
        String rotation = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String width = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String duration = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mmr.release();
        } catch (Exception e) {
            Log.e("MediaPlayerWrapper", " release Exception " + e.getMessage());
        }
        mInfo.path = path;
        try {
            mInfo.rotation = Integer.parseInt(rotation);
            mInfo.width = Integer.parseInt(width);
            mInfo.height = Integer.parseInt(height);
            mInfo.duration = Integer.parseInt(duration);
        } catch (Exception e) {
            return null;
        }
        return mInfo;
    }

    /**
     *
     * @param seekToPos 起始seek时间
     * @param start     起始播放时间
     * @param end       停止播放时间
     * @param looping   是否循环播放
     *
     * */
    private void start(final int seekToPos, final int start, final int end, final boolean looping) {
        // Loop restarts reuse the volume stored by the last public start.
        start(seekToPos, start, end, looping, volume);
    }

    public void start(final int seekToPos, final int start, final int end, final boolean looping, float volume) {
        // Releasing the previous player first keeps one player alive; listeners see
        // playStateChange(false) before the new true.
        endPlay();

        this.seekToPos = seekToPos;
        this.start = start;
        this.end = end;
        this.looping = looping;
        this.volume = volume;
        startInner();
    }

    /**
     * Any failure while preparing cancels ticks and reports false instead of propagating.
     */
    private void startInner() {
        try {
            prepare();
            Log.e("MediaPlayerWrapper", " startInner ");
            if (mCallback != null)
                mCallback.playStateChange(true);
        } catch (Exception e) {
            Log.e("MediaPlayerWrapper", " startInner Exception " + e.getMessage());

            mHandler.removeMessages(WHAT_COUNT_PLAY);
            if (mCallback != null)
                mCallback.playStateChange(false);
        }
    }

    private void prepare() throws IOException {
        mCurMediaPlayer = new MediaPlayer();
        mCurMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mCurMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("MediaPlayerWrapper", " onCompletion ");
                // Completion stops the tick loop; only looping mode restarts from start.
                mHandler.removeMessages(WHAT_COUNT_PLAY);

                if (looping) {
                    start(start, start, end, looping);
                }
            }
        });
        mCurMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what,
                                   int extra) {
                Log.e("MediaPlayerWrapper", " onError " + what);
                mHandler.removeMessages(WHAT_COUNT_PLAY);

                if (mCallback != null) {
                    mCallback.playStateChange(false);
                }
                // Returning false makes MediaPlayer also invoke the completion listener, so a
                // looping wrapper restarts after an error.
                return false;
            }
        });
        mCurMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e("MediaPlayerWrapper", " onPrepared ");
                // The tick loop begins only once the player reports prepared.
                mHandler.sendEmptyMessageDelayed(WHAT_COUNT_PLAY, mIntervalTime);
            }
        });
        if (videoChangeCallback != null) {
            videoChangeCallback.onVideoChanged(mInfo);
        }
        mCurMediaPlayer.setDataSource(mInfo.path);
        mCurMediaPlayer.prepare();
        mCurMediaPlayer.setSurface(surface);
        if (videoChangeCallback != null) {
            videoChangeCallback.onVideoChanged(mInfo);
        }
        Log.e("MediaPlayerWrapper", " prepare seekToPos " + this.seekToPos);

        // The count restarts at 0, or at seekToPos when positive, matching where playback begins.
        curPosition = 0;
        if (seekToPos > 0) {
            curPosition = seekToPos;
            // SEEK_CLOSEST lands on the exact requested frame rather than the nearest sync frame.
            mCurMediaPlayer.seekTo(seekToPos, MediaPlayer.SEEK_CLOSEST);
        }
        mCurMediaPlayer.setVolume(volume, volume);
        mCurMediaPlayer.start();
    }

    /**
     * Leaves the player allocated and sends no state callback, unlike endPlay.
     */
    public void stop() {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.stop();
        }
        mHandler.removeMessages(WHAT_COUNT_PLAY);
    }

    /**
     * Does nothing when no player exists, so repeated calls are harmless.
     */
    public void endPlay() {
        if (mCurMediaPlayer != null) {
            mHandler.removeMessages(WHAT_COUNT_PLAY);
            mCurMediaPlayer.stop();
            mCurMediaPlayer.release();
            mCurMediaPlayer = null;

            if (mCallback != null)
                mCallback.playStateChange(false);
        }
    }

    public void pause() {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.pause();
        }
        // curPosition is kept, but ticks stay cancelled until a new start.
        mHandler.removeMessages(WHAT_COUNT_PLAY);
    }

    public boolean isPlaying() {
        if (mCurMediaPlayer != null) {
            return mCurMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Reads the real player position, unlike the counted curPosition; -1 means no player.
     */
    public int getPosition() {
        if (mCurMediaPlayer != null) {
            return mCurMediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    public void seekTo(int time) {
        if (mCurMediaPlayer != null) {
            // curPosition follows the seek, so the tick count continues from the new position.
            curPosition = time;
            mCurMediaPlayer.seekTo(time);
        }
    }

    public int getVideoDuration() {
        // Requires setDataSource to have run, since mInfo is null before it.
        return this.mInfo.duration;
    }

    public int[] getVideoWH() {
        int[] wh = new int[2];
        // Requires an active player; after endPlay mCurMediaPlayer is null.
        int width = mCurMediaPlayer.getVideoWidth();
        int height = mCurMediaPlayer.getVideoHeight();
        wh[0] = width;
        wh[1] = height;
        return wh;
    }

    /**
     * Changes only the current player; the stored volume is untouched, so a loop restart reverts
     * to the volume given to start.
     */
    public void setVolume(float volume) {
        if (mCurMediaPlayer != null) {
            mCurMediaPlayer.setVolume(volume, volume);
        }
    }
}
