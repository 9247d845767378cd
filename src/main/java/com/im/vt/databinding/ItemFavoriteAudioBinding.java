/*
 * Binds the item_favorite_audio layout, a LinearLayout root that also serves as the audio
 * container, plus a duration label and a playing-animation image. The inflate overloads build the
 * tree and call bind. bind takes the root itself as the container and looks up only the two
 * children. It throws a NullPointerException naming the first child id it cannot find.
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

public final class ItemFavoriteAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout messageItemAudio;

  @NonNull
  public final TextView messageItemAudioDurationLeft;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  private ItemFavoriteAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageItemAudio,
      @NonNull TextView messageItemAudioDurationLeft,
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
  public static ItemFavoriteAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. It is added
    // afterward if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id lookup happens here, so this step cannot reach the missing-view path. A root that is
      // not a LinearLayout throws ClassCastException before any child is checked.
      LinearLayout messageItemAudio = (LinearLayout) rootView;

      // Only the two children are checked, duration first. If both are missing, the message names
      // message_item_audio_duration_left.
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

      // rootView is cast again and passed alongside messageItemAudio, so both fields reference the
      // one root LinearLayout.
      return new ItemFavoriteAudioBinding((LinearLayout) rootView, messageItemAudio,
          messageItemAudioDurationLeft, messageItemAudioPlayingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
