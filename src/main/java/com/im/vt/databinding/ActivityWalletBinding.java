/*
 * Binds the activity_wallet layout, whose root is a CoordinatorLayout, to thirteen typed view
 * fields. inflate creates the tree and hands it to bind. bind looks up each child by id in a fixed
 * order. It then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. Instances are therefore always complete, and getRoot returns the
 * CoordinatorLayout for use as the content view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.im.vt.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View bgToolbar;

  /**
   * The same R.id.container constant appears in ActivityWebBinding, where it is a LinearLayout.
   * The type here depends only on the view this layout declares under that id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView payTv;

  /**
   * Plain View like bgToolbar, so no narrower type is checked at bind time.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * This is the AndroidX Toolbar, not android.widget.Toolbar. A layout using the platform widget
   * under this id would fail in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView vcoinTv;

  /**
   * Called only from bind, once every lookup has been checked for null; the values are stored
   * unchanged.
   */
  private ActivityWalletBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView allTv,
      @NonNull TextView amountTv, @NonNull AppBarLayout appbarLayout, @NonNull View bgToolbar,
      @NonNull FrameLayout container, @NonNull TextView incomeTv, @NonNull ImageView ivBack,
      @NonNull TextView payTv, @NonNull View statusBar, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvWithdraw, @NonNull TextView vcoinTv) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.amountTv = amountTv;
    this.appbarLayout = appbarLayout;
    this.bgToolbar = bgToolbar;
    this.container = container;
    this.incomeTv = incomeTv;
    this.ivBack = ivBack;
    this.payTv = payTv;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvWithdraw = tvWithdraw;
    this.vcoinTv = vcoinTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // Attaching, when requested, is done just below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves id pointing at the first view that was
    // not found. The error path after the block reports that id.
    missingId: {
      id = R.id.all_tv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bg_toolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.vcoin_tv;
      TextView vcoinTv = ViewBindings.findChildViewById(rootView, id);
      if (vcoinTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root class throws here,
      // even when all thirteen children were found.
      return new ActivityWalletBinding((CoordinatorLayout) rootView, allTv, amountTv, appbarLayout,
          bgToolbar, container, incomeTv, ivBack, payTv, statusBar, titleLayout, toolbar, tvWithdraw,
          vcoinTv);
    }
    // Resolves the failing id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
