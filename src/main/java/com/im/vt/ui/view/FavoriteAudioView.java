/*
 * Shows a favorited voice message as a bubble whose width grows with the clip length, a seconds
 * label and a speaker icon that animates while that item plays. setContent binds an item, fetches
 * the shared FavoriteAudioControl and calls controlPlaying, which sizes the bubble and tags the
 * label with the item id. It then either attaches onPlayListener to a playback already running for
 * this item or resets the view to its idle state. A click through onItemClick asks the control to
 * start playback after a delay, and the listener callbacks drive the animation and the label. Each
 * callback compares the label tag with the bound item's id.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.media.BaseAudioControl;
import com.im.vt.media.FavoriteAudioControl;
import com.im.vt.media.Playable;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.utils.AppUtil;

public class FavoriteAudioView extends FrameLayout {

    /**
     * Passed to startPlayAudioDelay on every click as the wait before playback begins.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    private TextView durationLabelLeft;

    private ImageView animationView;
    private LinearLayout message_item_audio;

    protected View view;

    /**
     * Must be set by setContent before onItemClick or any listener callback, since each of them
     * reads it without a null check.
     */
    public FavoriteItem favoriteItem;
    private FavoriteAudioControl audioControl;

    ///////////////////////////////////////// below for playing

    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        // Each callback first checks that the label tag still holds this item's id. If the view
        // has since been bound to another item, events for the old one are dropped and its
        // animation is left alone.
        @Override
        public void onAudioControllerReady(Playable playable) {
            if (!isTheSame(favoriteItem.getId()))
                return;
            play();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            // update progress
            if (!isTheSame(favoriteItem.getId()))
                return;
            // Progress past the clip's duration is ignored. Otherwise the label is refreshed with
            // the total duration, not with the current position.
            if (curPosition > playable.getDuration()) {
                return;
            }
            updateTime(playable.getDuration());
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (!isTheSame(favoriteItem.getId()))
                return;
            updateTime(playable.getDuration());
            stop();
        }
    };

    public FavoriteAudioView(Context context) {
        this(context, null);
    }

    public FavoriteAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.item_favorite_audio, this);
        init();
    }

    /**
     * Depends on controlPlaying having stored the id as a string tag first. The tag is parsed back
     * to a long and compared with the id.
     */
    private boolean isTheSame(long id) {
        return id == Long.parseLong(durationLabelLeft.getTag().toString());
    }


    private void initPlayAnim() {
        animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left);
    }

    private void endPlayAnim() {
        animationView.setBackgroundResource(R.drawable.msg_audio_animation_list_left_3);
    }

    /**
     * Starts the icon only when its background is an AnimationDrawable. onItemClick installs the
     * animation list so that this succeeds once the controller reports ready.
     */
    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable rocketAnimation = (AnimationDrawable) animationView.getBackground();
            rocketAnimation.start();
        }
    }

    /**
     * Upper bound for the bubble width, 60% of the smaller screen edge; for a 1080-pixel edge that
     * is 648.
     */
    public static int getAudioMaxEdge() {
        return (int) (Utils.getScreenMin() * 0.60);
    }

    /**
     * Lower bound for the bubble width, 18.75% of the smaller screen edge; for a 1080-pixel edge
     * that is 202.
     */
    public static int getAudioMinEdge() {
        return (int) (Utils.getScreenMin() * 0.1875);
    }

    /**
     * Maps seconds onto the range between the two edges with an arctangent curve, so short clips
     * grow fast and long ones flatten out. For example, with edges 202 and 648, 10 s gives
     * atan(1)·2/π = 0.5, so 202 + 223 = 425. Zero or negative durations get the minimum, and
     * anything above MAX_TIME gets the maximum.
     */
    private int calculateBubbleWidth(long duration, int MAX_TIME) {
        int maxAudioBubbleWidth = getAudioMaxEdge();
        int minAudioBubbleWidth = getAudioMinEdge();

        if (duration <= 0)
            return minAudioBubbleWidth;

        int messageWidth;

        if (duration > 0 && duration <= MAX_TIME) {
            messageWidth = (int) (minAudioBubbleWidth + (maxAudioBubbleWidth - minAudioBubbleWidth) * (2 / Math.PI) * Math.atan(duration / 10d));
        } else {
            messageWidth = maxAudioBubbleWidth;
        }

        // Clamp so that rounding can never push the width outside the two edges.
        if (messageWidth < minAudioBubbleWidth) {
            messageWidth = minAudioBubbleWidth;
        } else if (messageWidth > maxAudioBubbleWidth) {
            messageWidth = maxAudioBubbleWidth;
        }
        return messageWidth;
    }

    /**
     * Converts the attachment's milliseconds to seconds and uses 60 as the point where the bubble
     * reaches full width.
     */
    private void setAudioBubbleWidth(long duration) {
        long seconds = AppUtil.getSecondsByMilliseconds(duration);

        int audioContentMaxWidth = 60;
        int bubbleWidth = calculateBubbleWidth(seconds, audioContentMaxWidth);

        // The cast requires the bubble's parent in item_favorite_audio to be a FrameLayout.
        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) message_item_audio.getLayoutParams();
        lp.width = bubbleWidth;
        message_item_audio.setLayoutParams(lp);
        message_item_audio.setLayoutParams(lp);
    }

    /**
     * Rebinds the view to the current favoriteItem, so favoriteItem and audioControl must already
     * be set. A playing item keeps its animation and gets the listener; an idle item shows its
     * full duration and the static icon.
     */
    private void controlPlaying() {

        AudioAttachment audioAttachment = (AudioAttachment) favoriteItem.getMsgAttachment();
        long duration = audioAttachment.getDuration();

        setAudioBubbleWidth(duration);

        // Stores the id that isTheSame later compares against, so listener callbacks can tell
        // whether they still belong to this view.
        durationLabelLeft.setTag(String.valueOf(favoriteItem.getId()));


        boolean playing = isMessagePlaying(audioControl, favoriteItem);
        if (!playing) {
            // the message isn't playing, refresh UI.

            // change the AudioControlListener to null
            if (audioControl.getAudioControlListener() != null
                    && audioControl.getAudioControlListener().equals(onPlayListener)) {
                // Only this view's own listener is detached, so a listener that another view
                // registered for the playing item stays in place.
                audioControl.changeAudioControlListener(null);
            }
            updateTime(duration);
            stop();
        } else {
            // message is playing, set the listener to refresh UI
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        }
    }

    /**
     * True only when the control has a current audio and that audio reports being the given item.
     */
    public boolean isMessagePlaying(FavoriteAudioControl audioControl, FavoriteItem message) {
        return (audioControl.getPlayingAudio() != null
                && audioControl.getPlayingAudio().isTheSame(message)); // I am playing
    }

    /**
     * Stops the running animation and swaps in the static frame. Nothing changes if the background
     * is not an AnimationDrawable.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable rocketAnimation = (AnimationDrawable) animationView.getBackground();
            rocketAnimation.stop();
            endPlayAnim();
        }
    }

    /**
     * Shows whole seconds followed by a double quote, for example 12" for a 12-second clip. A
     * negative result clears the label.
     */
    private void updateTime(long millisecond) {
        long seconds = AppUtil.getSecondsByMilliseconds(millisecond);
        if (seconds >= 0) {
            durationLabelLeft.setText(seconds + "\"");
        } else {
            durationLabelLeft.setText("");
        }
    }

    public void init() {
        //init duration label.
        durationLabelLeft = (TextView) view.findViewById(R.id.message_item_audio_duration_left);
        message_item_audio = (LinearLayout) view.findViewById(R.id.message_item_audio);

        //init audio animation view.
        animationView = (ImageView) view.findViewById(R.id.message_item_audio_playing_animation);

        // Starts the view with the static icon before any item is bound.
        endPlayAnim();
    }

    // 单击语音播放
    public void onItemClick() {
        // audioControl is null until setContent has run, so clicks before binding do nothing.
        if (audioControl != null) {
            initPlayAnim();
            // Installs the animation list before the request, so that play() finds an
            // AnimationDrawable when onAudioControllerReady fires.
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, favoriteItem, onPlayListener);
        }
    }

    /**
     * favoriteItem and audioControl are assigned before controlPlaying, because it reads both. The
     * label is then set from the attachment's duration.
     */
    public void setContent(FavoriteItem message) {
        favoriteItem = message;
        audioControl = FavoriteAudioControl.getInstance(getContext());
        controlPlaying();

        AudioAttachment audioAttachment = (AudioAttachment) message.getMsgAttachment();
        long duration = audioAttachment.getDuration();

        updateTime(duration);
    }
}
