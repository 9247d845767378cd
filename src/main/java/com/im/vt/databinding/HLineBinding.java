/*
 * Binds the h_line layout, which exposes no child views, so the binding holds only its
 * LinearLayout root.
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

public final class HLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HLineBinding bind(@NonNull View rootView) {
    // There are no child lookups that would touch a null root first, so bind checks it explicitly
    // and throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting here makes a root that is not a LinearLayout fail at bind time rather than later,
    // when getRoot is used.
    return new HLineBinding((LinearLayout) rootView);
  }
}
