/*
 * Inflates item_sleepy_story and binds its root LinearLayout to a Lottie animation view, a
 * RoundCornerImageView and a MarqueeTextView. Each inflate overload passes the new tree to bind,
 * which finds animPlaying, icon and name in that order under the root. The constructor runs only
 * after all three are found, so a returned binding always holds all three views.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemSleepyStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animPlaying;

  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final MarqueeTextView name;

  private ItemSleepyStoryBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animPlaying, @NonNull RoundCornerImageView icon,
      @NonNull MarqueeTextView name) {
    this.rootView = rootView;
    this.animPlaying = animPlaying;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepyStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepyStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, not parent. A null parent is fine
    // here, but not on the next line when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleepy_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepyStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If, for example, icon and name are both absent, the break happens at icon. The exception
    // reports icon's ID, and the name lookup never runs.
    missingId: {
      id = R.id.animPlaying;
      LottieAnimationView animPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animPlaying == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      MarqueeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSleepyStoryBinding((LinearLayout) rootView, animPlaying, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
