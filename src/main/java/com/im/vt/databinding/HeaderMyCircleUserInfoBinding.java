/*
 * Wraps the inflated header_my_circle_user_info layout so callers reach its ten child views
 * through final fields instead of repeated lookups. Both inflate overloads lead into bind, which
 * finds each child by id and builds the instance through the private constructor. getRoot returns
 * the LinearLayout root. An instance is made either by inflate, which then calls bind, or by bind
 * alone on a view the caller already inflated. Every field is set once and is non-null after that.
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

import com.common.component.shape.ShapeRelativeLayout;
import com.common.component.tablayout.SlidingTabLayout;
import com.im.vt.R;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.ui.view.HeadImageView;

public final class HeaderMyCircleUserInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns the same LinearLayout
   * that bind passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowItemView fivFans;

  @NonNull
  public final FollowItemView fivFollow;

  @NonNull
  public final FollowItemView fivLike;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView location;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ShapeRelativeLayout search;

  @NonNull
  public final SlidingTabLayout tl2;

  @NonNull
  public final TextView tvLocation;

  private HeaderMyCircleUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FollowItemView fivFans, @NonNull FollowItemView fivFollow,
      @NonNull FollowItemView fivLike, @NonNull HeadImageView ivHeader,
      @NonNull TextView location, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTop,
      @NonNull ShapeRelativeLayout search, @NonNull SlidingTabLayout tl2,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.fivFans = fivFans;
    this.fivFollow = fivFollow;
    this.fivLike = fivLike;
    this.ivHeader = ivHeader;
    this.location = location;
    this.rlHeader = rlHeader;
    this.rlTop = rlTop;
    this.search = search;
    this.tl2 = tl2;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyCircleUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is left to the flag. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.header_my_circle_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyCircleUserInfoBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so after a break it names exactly the first child that
    // was not found.
    int id;
    // Lookups run in field order and stop at the first miss. If fiv_fans is found but fiv_follow
    // is not, id stays at fiv_follow and the remaining eight lookups are skipped.
    missingId: {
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

      id = R.id.search;
      ShapeRelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tl_2;
      SlidingTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
      if (tl2 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new HeaderMyCircleUserInfoBinding((LinearLayout) rootView, fivFans, fivFollow,
          fivLike, ivHeader, location, rlHeader, rlTop, search, tl2, tvLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
