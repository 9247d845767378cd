/*
 * Wraps the page_error layout, which binds no child views, so the holder carries only its
 * LinearLayout root. inflate creates the tree, and bind just checks and casts the root.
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

public final class PageErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true the view is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.page_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageErrorBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only thing that keeps a null root out of the
    // holder, since casting null does not throw. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageErrorBinding((LinearLayout) rootView);
  }
}
