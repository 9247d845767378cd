/*
 * Wraps a layout whose root is itself the frame layout used as the container, so no child lookups
 * are needed. inflate creates the view and hands it to bind, which wraps the root directly.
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

public final class ActivityCreateAiImage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityCreateAiImage1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_ai_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiImage1Binding bind(@NonNull View rootView) {
    // With no ids to resolve there is no missing-id path; the only check is this explicit null
    // test.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same view object, so getRoot and container always refer to
    // one frame layout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityCreateAiImage1Binding((FrameLayout) rootView, container);
  }
}
