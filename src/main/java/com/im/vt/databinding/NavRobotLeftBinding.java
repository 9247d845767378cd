/*
 * Binds the nav_robot_left layout, rooted at a LinearLayout, to six required child views: two
 * ImageViews, a ConstraintLayout, a HeadImageView and two TextViews. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up the children by id in a fixed order
 * and constructs the holder only once all six are found, so a returned binding never has a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class NavRobotLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final HeadImageView headIv;

  @NonNull
  public final ImageView ivSwitchPerson;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private NavRobotLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ConstraintLayout clDesc, @NonNull HeadImageView headIv,
      @NonNull ImageView ivSwitchPerson, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clDesc = clDesc;
    this.headIv = headIv;
    this.ivSwitchPerson = ivSwitchPerson;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavRobotLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavRobotLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true the
    // view is added explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_robot_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavRobotLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks straight to the throw, so only the first missing view in order is
    // reported. For example, if head_iv is absent, id stays R.id.head_iv and iv_switch_person,
    // tv_desc and tv_name are never searched.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the root's descendants, not the root view itself, so each id
      // must sit inside the root.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.head_iv;
      HeadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.iv_switch_person;
      ImageView ivSwitchPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPerson == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // here even when every child was found.
      return new NavRobotLeftBinding((LinearLayout) rootView, backIv, clDesc, headIv,
          ivSwitchPerson, tvDesc, tvName);
    }
    // Reached only through a break; getResourceName yields a package:id/name string, so the
    // message names the absent entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
