/*
 * Wraps the LinearLayout inflated from the interact_no_data layout so that getRoot returns it
 * already typed. Both inflate overloads end in bind, which only checks for null and casts, because
 * this layout exposes no child views.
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

public final class InteractNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InteractNoDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params, while attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.interact_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractNoDataBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InteractNoDataBinding((LinearLayout) rootView);
  }
}
