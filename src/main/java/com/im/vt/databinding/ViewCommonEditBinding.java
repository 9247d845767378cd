/*
 * Wraps the view_common_edit layout, a RelativeLayout holding a ClearEditText and a TextView, in
 * typed references. inflate builds the view detached, optionally adds it to the parent, and passes
 * it to bind. bind resolves ed_name, then tv_name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ViewCommonEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText edName;

  @NonNull
  public final TextView tvName;

  private ViewCommonEditBinding(@NonNull RelativeLayout rootView, @NonNull ClearEditText edName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.edName = edName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters during inflation. It must be non-null if
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ViewCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonEditBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // Lookup stops at the first missing child, so with ed_name present and tv_name missing the
    // error carries the full resource name of tv_name. A root that is not a RelativeLayout fails
    // the cast at construction with a ClassCastException.
    missingId: {
      id = R.id.ed_name;
      ClearEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewCommonEditBinding((RelativeLayout) rootView, edName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
