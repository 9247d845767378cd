/*
 * Wraps the poplist_simple_item layout, whose whole content is a single TextView root, so the
 * binding holds no child fields and getRoot() is the only way to reach the view. inflate() builds
 * the view and passes it to bind(), which only checks for null and casts.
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

public final class PoplistSimpleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PoplistSimpleItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoplistSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoplistSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation lets parent still supply layout params when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.poplist_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoplistSimpleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new PoplistSimpleItemBinding((TextView) rootView);
  }
}
