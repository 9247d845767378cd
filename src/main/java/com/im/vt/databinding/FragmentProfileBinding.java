/*
 * Gives typed, non-null access to the views of the fragment_profile layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the inflate overloads, which
 * always end in bind, or pass an already inflated root to bind directly. bind looks up each
 * required child id in a fixed order and builds an instance only when every lookup succeeds, so
 * the public fields can be read without null checks. getRoot returns the same root view that was
 * bound, which is also exposed as vgRoot.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.component.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

/**
 * Holds one reference per required view; the constructor is private, so instances exist only
 * through bind and have passed all of its checks.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView btnDotask;

  @NonNull
  public final ConstraintLayout clVpassTask;

  @NonNull
  public final FrameLayout flVpassTask;

  /**
   * Exposed only as a plain View, like statusBar and tvSplitLine, so callers needing a more
   * specific type must cast it themselves.
   */
  @NonNull
  public final View glVpass;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseVpass;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPrettyNumTag;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivVpass;

  @NonNull
  public final RelativeLayout llBarUserName;

  @NonNull
  public final LinearLayout llBtmTip;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarAction;

  @NonNull
  public final TextView tvBarName;

  @NonNull
  public final View tvSplitLine;

  @NonNull
  public final TextView tvVpassTip;

  @NonNull
  public final TextView tvWalletInfo;

  /**
   * Not looked up by id: bind assigns the root itself here, so vgRoot and getRoot() return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout vgRoot;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own, so it relies on
   * bind to pass only non-null views.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView btnDotask,
      @NonNull ConstraintLayout clVpassTask, @NonNull FrameLayout flVpassTask,
      @NonNull View glVpass, @NonNull PendantImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseVpass, @NonNull ImageView ivMenu, @NonNull ImageView ivPrettyNumTag,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivVpass,
      @NonNull RelativeLayout llBarUserName, @NonNull LinearLayout llBtmTip, @NonNull View statusBar,
      @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvBarAction, @NonNull TextView tvBarName,
      @NonNull View tvSplitLine, @NonNull TextView tvVpassTip, @NonNull TextView tvWalletInfo,
      @NonNull CoordinatorLayout vgRoot, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnDotask = btnDotask;
    this.clVpassTask = clVpassTask;
    this.flVpassTask = flVpassTask;
    this.glVpass = glVpass;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCloseVpass = ivCloseVpass;
    this.ivMenu = ivMenu;
    this.ivPrettyNumTag = ivPrettyNumTag;
    this.ivQrCode = ivQrCode;
    this.ivVpass = ivVpass;
    this.llBarUserName = llBarUserName;
    this.llBtmTip = llBtmTip;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvBarAction = tvBarAction;
    this.tvBarName = tvBarName;
    this.tvSplitLine = tvSplitLine;
    this.tvVpassTip = tvVpassTip;
    this.tvWalletInfo = tvWalletInfo;
    this.vgRoot = vgRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // For a binding built by inflate this is the inflated layout root, attached to the parent only
    // if attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done by hand
    // below, and passing true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing an id fails here even
    // though the root may already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed; the code after the block depends on this.
    missingId: {
      id = R.id.appbar_layout;
      // A null result, meaning no view with this id was found under rootView, triggers the break;
      // later ids are then not checked, so only the first missing view is reported.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_dotask;
      TextView btnDotask = ViewBindings.findChildViewById(rootView, id);
      if (btnDotask == null) {
        break missingId;
      }

      id = R.id.cl_vpass_task;
      ConstraintLayout clVpassTask = ViewBindings.findChildViewById(rootView, id);
      if (clVpassTask == null) {
        break missingId;
      }

      id = R.id.fl_vpass_task;
      FrameLayout flVpassTask = ViewBindings.findChildViewById(rootView, id);
      if (flVpassTask == null) {
        break missingId;
      }

      id = R.id.gl_vpass;
      View glVpass = ViewBindings.findChildViewById(rootView, id);
      if (glVpass == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the missing-id path.
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_vpass;
      ImageView ivCloseVpass = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVpass == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_pretty_num_tag;
      ImageView ivPrettyNumTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyNumTag == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_vpass;
      ImageView ivVpass = ViewBindings.findChildViewById(rootView, id);
      if (ivVpass == null) {
        break missingId;
      }

      id = R.id.ll_bar_user_name;
      RelativeLayout llBarUserName = ViewBindings.findChildViewById(rootView, id);
      if (llBarUserName == null) {
        break missingId;
      }

      id = R.id.ll_btm_tip;
      LinearLayout llBtmTip = ViewBindings.findChildViewById(rootView, id);
      if (llBtmTip == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_bar_action;
      TextView tvBarAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBarAction == null) {
        break missingId;
      }

      id = R.id.tv_bar_name;
      TextView tvBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvBarName == null) {
        break missingId;
      }

      id = R.id.tv_split_line;
      View tvSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitLine == null) {
        break missingId;
      }

      id = R.id.tv_vpass_tip;
      TextView tvVpassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVpassTip == null) {
        break missingId;
      }

      id = R.id.tv_wallet_info;
      TextView tvWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInfo == null) {
        break missingId;
      }

      // The root is reused rather than looked up; this cast throws ClassCastException for a root
      // of another type before view_pager is even checked.
      CoordinatorLayout vgRoot = (CoordinatorLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appbarLayout, btnDotask,
          clVpassTask, flVpassTask, glVpass, ivAvatar, ivBack, ivCloseVpass, ivMenu, ivPrettyNumTag,
          ivQrCode, ivVpass, llBarUserName, llBtmTip, statusBar, tabLayout, titleLayout, toolbar,
          tvBarAction, tvBarName, tvSplitLine, tvVpassTip, tvWalletInfo, vgRoot, viewPager);
    }
    // Example: if iv_qr_code is absent, every earlier lookup succeeds, the block exits with id
    // equal to R.id.iv_qr_code, and the message ends with its full name in the form
    // package:id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
