/*
 * Binds the item_reply_header_audio layout, a LinearLayout row with a duration label and a
 * playing-animation image. Both inflate overloads send the new root into bind, which looks up the
 * two children and returns a binding whose fields all point into that one view tree. bind also
 * accepts a view that is already inflated, as long as its root is a LinearLayout that contains
 * both ids.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemReplyHeaderAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a separate child, so anything set on it changes the whole
   * inflated item.
   */
  @NonNull
  public final LinearLayout messageItemAudio;

  @NonNull
  public final TextView messageItemAudioDurationLeft;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  private ItemReplyHeaderAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageItemAudio, @NonNull TextView messageItemAudioDurationLeft,
      @NonNull ImageView messageItemAudioPlayingAnimation) {
    this.rootView = rootView;
    this.messageItemAudio = messageItemAudio;
    this.messageItemAudioDurationLeft = messageItemAudioDurationLeft;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyHeaderAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyHeaderAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true and parent is null, the call fails at addView, so callers must pass a parent in that
    // case.
    View root = inflater.inflate(R.layout.item_reply_header_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyHeaderAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast rather than looked up, so it needs no null check and cannot
      // trigger the missing-view error. A root of any other type throws ClassCastException here,
      // before any id is checked.
      LinearLayout messageItemAudio = (LinearLayout) rootView;

      id = R.id.message_item_audio_duration_left;
      TextView messageItemAudioDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDurationLeft == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      return new ItemReplyHeaderAudioBinding((LinearLayout) rootView, messageItemAudio,
          messageItemAudioDurationLeft, messageItemAudioPlayingAnimation);
    }
    // Reached only through a break, with id holding the first lookup that failed, such as the
    // duration label's id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
