package com.im.vt.ui.chat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.R;
import com.im.vt.media.BaseAudioControl;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.media.Playable;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.view.ReplyAudioView;
import com.im.vt.utils.AppUtil;

/**
 * Chat bubble for a voice message: a bubble whose width grows with the clip length, the length in
 * seconds beside it, an unread dot for incoming clips not played yet, and the text of the clip
 * once it has been converted. A tap plays or stops the clip; later unread clips follow on.
 */
public class AudioMsgViewHolder extends BaseMsgViewHolder {
    private LinearLayout audioBubble;
    private TextView durationLeft;
    private TextView durationRight;
    private ImageView animationView;
    private ImageView unreadIndicator;
    private TextView convertedText;

    private final MessageAudioControl audioControl = MessageAudioControl.getInstance();

    /**
     * Callbacks can arrive after this row was bound to another message; those are ignored by
     * comparing with the message now bound.
     */
    private final BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(Playable playable) {
            if (isBoundMessagePlaying()) {
                unreadIndicator.setVisibility(View.GONE);
                startAnimation();
            }
        }

        @Override
        public void onEndPlay(Playable playable) {
            stopAnimation();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
        }
    };

    public AudioMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_audio;
    }

    @Override
    public void inflateContentView() {
        audioBubble = $(R.id.message_item_audio);
        durationLeft = $(R.id.message_item_audio_duration_left);
        durationRight = $(R.id.message_item_audio_duration_right);
        animationView = $(R.id.message_item_audio_playing_animation);
        unreadIndicator = $(R.id.message_item_audio_unread_indicator);
        convertedText = $(R.id.tv_converted_text);
    }

    @Override
    public void bindContentView() {
        AudioAttachment attachment = (AudioAttachment) message.getMsgAttachment();
        long duration = attachment.getDuration();
        setBubbleWidth(duration);
        // The length sits on the outer side of the bubble: right of incoming, left of outgoing.
        TextView shown = isReceivedMessage() ? durationRight : durationLeft;
        TextView hidden = isReceivedMessage() ? durationLeft : durationRight;
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        long second = AppUtil.getSecondsByMilliseconds(duration);
        shown.setText(second >= 0 ? second + "\"" : "");
        unreadIndicator.setVisibility(audioControl.isUnreadAudioMessage(message) ? View.VISIBLE : View.GONE);

        // A row rebound to the clip that is playing takes over the callbacks and keeps animating.
        if (isBoundMessagePlaying()) {
            audioControl.changeAudioControlListener(onPlayListener);
            startAnimation();
        } else {
            if (audioControl.getAudioControlListener() == onPlayListener) {
                audioControl.changeAudioControlListener(null);
            }
            stopAnimation();
        }
        bindConvertedText();

        // The content root takes the taps: the container's own listeners are set after this bind.
        childView.setOnClickListener(v -> onAudioClick());
        childView.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));
    }

    /**
     * State 0 means no conversion was asked for. While converting (1) the text found so far shows,
     * converted part first; a failed conversion (-1) shows nothing.
     */
    private void bindConvertedText() {
        int state = message.getAudioConvertTextState();
        if (state == 0 || state == -1) {
            convertedText.setVisibility(View.GONE);
            return;
        }
        String converted = message.getAudioConvertedTextContent();
        String converting = message.getAudioConvertingTextContent();
        String text = (converted == null ? "" : converted) + (converting == null ? "" : converting);
        convertedText.setVisibility(View.VISIBLE);
        convertedText.setText(TextUtils.isEmpty(text) && state == 1 ? "..." : text);
    }

    private void onAudioClick() {
        if (isBoundMessagePlaying()) {
            audioControl.stopAudio();
            stopAnimation();
            return;
        }
        // Unread clips below this one play on after it ends.
        if (getOwnerAdapter() instanceof RecyclerArrayAdapter) {
            audioControl.setPlayNext(true, (RecyclerArrayAdapter) getOwnerAdapter(), message);
        }
        audioControl.startPlayAudioDelay(ReplyAudioView.CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
    }

    private boolean isBoundMessagePlaying() {
        IMMessage playing = audioControl.getPlayingAudio();
        return playing != null && message != null && playing.isTheSame(message);
    }

    private void startAnimation() {
        if (!(animationView.getBackground() instanceof AnimationDrawable)) {
            animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left);
        }
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }

    private void stopAnimation() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).stop();
        }
        animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left_3);
    }

    /** Same curve as the quoted voice message: longer clips give a wider bubble, within fixed edges. */
    private void setBubbleWidth(long milliseconds) {
        long second = AppUtil.getSecondsByMilliseconds(milliseconds);
        int maxEdge = ReplyAudioView.getAudioMaxEdge();
        int minEdge = ReplyAudioView.getAudioMinEdge();
        int width;
        if (second <= 0) {
            width = minEdge;
        } else if (second <= 60) {
            width = (int) (minEdge + (maxEdge - minEdge) * (2 / Math.PI) * Math.atan(second / 10d));
        } else {
            width = maxEdge;
        }
        ViewGroup.LayoutParams lp = audioBubble.getLayoutParams();
        lp.width = Math.max(minEdge, Math.min(maxEdge, width));
        audioBubble.setLayoutParams(lp);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }
}
