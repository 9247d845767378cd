package com.im.vt.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.im.vt.media.audio.AudioPlayer;
import com.im.vt.media.audio.OnPlayListener;

/**
 * Plays one voice clip at a time for a list of items of type T. A view that shows an item
 * registers an AudioControlListener to follow its playback; the listener can be swapped while the
 * clip plays (e.g. when the row is rebound).
 */
public abstract class BaseAudioControl<T> {

    public interface AudioControlListener {
        /** Playback of playable started. */
        void onAudioControllerReady(Playable playable);

        /** Playback of playable ended, was stopped or failed. */
        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Context mContext;
    /** Whether a short tone is played after a clip ends normally. */
    private final boolean mSuffix;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingStart;
    private boolean mPlaying;
    private int currentAudioStreamType = AudioManager.STREAM_MUSIC;

    protected AudioPlayer currentAudioPlayer;
    protected Playable currentPlayable;
    protected AudioControlListener audioControlListener;

    public BaseAudioControl(Context context, boolean suffix) {
        mContext = context;
        mSuffix = suffix;
    }

    public abstract boolean isPlaying();

    public abstract T getPlayingAudio();

    public abstract void startPlayAudioDelay(long delayMillis, T item, AudioControlListener listener, int audioStreamType);

    /**
     * Installs, on currentAudioPlayer, the player listener that reports playable's events to
     * listener.
     */
    public abstract void setOnPlayListener(Playable playable, AudioControlListener listener);

    /**
     * Plays item after delayMillis on the current stream type.
     */
    public void startPlayAudioDelay(long delayMillis, T item, AudioControlListener listener) {
        startPlayAudioDelay(delayMillis, item, listener, getCurrentAudioStreamType());
    }

    /**
     * Starts playable after delayMillis. A clip that is playing is stopped first; when it is the
     * same clip and toggle is set, it stays stopped (a second tap stops playback).
     *
     * @return whether playback of playable was started
     */
    protected boolean startAudio(Playable playable, AudioControlListener listener, int audioStreamType, boolean toggle, long delayMillis) {
        if (playable == null || TextUtils.isEmpty(playable.getPath())) {
            return false;
        }
        if (isPlayingAudio()) {
            boolean same = currentPlayable != null && currentPlayable.isAudioEqual(playable);
            stopAudio();
            if (same && toggle) {
                return false;
            }
        }
        currentPlayable = playable;
        currentAudioStreamType = audioStreamType;
        currentAudioPlayer = new AudioPlayer(mContext);
        currentAudioPlayer.setDataSource(playable.getPath());
        setOnPlayListener(playable, listener);
        final AudioPlayer player = currentAudioPlayer;
        mPendingStart = () -> {
            mPendingStart = null;
            player.setStreamType(currentAudioStreamType);
            player.start(0, 0, 0, false);
        };
        mPlaying = true;
        mHandler.postDelayed(mPendingStart, Math.max(delayMillis, 0));
        return true;
    }

    /**
     * Stops the clip (also a pending one) and reports onEndPlay.
     */
    public void stopAudio() {
        if (mPendingStart != null) {
            mHandler.removeCallbacks(mPendingStart);
            mPendingStart = null;
        }
        if (!mPlaying) {
            return;
        }
        resetAudioController(currentPlayable);
        if (audioControlListener != null) {
            audioControlListener.onEndPlay(currentPlayable);
        }
    }

    /**
     * True from the start request until the clip ends or is stopped.
     */
    public boolean isPlayingAudio() {
        return mPlaying;
    }

    /**
     * Stops the player of playable; currentPlayable stays set so listeners can still read it.
     */
    protected void resetAudioController(Playable playable) {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.stop();
        }
        mPlaying = false;
    }

    /**
     * Plays the short end tone, when enabled.
     */
    protected void playSuffix() {
        if (!mSuffix) {
            return;
        }
        try {
            ToneGenerator tone = new ToneGenerator(currentAudioStreamType, 60);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 80);
            mHandler.postDelayed(tone::release, 200);
        } catch (RuntimeException | LinkageError e) {
            // no tone on this device
        }
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public int getCurrentAudioStreamType() {
        return currentAudioStreamType;
    }

    /**
     * Switches between loudspeaker (STREAM_MUSIC) and earpiece (STREAM_VOICE_CALL); a playing clip
     * goes on from where it is on the new stream.
     */
    public void updateAudioStreamType(int audioStreamType) {
        if (audioStreamType == currentAudioStreamType) {
            return;
        }
        currentAudioStreamType = audioStreamType;
        if (mPlaying && mPendingStart == null && currentAudioPlayer != null) {
            long position = currentAudioPlayer.getCurrentPosition();
            currentAudioPlayer.setStreamType(audioStreamType);
            currentAudioPlayer.start((int) position, 0, 0, false);
        }
    }

    /**
     * Player callbacks for one clip. Events of a player that is no longer the current one are
     * dropped (checkAudioPlayerValid).
     */
    public class BasePlayerListener implements OnPlayListener {
        protected final AudioPlayer listenerPlayingAudioPlayer;
        protected final Playable listenerPlayingPlayable;

        public BasePlayerListener(AudioPlayer audioPlayer, Playable playable) {
            listenerPlayingAudioPlayer = audioPlayer;
            listenerPlayingPlayable = playable;
        }

        public void setAudioControlListener(AudioControlListener listener) {
            audioControlListener = listener;
        }

        public boolean checkAudioPlayerValid() {
            return currentAudioPlayer == listenerPlayingAudioPlayer;
        }

        @Override
        public void onPrepared() {
            if (checkAudioPlayerValid() && audioControlListener != null) {
                audioControlListener.onAudioControllerReady(currentPlayable);
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (checkAudioPlayerValid() && audioControlListener != null) {
                audioControlListener.updatePlayingProgress(currentPlayable, curPosition);
            }
        }

        @Override
        public void onCompletion() {
            if (checkAudioPlayerValid()) {
                end();
                playSuffix();
            }
        }

        @Override
        public void onInterrupt() {
            if (checkAudioPlayerValid()) {
                end();
            }
        }

        @Override
        public void onError(String error) {
            if (checkAudioPlayerValid()) {
                end();
            }
        }

        private void end() {
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(currentPlayable);
            }
        }
    }
}
