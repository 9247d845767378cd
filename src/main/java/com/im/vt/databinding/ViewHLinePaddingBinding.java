/*
 * Binds the view_h_line_padding layout. The binding exposes no child views and holds only its
 * LinearLayout root. inflate creates the layout detached, adds it to parent on request, and bind
 * wraps the root.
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

public final class ViewHLinePaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHLinePaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHLinePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHLinePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_h_line_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHLinePaddingBinding bind(@NonNull View rootView) {
    // bind looks up no children, so this explicit null check is the only failure it reports
    // itself. A root that is not a LinearLayout fails instead at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHLinePaddingBinding((LinearLayout) rootView);
  }
}
