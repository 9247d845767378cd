/*
 * Wraps the header_circle_user_info layout in a typed holder for twelve child views, including
 * types from the com.common.component.shape and com.im.vt.ui.view packages. inflate builds the
 * tree and passes it to bind. bind looks the views up one by one in a fixed order, stops at the
 * first missing one and throws naming its id; otherwise it passes all twelve to the private
 * constructor.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.ui.view.HeadImageView;

public final class HeaderCircleUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btFollow;

  @NonNull
  public final FollowItemView fivFans;

  @NonNull
  public final FollowItemView fivFollow;

  @NonNull
  public final FollowItemView fivLike;

  @NonNull
  public final CommonOptionLayout itemTitle;

  @NonNull
  public final HeadImageView ivHeader;

  /**
   * Distinct from tvLocation: each is its own TextView, found under the separate ids location and
   * tv_location.
   */
  @NonNull
  public final TextView location;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ShapeRelativeLayout srlPrivateMsg;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind. Three arguments share the FollowItemView type and three the TextView type, so a
   * swapped pair would still compile.
   */
  private HeaderCircleUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btFollow, @NonNull FollowItemView fivFans,
      @NonNull FollowItemView fivFollow, @NonNull FollowItemView fivLike,
      @NonNull CommonOptionLayout itemTitle, @NonNull HeadImageView ivHeader,
      @NonNull TextView location, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTop,
      @NonNull ShapeRelativeLayout srlPrivateMsg, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.fivFans = fivFans;
    this.fivFollow = fivFollow;
    this.fivLike = fivLike;
    this.itemTitle = itemTitle;
    this.ivHeader = ivHeader;
    this.location = location;
    this.rlHeader = rlHeader;
    this.rlTop = rlTop;
    this.srlPrivateMsg = srlPrivateMsg;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by the explicit addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_circle_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and later ones are skipped after a miss. If fiv_follow is
    // absent, bt_follow and fiv_fans have already been found, id is left at R.id.fiv_follow, and
    // the lookups from fiv_like on never run.
    missingId: {
      id = R.id.bt_follow;
      // The generic lookup takes its type from the assignment. A view under bt_follow of another
      // class throws ClassCastException here instead of breaking to the error path.
      ShapeButton btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.fiv_fans;
      FollowItemView fivFans = ViewBindings.findChildViewById(rootView, id);
      if (fivFans == null) {
        break missingId;
      }

      id = R.id.fiv_follow;
      FollowItemView fivFollow = ViewBindings.findChildViewById(rootView, id);
      if (fivFollow == null) {
        break missingId;
      }

      id = R.id.fiv_like;
      FollowItemView fivLike = ViewBindings.findChildViewById(rootView, id);
      if (fivLike == null) {
        break missingId;
      }

      id = R.id.item_title;
      CommonOptionLayout itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.srl_private_msg;
      ShapeRelativeLayout srlPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (srlPrivateMsg == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root is cast here, so a root
      // other than a LinearLayout fails only now, after every lookup has run.
      return new HeaderCircleUserInfoBinding((LinearLayout) rootView, btFollow, fivFans, fivFollow,
          fivLike, itemTitle, ivHeader, location, rlHeader, rlTop, srlPrivateMsg, tvLocation,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
