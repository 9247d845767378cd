/*
 * Wraps the profile badge item, a FrameLayout root holding one medal ImageView, in a typed holder.
 * inflate builds the view tree and hands it to bind. bind throws a NullPointerException naming
 * iv_medal_icon when that child is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemProfileBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMedalIcon;

  private ItemProfileBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedalIcon) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_medal_icon;
      ImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      // This line runs only once the icon has been found. The root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ItemProfileBadgeBinding((FrameLayout) rootView, ivMedalIcon);
    }
    // bind does a single lookup, so on this path id can only be R.id.iv_medal_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
