/*
 * Holds typed references to the twenty child views of the layout activity_redpacket_detail, under
 * a FrameLayout root. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind looks up every child by id in a fixed order and hands them all to the private
 * constructor. An instance therefore exists only when every view was found, and its final fields
 * are set once and then read directly by callers.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.ReboundScrollView;

public final class ActivityRedpacketDetailBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed through getRoot; bind casts it to
   * FrameLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Declared as the app's PendantImageView, so the view found under iv_avatar must be that class;
   * any other type makes the implicit cast on assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRedpacketType;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ReboundScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvPullDesc;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvScanBlock;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnclaimedTips;

  @NonNull
  public final TextView tvUsd;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has returned non-null;
   * the arguments are stored as given with no further checks.
   */
  private ActivityRedpacketDetailBinding(@NonNull FrameLayout rootView, @NonNull View bgToolbar,
      @NonNull ConstraintLayout clTitleBar, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivRedpacketType,
      @NonNull ImageView ivRight, @NonNull RecyclerView recycler,
      @NonNull ReboundScrollView scrollView, @NonNull View statusBar,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAmount, @NonNull TextView tvDesc,
      @NonNull TextView tvFrom, @NonNull TextView tvPullDesc, @NonNull TextView tvRefund,
      @NonNull TextView tvScanBlock, @NonNull TextView tvTitle, @NonNull TextView tvUnclaimedTips,
      @NonNull TextView tvUsd) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.clTitleBar = clTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivRedpacketType = ivRedpacketType;
    this.ivRight = ivRight;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvFrom = tvFrom;
    this.tvPullDesc = tvPullDesc;
    this.tvRefund = tvRefund;
    this.tvScanBlock = tvScanBlock;
    this.tvTitle = tvTitle;
    this.tvUnclaimedTips = tvUnclaimedTips;
    this.tvUsd = tvUsd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is done by hand below, so bind always receives the layout's own root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_redpacket_detail, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedpacketDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Because the lookups run in this order, the earliest absent id is the one reported. For
      // example, if tv_from and tv_usd are both missing, the thirteen lookups before tv_from
      // succeed and the exception names tv_from.
      id = R.id.bg_toolbar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and yields null when the id is absent.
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
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_redpacket_type;
      ImageView ivRedpacketType = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpacketType == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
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

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_scan_block;
      TextView tvScanBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvScanBlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unclaimed_tips;
      TextView tvUnclaimedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnclaimedTips == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvUsd == null) {
        break missingId;
      }

      // Only reached once all twenty lookups succeeded; the FrameLayout cast is the one place the
      // root's type is checked.
      return new ActivityRedpacketDetailBinding((FrameLayout) rootView, bgToolbar, clTitleBar,
          ivAvatar, ivBack, ivBg, ivRedpacketType, ivRight, recycler, scrollView, statusBar,
          titleLayout, tvAmount, tvDesc, tvFrom, tvPullDesc, tvRefund, tvScanBlock, tvTitle,
          tvUnclaimedTips, tvUsd);
    }
    // Reached only through a break, so id holds the first absent view; converting it to its
    // resource name makes the message name the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with that name appended, not as a null
    // field, so a mismatched layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
