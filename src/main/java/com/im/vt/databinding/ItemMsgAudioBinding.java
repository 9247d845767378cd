/*
 * Gives typed access to the views of the audio message item layout, whose root is a LinearLayout.
 * bind uses that root as llMsgAudioLayout and looks up eight child views by id. Those views
 * include a duration text on each side, a playing-animation image, an unread indicator, a bubble
 * container and a converted-text view. Both inflate overloads go through bind, so a binding either
 * holds all nine views or is never created, and bind throws a NullPointerException naming the
 * first missing id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMsgAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMsgAudioLayout;

  @NonNull
  public final LinearLayout messageItemAudio;

  @NonNull
  public final FrameLayout messageItemAudioContainer;

  @NonNull
  public final TextView messageItemAudioDurationLeft;

  @NonNull
  public final TextView messageItemAudioDurationRight;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  @NonNull
  public final ImageView messageItemAudioUnreadIndicator;

  @NonNull
  public final RelativeLayout rlAudioBubble;

  @NonNull
  public final TextView tvConvertedText;

  private ItemMsgAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMsgAudioLayout, @NonNull LinearLayout messageItemAudio,
      @NonNull FrameLayout messageItemAudioContainer,
      @NonNull TextView messageItemAudioDurationLeft,
      @NonNull TextView messageItemAudioDurationRight,
      @NonNull ImageView messageItemAudioPlayingAnimation,
      @NonNull ImageView messageItemAudioUnreadIndicator, @NonNull RelativeLayout rlAudioBubble,
      @NonNull TextView tvConvertedText) {
    this.rootView = rootView;
    this.llMsgAudioLayout = llMsgAudioLayout;
    this.messageItemAudio = messageItemAudio;
    this.messageItemAudioContainer = messageItemAudioContainer;
    this.messageItemAudioDurationLeft = messageItemAudioDurationLeft;
    this.messageItemAudioDurationRight = messageItemAudioDurationRight;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
    this.messageItemAudioUnreadIndicator = messageItemAudioUnreadIndicator;
    this.rlAudioBubble = rlAudioBubble;
    this.tvConvertedText = tvConvertedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root. Adding it is done by hand below, so
    // attachToParent set to true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_msg_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup. A root that is not a LinearLayout therefore fails
      // with a ClassCastException even if every child exists, and the missing-id path never runs.
      LinearLayout llMsgAudioLayout = (LinearLayout) rootView;

      // The lookups run in a fixed order, and the first view not found ends the block with id
      // still set to its value.
      id = R.id.message_item_audio;
      LinearLayout messageItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudio == null) {
        break missingId;
      }

      id = R.id.message_item_audio_container;
      FrameLayout messageItemAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioContainer == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration_left;
      TextView messageItemAudioDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDurationLeft == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration_right;
      TextView messageItemAudioDurationRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDurationRight == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.message_item_audio_unread_indicator;
      ImageView messageItemAudioUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.rl_audio_bubble;
      RelativeLayout rlAudioBubble = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioBubble == null) {
        break missingId;
      }

      id = R.id.tv_converted_text;
      TextView tvConvertedText = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedText == null) {
        break missingId;
      }

      // The root and llMsgAudioLayout are the same object, passed as two arguments.
      return new ItemMsgAudioBinding((LinearLayout) rootView, llMsgAudioLayout, messageItemAudio,
          messageItemAudioContainer, messageItemAudioDurationLeft, messageItemAudioDurationRight,
          messageItemAudioPlayingAnimation, messageItemAudioUnreadIndicator, rlAudioBubble,
          tvConvertedText);
    }
    // For example, if rl_audio_bubble and tv_converted_text are both absent, the six earlier
    // lookups succeed and the block breaks at rl_audio_bubble. The message names that id, and
    // tv_converted_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
