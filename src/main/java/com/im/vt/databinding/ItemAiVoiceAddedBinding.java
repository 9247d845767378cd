/*
 * Holds the views of the item_ai_voice_added layout. inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up seven child views by id and stores them in final
 * fields next to the root, and callers reach them through those fields and getRoot. bind either
 * returns a fully filled object or throws, so no field is null after construction. When views are
 * missing, only the first one in lookup order is named in the exception.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;

public final class ItemAiVoiceAddedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to LinearLayout, so
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final ImageView ivOprate;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  private ItemAiVoiceAddedBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull ImageView ivOprate,
      @NonNull LinearLayout llTagContainer, @NonNull ProgressBar progressBar2,
      @NonNull SeekBar seekBar, @NonNull TextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.ivOprate = ivOprate;
    this.llTagContainer = llTagContainer;
    this.progressBar2 = progressBar2;
    this.seekBar = seekBar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVoiceAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the layout file are not turned into
    // layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVoiceAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated item root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done by hand below, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_ai_voice_added, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVoiceAddedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found. The code after this block runs only on such a break.
    missingId: {
      id = R.id.animPlaying;
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.iv_oprate;
      ImageView ivOprate = ViewBindings.findChildViewById(rootView, id);
      if (ivOprate == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemAiVoiceAddedBinding((LinearLayout) rootView, animPlaying, ivOprate,
          llTagContainer, progressBar2, seekBar, tvName, tvProgress);
    }
    // getResourceName gives a package:type/entry name. For example, a missing tv_progress yields a
    // message ending in id/tv_progress. An id unknown to the resources would instead throw
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
