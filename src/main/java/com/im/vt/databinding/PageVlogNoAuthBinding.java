/*
 * Wraps the page_vlog_no_auth layout, whose LinearLayout root has no bound children, so the holder
 * exposes only getRoot(). inflate creates the tree and bind validates and casts the root.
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

public final class PageVlogNoAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageVlogNoAuthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVlogNoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVlogNoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only gives layout params; the view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_vlog_no_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVlogNoAuthBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this explicit check is what keeps a null root out of the
    // holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageVlogNoAuthBinding((LinearLayout) rootView);
  }
}
