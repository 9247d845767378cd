/*
 * Wraps an inflated divider_line_setting layout, whose root is a LinearLayout, and exposes only
 * that root. bind looks up no child views, so it can fail only on a null view or a root of the
 * wrong type.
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

public final class DividerLineSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DividerLineSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the LinearLayout root is returned. A null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.divider_line_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineSettingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced when the code runs, so this explicit check turns a null argument
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new DividerLineSettingBinding((LinearLayout) rootView);
  }
}
