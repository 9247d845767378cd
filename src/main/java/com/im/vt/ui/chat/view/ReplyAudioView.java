/*
 * Shows a quoted audio message as a bubble whose width grows with the clip length, a seconds label
 * and a small frame animation, and starts playback through the shared MessageAudioControl when
 * tapped. setContent stores the message, fetches the control and stores the message id as the tag
 * of the duration label. It then either re-attaches this view's listener, if that message is
 * already playing, or detaches it. The listener callbacks go on only while the current message id
 * is non-empty and equals that tag. They then start the animation, move the seconds label with
 * progress, or reset label and animation when playback ends.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.media.BaseAudioControl;
import com.im.vt.media.MessageAudioControl;
import com.im.vt.media.Playable;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.utils.AppUtil;

/**
 * 引用消息
 */
public class ReplyAudioView extends ReplyHeaderContentView  {

    /**
     * Delay handed to startPlayAudioDelay on each tap of the bubble.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    private LinearLayout message_item_audio;

    private ImageView animationView;

    public IMMessage message;

    private TextView durationLabelLeft;

    private MessageAudioControl audioControl;

    /**
     * Passed to the audio control on tap or rebind; the control holds one listener at a time,
     * swapped through changeAudioControlListener.
     */
    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(Playable playable) {
            if (!ReplyAudioView.isSameMessageId(ReplyAudioView.this, message.getMessageId()))
                return;

            ReplyAudioView.startPlaying(ReplyAudioView.this);
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (!ReplyAudioView.isSameMessageId(ReplyAudioView.this, message.getMessageId()))
                return;

            // At the end of playback the label goes back to the full clip length before the
            // animation is reset.
            ReplyAudioView.refreshDuration(ReplyAudioView.this,playable.getDuration());
            ReplyAudioView.stopPlaying(ReplyAudioView.this);
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            if (!ReplyAudioView.isSameMessageId(ReplyAudioView.this, message.getMessageId()))
                return;

            // Positions past the clip length are ignored, so the label never counts beyond the
            // total.
            if (curPosition > playable.getDuration()) {
                return;
            }

            ReplyAudioView.refreshDuration(ReplyAudioView.this,curPosition);
        }
    };

    protected View view;

    public ReplyAudioView(Context context) {
        this(context, null);
    }

    public ReplyAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static helpers only forward to the private instance methods, so the anonymous listener
     * reaches them through ReplyAudioView.this.
     */
    public static void refreshDuration(ReplyAudioView holder,long milliseconds) {
        holder.updateTime(milliseconds);
    }

    public static void startPlaying(ReplyAudioView holder) {
        holder.play();
    }

    public static void stopPlaying(ReplyAudioView holder) {
        holder.stop();
    }

    public static boolean isSameMessageId(ReplyAudioView holder, String messageId) {
        return holder.isTheSame(messageId);
    }

    private boolean isTheSame(String uuid) {
        // The tag is set in controlPlaying, so this check relies on setContent having run before
        // any callback.
        String tag = durationLabelLeft.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(tag);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_audio;
    }

    @Override
    public void initView(View view) {
        durationLabelLeft = (TextView) view.findViewById(R.id.message_item_audio_duration_left);
        message_item_audio = (LinearLayout) view.findViewById(R.id.message_item_audio);
        animationView = (ImageView) view.findViewById(R.id.message_item_audio_playing_animation);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Starts on the resting frame so the icon shows before anything plays.
        endPlayAnim();
    }

    @Override
    public void setContent(ChatInfo chatInfo, IMMessage message) {
        this.message = message;
        this.audioControl = MessageAudioControl.getInstance();

        controlPlaying();
        // Shows the full clip length; while playing, progress callbacks then overwrite it.
        updateTime(((AudioAttachment)message.getMsgAttachment()).getDuration());

    }

    private void controlPlaying() {
        long duration = ((AudioAttachment)message.getMsgAttachment()).getDuration();
        setAudioBubbleWidth(duration);
        durationLabelLeft.setTag(String.valueOf(message.getMessageId()));
        // A rebound view whose message is still playing takes over the callbacks and restarts its
        // animation.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(onPlayListener);
            initPlayAnim();
            play();
        } else {
            // The listener is cleared only when it is this view's own, so playback started from
            // another view keeps its callbacks.
            if (audioControl.getAudioControlListener() != null
                    && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }

            updateTime(duration);
            stop();
        }
    }

    public boolean isMessagePlaying(MessageAudioControl audioControl, IMMessage message) {
        return audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message);
    }

    private void stop() {
        // The animation is stopped and swapped for the resting frame only when the background is
        // the frame animation set by initPlayAnim.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).stop();
            endPlayAnim();
        }
    }

    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }

    private void initPlayAnim() {
        animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left);
    }

    private void endPlayAnim() {
        animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left_3);
    }

    public void onItemClick() {
        if (audioControl != null) {
            // The animation list is set before playback is asked for, so play() in
            // onAudioControllerReady finds an AnimationDrawable to start.
            initPlayAnim();
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
        }
    }

    private void setAudioBubbleWidth(long milliseconds) {

        long second = AppUtil.getSecondsByMilliseconds(milliseconds);
        int bubbleWidth;
        int maxWidth = 60;
        int maxEdge = getAudioMaxEdge();
        int minEdge = getAudioMinEdge();
         // Zero or negative seconds give the narrowest bubble and anything over 60 seconds the
         // widest.
         if (second <= 0) {
            bubbleWidth = minEdge;
        } else if (second > 0 && second <= maxWidth) {
            // The arctangent curve grows fast for short clips and flattens near the cap; the
            // divisor is 10 seconds, computed as a double. With a smaller screen side of 1080, min
            // is 202 and max is 648: 10 s gives atan(1)·2/π = 0.5, so 202 + 446·0.5 = 425, and 60
            // s gives about 0.895, so about 601.
            bubbleWidth = (int) (minEdge + (maxEdge - minEdge) * (2 / Math.PI) * Math.atan(second / (maxWidth / 6d)));
        } else {
            bubbleWidth = maxEdge;
        }

        // Clamped again so rounding never leaves the range.
        if (bubbleWidth < minEdge) {
            bubbleWidth = minEdge;
        } else if (bubbleWidth > maxEdge) {
            bubbleWidth = maxEdge;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) message_item_audio.getLayoutParams();
        lp.width = bubbleWidth;
        message_item_audio.setLayoutParams(lp);

        message_item_audio.setLayoutParams(lp);
    }

    public static int getAudioMaxEdge() {
        // Widest bubble is 60 percent of the smaller screen dimension.
        return (int) (Utils.getScreenMin() * 0.6);
    }

    public static int getAudioMinEdge() {
        // Narrowest bubble is 18.75 percent of the smaller screen dimension.
        return (int) (Utils.getScreenMin() * 0.1875);
    }

    private void updateTime(long milliseconds) {
        long second = AppUtil.getSecondsByMilliseconds(milliseconds);
        // Whole seconds followed by a double quote, such as 7", and an empty label for a negative
        // value.
        if (second >= 0)
            durationLabelLeft.setText((second) + "\"");
        else {
            durationLabelLeft.setText("");
        }
    }
}
