/*
 * Holds direct references to thirteen children of an inflated layout whose root is a LinearLayout,
 * among them two RecyclerViews, a ReboundScrollView, a HeadImageView, two ImageViews and three
 * TextViews. The inflate overloads create the tree from R.layout.activity_red_packet_record and
 * pass it to bind. bind looks up each child by id and calls the private constructor only once all
 * thirteen are present. The fields are final and set once, so the binding keeps the same views for
 * its whole life, and different views need a new bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.ReboundScrollView;

public final class ActivityRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like statusBar, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView redPacketRv;

  @NonNull
  public final ReboundScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView totalMoneyRv;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvPullDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with all thirteen children already checked against null.
   */
  private ActivityRedPacketRecordBinding(@NonNull LinearLayout rootView, @NonNull View bgToolbar,
      @NonNull ConstraintLayout clTitleBar, @NonNull HeadImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull RecyclerView redPacketRv,
      @NonNull ReboundScrollView scrollView, @NonNull View statusBar,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView totalMoneyRv,
      @NonNull TextView tvFrom, @NonNull TextView tvPullDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.clTitleBar = clTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.redPacketRv = redPacketRv;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.totalMoneyRv = totalMoneyRv;
    this.tvFrom = tvFrom;
    this.tvPullDesc = tvPullDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; the inflater itself never
    // attaches the tree.
    View root = inflater.inflate(R.layout.activity_red_packet_record, parent, false);
    // A true flag with a null parent would make addView fail, so callers that attach must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketRecordBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing one ends the lookup.
    int id;
    // Lookups run in the listed order and stop at the first miss. If both tv_from and tv_title
    // were absent, only tv_from would be named, since it is looked up earlier.
    missingId: {
      id = R.id.bg_toolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      HeadImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // R.id.iv_back is one app-wide constant shared with other layouts that use that name. The
      // search runs only under rootView, so it finds this layout's view.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.red_packet_rv;
      RecyclerView redPacketRv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ReboundScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total_money_rv;
      RecyclerView totalMoneyRv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyRv == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_pull_desc;
      TextView tvPullDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout means the root handed to bind must be that class; any other root
      // throws ClassCastException here, even after all lookups succeeded.
      return new ActivityRedPacketRecordBinding((LinearLayout) rootView, bgToolbar, clTitleBar,
          ivAvatar, ivBack, ivRight, redPacketRv, scrollView, statusBar, titleLayout, totalMoneyRv,
          tvFrom, tvPullDesc, tvTitle);
    }
    // getResourceName turns the failing id into a readable package:id/entry name, for example one
    // ending in id/red_packet_rv when that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
