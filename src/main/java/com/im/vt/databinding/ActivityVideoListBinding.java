/*
 * Binds the activity_video_list layout, whose FrameLayout root is also exposed as flVideoContent;
 * no child views are looked up.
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

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as getRoot(), assigned from the root in bind.
   */
  @NonNull
  public final FrameLayout flVideoContent;

  private ActivityVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoContent) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // This explicit check is needed because nothing else in this method dereferences rootView;
    // without it a null root would pass the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a FrameLayout; both constructor arguments
    // then refer to this one view.
    FrameLayout flVideoContent = (FrameLayout) rootView;

    return new ActivityVideoListBinding((FrameLayout) rootView, flVideoContent);
  }
}
