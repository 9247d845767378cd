/*
 * Plays audio through a single lazily created MediaPlayer shared by all callers: each play resets
 * that player, sets a new source and prepares it asynchronously, starting it once prepared. Every
 * public method synchronises on the class, so the player is not swapped or released while another
 * call is using it. After release, the next play creates a fresh player.
 */
package com.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.common.util.log.LogUtil;

import java.io.IOException;

/**
 * One shared MediaPlayer: each play replaces what was playing.
 */
public class MediaPlayerUtil {
    private static final String TAG = "MediaPlayerUtil";
    private static MediaPlayer mediaPlayer;

    /**
     * Plays a file or URL; the listener hears when it is prepared and when it completes.
     */
    public static synchronized void play(Context context, String path, final MediaPlayListener listener) {
        // Returns the player to its idle state, where a new data source may be set.
        MediaPlayer player = reset();
        try {
            player.setDataSource(context, Uri.parse(path));
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) {
                    listener.onPrepared();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            // Preparation runs asynchronously, and playback begins only in the prepared listener,
            // so start is never called before the player is ready.
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            LogUtil.e(TAG, "play " + path, e);
        }
    }

    /**
     * Plays an asset (the descriptor is closed here).
     */
    public static synchronized void play(AssetFileDescriptor afd) {
        MediaPlayer player = reset();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            LogUtil.e(TAG, "play asset", e);
        } finally {
            try {
                // Runs in finally whether or not setting the source succeeded; the platform allows
                // the caller to close the descriptor as soon as setDataSource returns.
                afd.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close asset", e);
            }
        }
    }

    private static MediaPlayer reset() {
        // Created on first use, or again after release has set the field to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        return mediaPlayer;
    }

    public static synchronized void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public static synchronized void start() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "start", e);
            }
        }
    }

    public static synchronized void pause() {
        // The isPlaying check means an idle or stopped player is never asked to pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static synchronized void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not prepared yet.
            }
        }
    }

    public static synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
