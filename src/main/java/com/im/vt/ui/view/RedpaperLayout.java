package com.im.vt.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.im.vt.R;
import com.im.vt.databinding.DialogRedpaperOpenBinding;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.redpaper.RedpaperStatus;

/**
 * Overlay for opening a red packet: the sender, the wish text and the coin to tap. Tapping the
 * coin spins it and asks the listener to grab the packet; the result comes back as a status
 * (a RedpaperStatus name), which either keeps the coin or shows why the packet can't be opened.
 */
public class RedpaperLayout extends FrameLayout {

    public interface RedpaperListener {
        void onClose();

        void onGrab(IMMessage message);

        void onRedpaperDetail(IMMessage message);
    }

    private final DialogRedpaperOpenBinding binding;
    private RedpaperListener redpaperListener;
    private IMMessage message;
    private ObjectAnimator coinAnimator;

    public RedpaperLayout(Context context) {
        this(context, null);
    }

    public RedpaperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedpaperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);
        binding = DialogRedpaperOpenBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivClose.setOnClickListener(v -> {
            close();
            if (redpaperListener != null) {
                redpaperListener.onClose();
            }
        });
        binding.tvCoin.setOnClickListener(v -> {
            if (message == null || coinAnimator != null) {
                return;
            }
            startCoinAnimation();
            if (redpaperListener != null) {
                redpaperListener.onGrab(message);
            }
        });
        binding.tvTips.setOnClickListener(v -> {
            if (message != null && redpaperListener != null) {
                redpaperListener.onRedpaperDetail(message);
            }
        });
    }

    public void setRedpaperListener(RedpaperListener redpaperListener) {
        this.redpaperListener = redpaperListener;
    }

    /** Shows the sender and the wish text of the packet message. */
    public void initRedPaper(IMMessage message) {
        this.message = message;
        binding.ivHeader.loadBuddyAvatar(message);
        binding.tvName.setText(message.getName());
        if (message.getMsgAttachment() instanceof RedpaperAttachment) {
            binding.tvContent.setText(((RedpaperAttachment) message.getMsgAttachment()).getTitle());
        }
    }

    /** status is a {@link RedpaperStatus} name; only an unreceived packet keeps the coin. */
    public void changeRedpaperStatus(String status) {
        RedpaperStatus s;
        try {
            s = RedpaperStatus.valueOf(status);
        } catch (IllegalArgumentException | NullPointerException e) {
            s = RedpaperStatus.UNKNOWN_LM_STATUS;
        }
        int tips = 0;
        switch (s) {
            case LM_RECEIVED:
                tips = R.string.redpaper_status_got;
                break;
            case LM_RECEIVED_COMPLETE:
                tips = R.string.redpaper_status_crab_complete;
                break;
            case LM_EXPIRED:
            case LM_RECEIVE_FAILED:
            case LM_CAN_NOT_RECEIVED:
                tips = R.string.redpaper_status_invalidate;
                break;
            default:
                break;
        }
        if (tips == 0) {
            resetCoinStatus();
            binding.tvTips.setVisibility(GONE);
        } else {
            stopCoinAnimation();
            binding.tvCoin.setVisibility(GONE);
            binding.tvTips.setVisibility(VISIBLE);
            binding.tvTips.setText(tips);
        }
    }

    /** The coin stops spinning and can be tapped again (after a failed grab). */
    public void resetCoinStatus() {
        stopCoinAnimation();
        binding.tvCoin.setVisibility(VISIBLE);
        binding.tvCoin.setEnabled(true);
    }

    /** Stops running animations; the owner removes the view. */
    public void close() {
        stopCoinAnimation();
    }

    private void startCoinAnimation() {
        binding.tvCoin.setEnabled(false);
        coinAnimator = ObjectAnimator.ofFloat(binding.tvCoin, View.ROTATION_Y, 0f, 360f);
        coinAnimator.setDuration(800);
        coinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coinAnimator.start();
    }

    private void stopCoinAnimation() {
        if (coinAnimator != null) {
            coinAnimator.cancel();
            coinAnimator = null;
        }
        binding.tvCoin.setRotationY(0f);
    }
}
