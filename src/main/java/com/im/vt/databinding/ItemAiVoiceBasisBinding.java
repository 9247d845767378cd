/*
 * Holds the views of the item_ai_voice_basis layout: two animation views, an operate icon, a
 * progress bar, a name label, a tag container and three tag labels. inflate creates the tree from
 * that layout and passes its root to bind. bind resolves nine children by id, in a fixed order,
 * and builds the object only when every one is found. Otherwise it throws a NullPointerException
 * naming the first absent id, so every public field is non-null on any instance that exists.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;

public final class ItemAiVoiceBasisBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed by getRoot. It is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying1;

  @NonNull
  public final LottieAnimationView animPlaying2;

  @NonNull
  public final ImageView ivOprate;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvName;

  /**
   * tvTag0, tvTag1 and tvTag2 are bound by their own ids, each as a separate lookup from
   * llTagContainer.
   */
  @NonNull
  public final TextView tvTag0;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ItemAiVoiceBasisBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animPlaying1, @NonNull LottieAnimationView animPlaying2,
      @NonNull ImageView ivOprate, @NonNull LinearLayout llTagContainer,
      @NonNull ProgressBar progressBar2, @NonNull TextView tvName, @NonNull TextView tvTag0,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.animPlaying1 = animPlaying1;
    this.animPlaying2 = animPlaying2;
    this.ivOprate = ivOprate;
    this.llTagContainer = llTagContainer;
    this.progressBar2 = progressBar2;
    this.tvName = tvName;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVoiceBasisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the returned
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVoiceBasisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root itself. The parent, when given, only supplies
    // layout params. That root is what bind must receive.
    View root = inflater.inflate(R.layout.item_ai_voice_basis, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVoiceBasisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // names that view for the error below.
    missingId: {
      id = R.id.animPlaying1;
      LottieAnimationView animPlaying1 = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying1 == null) {
        break missingId;
      }

      id = R.id.animPlaying2;
      LottieAnimationView animPlaying2 = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying2 == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The three tag labels are checked last. A missing tag is reported only if the six earlier
      // views were all found.
      id = R.id.tv_tag_0;
      TextView tvTag0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag0 == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast here throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemAiVoiceBasisBinding((LinearLayout) rootView, animPlaying1, animPlaying2,
          ivOprate, llTagContainer, progressBar2, tvName, tvTag0, tvTag1, tvTag2);
    }
    // The resource name has the form package:id/entry. For example, a missing tv_tag_2 yields a
    // message ending in id/tv_tag_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
