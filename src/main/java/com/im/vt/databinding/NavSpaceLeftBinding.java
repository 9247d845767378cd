/*
 * Binds the nav_space_left layout, rooted at a ConstraintLayout, to its back_iv image and
 * tv_red_point text views. inflate builds the tree and passes it to bind. bind finds both children
 * in that order and returns a holder, or throws a NullPointerException that names the first id it
 * could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class NavSpaceLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView tvRedPoint;

  private NavSpaceLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSpaceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSpaceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; a true attachToParent adds the
    // view separately and so needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_space_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSpaceLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If back_iv is missing, the block exits with id still set to R.id.back_iv and tv_red_point is
    // never looked up; the return runs only when both are found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NavSpaceLeftBinding((ConstraintLayout) rootView, backIv, tvRedPoint);
    }
    // getResourceName maps the numeric id to a package:id/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
