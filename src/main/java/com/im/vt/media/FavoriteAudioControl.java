/*
 * Singleton player for favorited voice messages, built on BaseAudioControl. Each FavoriteItem is
 * wrapped in an AudioFavoritePlayable before it is passed to startAudio. The listener installed on
 * the current player handles the end of playback. On completion it resets the controller, reports
 * onEndPlay and then calls playSuffix. On error or interrupt it clears the play-next settings
 * stored by setPlayNext. Whether audio is playing is worked out from the current playable rather
 * than kept in a separate flag.
 */
package com.im.vt.media;

import android.content.Context;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.app.App;
import com.im.vt.model.entity.FavoriteItem;

public class FavoriteAudioControl extends BaseAudioControl<FavoriteItem> {

    /**
     * These three play-next fields are set and cleared together through setPlayNext.
     */
    private boolean mIsNeedPlayNext = false;
    private RecyclerArrayAdapter mAdapter;
    private FavoriteItem mItem = null;

    private FavoriteAudioControl(Context context) {
        super(context, true);
    }

    private static FavoriteAudioControl mMessageAudioControl;

    /**
     * Uses double-checked lazy creation. The context argument is ignored and the instance is
     * always built from App.getContext().
     */
    public static FavoriteAudioControl getInstance(Context context) {
        if (mMessageAudioControl == null) {
            synchronized (FavoriteAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new FavoriteAudioControl(App.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    /**
     * isCheckPlayer and delayMillis are passed to startAudio unchanged.
     */
    private void startPlayAudio(FavoriteItem message, BaseAudioControl.AudioControlListener audioControlListener, int audioStreamType, boolean isCheckPlayer, long delayMillis) {
        startAudio(new AudioFavoritePlayable(message), audioControlListener, audioStreamType, isCheckPlayer, delayMillis);
    }

    @Override
    public boolean isPlaying() {
        // True only while the base class reports playing and the current playable is an
        // AudioFavoritePlayable.
        return getPlayingAudio() != null;
    }

    @Override
    public void setOnPlayListener(Playable playingPlayable, BaseAudioControl.AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
        // Each callback returns at once when checkAudioPlayerValid fails, so none of its later
        // steps run for that event.
        BaseAudioControl.BasePlayerListener playerListener = new BasePlayerListener(currentAudioPlayer, playingPlayable) {
            @Override
            public void onCompletion() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                // The controller is reset and onEndPlay is reported before playSuffix runs.
                resetAudioController(listenerPlayingPlayable);
                if (audioControlListener != null) {
                    audioControlListener.onEndPlay(currentPlayable);
                }
                FavoriteAudioControl.this.playSuffix();
            }

            @Override
            public void onError(String error) {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onError(error);
                // After the base error handling, the play-next settings are cleared. onInterrupt
                // below does the same.
                FavoriteAudioControl.this.cancelPlayNext();
            }

            @Override
            public void onInterrupt() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onInterrupt();
                FavoriteAudioControl.this.cancelPlayNext();
            }
        };
        // currentAudioPlayer must already be set, because the listener is installed on it.
        playerListener.setAudioControlListener(this.audioControlListener);
        currentAudioPlayer.setOnPlayListener(playerListener);

    }

    public void setPlayNext(boolean isPlayNext, RecyclerArrayAdapter adapter, FavoriteItem item) {
        this.mIsNeedPlayNext = isPlayNext;
        this.mAdapter = adapter;
        this.mItem = item;
    }

    final void cancelPlayNext() {
        // Calling setPlayNext with false and two nulls resets all three play-next fields at once.
        setPlayNext(false, null, null);
    }

    @Override
    public void stopAudio() {
        super.stopAudio();
    }

    @Override
    public FavoriteItem getPlayingAudio() {
        // Returns null when nothing is playing or when the current playable is some other Playable
        // type.
        if (this.isPlayingAudio() && AudioFavoritePlayable.class.isInstance(this.currentPlayable)) {
            return ((AudioFavoritePlayable) this.currentPlayable).getMessage();
        } else {
            return null;
        }
    }


    @Override
    public void startPlayAudioDelay(final long delayMillis, final FavoriteItem message, final BaseAudioControl.AudioControlListener audioControlListener, final int audioStreamType) {
        // Always asks for the player check by passing true for isCheckPlayer.
        startPlayAudio(message, audioControlListener, audioStreamType, true, delayMillis);
    }

}
