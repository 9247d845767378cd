/*
 * Wraps the activity_favorite_detail layout, whose ScrollView root is the only view exposed; no
 * child is looked up by id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ActivityFavoriteDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityFavoriteDetailBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView itself reaches bind; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_favorite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only test bind makes. A root that is not a
    // ScrollView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFavoriteDetailBinding((ScrollView) rootView);
  }
}
