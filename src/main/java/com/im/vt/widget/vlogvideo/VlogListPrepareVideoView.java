/*
 * Cover drawn over a vlog list video as a player control component. The constructor inflates the
 * layout and shows the idle cover. After attach, every play state arrives at onPlayStateChanged,
 * which switches the thumbnail, its group, the play button, the loading bar, the error area and
 * the cover itself. The other component callbacks do nothing.
 */
package com.im.vt.widget.vlogvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.im.vt.databinding.LayoutVlogListVideoBinding;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Cover of a video in the vlog list: the thumbnail and play button until the video plays, a
 * buffering line while it loads, and an error area when it fails.
 */
public class VlogListPrepareVideoView extends FrameLayout implements IControlComponent {

    private final LayoutVlogListVideoBinding binding;
    private ControlWrapper controlWrapper;

    public VlogListPrepareVideoView(@NonNull Context context) {
        this(context, null);
    }

    public VlogListPrepareVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VlogListPrepareVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true adds the inflated layout as a child of this FrameLayout.
        binding = LayoutVlogListVideoBinding.inflate(LayoutInflater.from(context), this, true);
        // Before any play state arrives, the cover shows the thumbnail and play button.
        showIdle();
    }

    /**
     * Resets every child to the idle look, including an error area left from an earlier failure.
     */
    private void showIdle() {
        binding.ivThumb.setVisibility(VISIBLE);
        binding.vgThumb.setVisibility(VISIBLE);
        binding.playBtn.setVisibility(VISIBLE);
        binding.loadingBar.setVisibility(GONE);
        binding.flError.setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Nullable
    @Override
    public View getView() {
        // The component is its own view.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                // bringToFront raises the cover to the top of its parent's drawing order, so the
                // loading line is not hidden by siblings.
                bringToFront();
                setVisibility(VISIBLE);
                binding.playBtn.setVisibility(GONE);
                binding.flError.setVisibility(GONE);
                // The thumbnail is left as it is: it stays during the first preparation, and stays
                // hidden when buffering after a pause.
                binding.loadingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PREPARED:
                binding.loadingBar.setVisibility(GONE);
                // Only PLAYING hides the whole cover; BUFFERED and PREPARED just drop the loading
                // line and keep the thumbnail until playback starts.
                if (playState == VideoView.STATE_PLAYING) {
                    setVisibility(GONE);
                }
                break;
            case VideoView.STATE_PAUSED:
                setVisibility(VISIBLE);
                // The thumbnail is hidden so the paused frame shows through, with only the play
                // button over it.
                binding.ivThumb.setVisibility(GONE);
                binding.vgThumb.setVisibility(GONE);
                binding.playBtn.setVisibility(VISIBLE);
                binding.loadingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_ERROR:
                setVisibility(VISIBLE);
                // The thumbnail keeps its last visibility; the error area is cleared again by
                // showIdle or by PREPARING and BUFFERING.
                binding.loadingBar.setVisibility(GONE);
                binding.playBtn.setVisibility(GONE);
                binding.flError.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            default:
                // Idle, completed and unknown states all return to the full idle cover; after
                // completion the thumbnail comes back over the last frame.
                setVisibility(VISIBLE);
                showIdle();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
