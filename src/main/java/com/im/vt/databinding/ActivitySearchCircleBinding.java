/*
 * Wraps the search circle layout, whose root FrameLayout is also its only named view. Both fields
 * of an instance therefore hold the same object. The inflate methods build the tree from
 * R.layout.activity_search_circle and pass it to bind, which does no child lookups.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ActivitySearchCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSearchContent;

  private ActivitySearchCircleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSearchContent) {
    this.rootView = rootView;
    this.flSearchContent = flSearchContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child search is needed here, so the only failures are a null root or a root that is not a
   * FrameLayout.
   */
  @NonNull
  public static ActivitySearchCircleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The message is just the parameter name, unlike the id-based messages that child lookups
      // produce.
      throw new NullPointerException("rootView");
    }

    // The content container is the root itself, so flSearchContent and getRoot return one object.
    // Content placed in it goes straight into the root.
    FrameLayout flSearchContent = (FrameLayout) rootView;

    return new ActivitySearchCircleBinding((FrameLayout) rootView, flSearchContent);
  }
}
