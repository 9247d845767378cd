/*
 * Binds the header_personal_my_circle layout and exposes its camera image and title text views as
 * fields, once bind has found both beneath the LinearLayout root. The inflate overloads produce
 * the root view and pass it to bind, so bind is the one place that checks the layout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class HeaderPersonalMyCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvManagerTitle;

  private HeaderPersonalMyCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCamera, @NonNull TextView tvManagerTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.tvManagerTitle = tvManagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPersonalMyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPersonalMyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The single-argument overload always passes
    // false, so its null parent is never dereferenced.
    View root = inflater.inflate(R.layout.header_personal_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPersonalMyCircleBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order. A missing iv_camera stops the search before tv_manager_title
    // is checked, so the error names iv_camera even when both are absent.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_manager_title;
      TextView tvManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerTitle == null) {
        break missingId;
      }

      return new HeaderPersonalMyCircleBinding((LinearLayout) rootView, ivCamera, tvManagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
