/*
 * Binds the nav_circle_user_title layout, rooted in a RelativeLayout, to a HeadImageView and a
 * TextView. Either inflate overload leads into bind, which checks iv_small_header before
 * tv_navi_title and returns a binding only when both are found. Otherwise it throws, naming the
 * first absent ID.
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

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class NavCircleUserTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView ivSmallHeader;

  @NonNull
  public final TextView tvNaviTitle;

  private NavCircleUserTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView ivSmallHeader, @NonNull TextView tvNaviTitle) {
    this.rootView = rootView;
    this.ivSmallHeader = ivSmallHeader;
    this.tvNaviTitle = tvNaviTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCircleUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavCircleUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take its layout parameters from that
    // parent; the attach itself happens next, by hand.
    View root = inflater.inflate(R.layout.nav_circle_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavCircleUserTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in a fixed order, so if both views are missing the exception names
    // iv_small_header, the first one tried.
    missingId: {
      id = R.id.iv_small_header;
      HeadImageView ivSmallHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallHeader == null) {
        break missingId;
      }

      id = R.id.tv_navi_title;
      TextView tvNaviTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type raises ClassCastException
      // before the binding is constructed.
      return new NavCircleUserTitleBinding((RelativeLayout) rootView, ivSmallHeader, tvNaviTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
