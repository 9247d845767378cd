/*
 * Gives typed access to the root LinearLayout of the activity_meeting layout; inflate calls bind,
 * and bind only rejects a null root and casts it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

/**
 * This layout exposes no child views, so the binding only wraps the root LinearLayout.
 */
public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMeetingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as the one-argument overload passes, means the root's XML layout params are
    // not applied.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // The check throws even though the parameter is annotated non-null, because the annotation
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ActivityMeetingBinding((LinearLayout) rootView);
  }
}
