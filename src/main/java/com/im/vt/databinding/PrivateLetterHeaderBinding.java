/*
 * Wraps the private_letter_header layout, whose root LinearLayout has no children bound here, so
 * the instance carries only the root returned by getRoot(). inflate() builds the view and calls
 * bind(), which checks for null and casts.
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

public final class PrivateLetterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrivateLetterHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateLetterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateLetterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.private_letter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateLetterHeaderBinding bind(@NonNull View rootView) {
    // A null view fails with a NullPointerException whose message is just the word rootView,
    // before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException here.
    return new PrivateLetterHeaderBinding((LinearLayout) rootView);
  }
}
