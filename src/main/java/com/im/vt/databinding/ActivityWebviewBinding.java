/*
 * Wraps the activity_webview layout, whose root is itself the only view this binding exposes. bind
 * does no child lookups. It null-checks the root, casts it to FrameLayout, and stores it both as
 * the root and as flWebviewContainer.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWebviewContainer;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWebviewContainer) {
    this.rootView = rootView;
    this.flWebviewContainer = flWebviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. A requested attach needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // There is no id lookup here that would touch rootView first, so a null root is rejected
    // directly, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flWebviewContainer is the root itself, so getRoot() and this field are the same object. The
    // cast throws a ClassCastException if the layout root is not a FrameLayout.
    FrameLayout flWebviewContainer = (FrameLayout) rootView;

    return new ActivityWebviewBinding((FrameLayout) rootView, flWebviewContainer);
  }
}
