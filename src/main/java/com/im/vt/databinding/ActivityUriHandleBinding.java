/*
 * Wraps the activity_uri_handle layout, which exposes no child views, so the binding carries only
 * its ConstraintLayout root.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class ActivityUriHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUriHandleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUriHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUriHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uri_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUriHandleBinding bind(@NonNull View rootView) {
    // No child lookups dereference rootView, so this check is what rejects a null root. Without it
    // the cast below would accept null, and getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivityUriHandleBinding((ConstraintLayout) rootView);
  }
}
