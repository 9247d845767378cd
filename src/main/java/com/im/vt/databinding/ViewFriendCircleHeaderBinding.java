/*
 * Wraps the view_friend_circle_header layout: a HeadImageView, an ImageView and a TextView under a
 * RelativeLayout root. Instances come only from the static factories. inflate builds the views and
 * calls bind. bind finds iv_header, parallax and tv_name in that order and throws on the first one
 * that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ViewFriendCircleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final ImageView parallax;

  @NonNull
  public final TextView tvName;

  private ViewFriendCircleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull ImageView parallax, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.parallax = parallax;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendCircleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendCircleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the result is always the layout's root. It is attached
    // below only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_friend_circle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendCircleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header;
      // The generic lookup casts to the local's declared type. A view with this ID that is not a
      // HeadImageView therefore throws ClassCastException, not the missing-view error.
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.parallax;
      ImageView parallax = ViewBindings.findChildViewById(rootView, id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewFriendCircleHeaderBinding((RelativeLayout) rootView, ivHeader, parallax,
          tvName);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
