/*
 * Wraps the tag_no_click layout, whose only content is its TextView root, so there are no child
 * fields and getRoot() returns that view. inflate() builds the view and calls bind(), which checks
 * for null and casts.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;

public final class TagNoClickBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TagNoClickBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagNoClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagNoClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, provides layout params; attachment happens only afterwards, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tag_no_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagNoClickBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new TagNoClickBinding((TextView) rootView);
  }
}
