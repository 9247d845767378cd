/*
 * Holds direct references to twenty-nine children of an inflated layout whose root is a
 * FrameLayout, so callers can fill in text, images and containers without calling findViewById.
 * Many views come in pairs whose ids differ only by a dg segment, such as iv_avatar and
 * iv_dg_avatar, or tv_amount_eth and tv_dg_amount_eth. The inflate overloads build the tree from
 * R.layout.activity_red_packet_share and pass it to bind. bind runs twenty-nine lookups in a fixed
 * order and builds the binding only when every one succeeds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ActivityRedPacketShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, as is clInfo, whereas clOperation and clPoster are ConstraintLayouts. Check
   * the field type, not the shared prefix, before calling layout-specific methods.
   */
  @NonNull
  public final FrameLayout clDgInfo;

  @NonNull
  public final FrameLayout clInfo;

  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout flShare;

  /**
   * ivAvatar and ivDgAvatar are both HeadImageView, and ivBanner and ivDgBanner are both
   * AppCompatImageView, so those pairs share a type.
   */
  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final HeadImageView ivDgAvatar;

  @NonNull
  public final AppCompatImageView ivDgBanner;

  /**
   * The only ImageFilterView field. Its counterpart ivLogo is a plain ImageView, so the two logos
   * cannot be handled through the same subtype without a cast.
   */
  @NonNull
  public final ImageFilterView ivDgLogo;

  @NonNull
  public final ImageView ivDgQrcode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAmountEth;

  @NonNull
  public final TextView tvAmountUsd;

  @NonNull
  public final TextView tvBannerSpaceName;

  @NonNull
  public final TextView tvDgAmountEth;

  @NonNull
  public final TextView tvDgAmountUsd;

  @NonNull
  public final TextView tvDgBannerSpaceName;

  @NonNull
  public final TextView tvDgSpaceName;

  @NonNull
  public final TextView tvDgTitle;

  @NonNull
  public final TextView tvDgUserName;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind, with the root plus twenty-nine checked children. This parameter list
   * must stay in step with both the field list and the argument list in bind. Many neighbouring
   * parameters share a type, so swapping two would still compile while wiring the wrong views.
   */
  private ActivityRedPacketShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clDgInfo, @NonNull FrameLayout clInfo,
      @NonNull ConstraintLayout clOperation, @NonNull ConstraintLayout clPoster,
      @NonNull FrameLayout flSave, @NonNull FrameLayout flShare, @NonNull HeadImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivBanner,
      @NonNull HeadImageView ivDgAvatar, @NonNull AppCompatImageView ivDgBanner,
      @NonNull ImageFilterView ivDgLogo, @NonNull ImageView ivDgQrcode, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQrcode, @NonNull View statusBar, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAmountEth, @NonNull TextView tvAmountUsd,
      @NonNull TextView tvBannerSpaceName, @NonNull TextView tvDgAmountEth,
      @NonNull TextView tvDgAmountUsd, @NonNull TextView tvDgBannerSpaceName,
      @NonNull TextView tvDgSpaceName, @NonNull TextView tvDgTitle, @NonNull TextView tvDgUserName,
      @NonNull TextView tvSpaceName, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clDgInfo = clDgInfo;
    this.clInfo = clInfo;
    this.clOperation = clOperation;
    this.clPoster = clPoster;
    this.flSave = flSave;
    this.flShare = flShare;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.ivDgAvatar = ivDgAvatar;
    this.ivDgBanner = ivDgBanner;
    this.ivDgLogo = ivDgLogo;
    this.ivDgQrcode = ivDgQrcode;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvAmountEth = tvAmountEth;
    this.tvAmountUsd = tvAmountUsd;
    this.tvBannerSpaceName = tvBannerSpaceName;
    this.tvDgAmountEth = tvDgAmountEth;
    this.tvDgAmountUsd = tvDgAmountUsd;
    this.tvDgBannerSpaceName = tvDgBannerSpaceName;
    this.tvDgSpaceName = tvDgSpaceName;
    this.tvDgTitle = tvDgTitle;
    this.tvDgUserName = tvDgUserName;
    this.tvSpaceName = tvSpaceName;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is kept private and exposed only here, typed as FrameLayout to match the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's own layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; the inflater is never asked
    // to attach.
    View root = inflater.inflate(R.layout.activity_red_packet_share, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketShareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in order; the first missing one ends the lookup.
    int id;
    // If cl_poster and tv_user_name were both missing, the message names cl_poster, because it is
    // the fourth lookup and tv_user_name is the last.
    missingId: {
      id = R.id.cl_dg_info;
      FrameLayout clDgInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDgInfo == null) {
        break missingId;
      }

      id = R.id.cl_info;
      FrameLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      ConstraintLayout clOperation = ViewBindings.findChildViewById(rootView, id);
      if (clOperation == null) {
        break missingId;
      }

      id = R.id.cl_poster;
      ConstraintLayout clPoster = ViewBindings.findChildViewById(rootView, id);
      if (clPoster == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      // iv_avatar, iv_back, iv_qrcode, status_bar, title_layout and tv_title are names other
      // layouts also use, so R.id holds one constant for each. The search stays under rootView and
      // finds this tree's view.
      id = R.id.iv_avatar;
      HeadImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_dg_avatar;
      HeadImageView ivDgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dg_banner;
      AppCompatImageView ivDgBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDgBanner == null) {
        break missingId;
      }

      id = R.id.iv_dg_logo;
      // If the view under iv_dg_logo is not an ImageFilterView, the generic lookup's result fails
      // the cast on this assignment with a ClassCastException rather than yielding null.
      ImageFilterView ivDgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDgLogo == null) {
        break missingId;
      }

      id = R.id.iv_dg_qrcode;
      ImageView ivDgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDgQrcode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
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

      id = R.id.tv_amount_eth;
      TextView tvAmountEth = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEth == null) {
        break missingId;
      }

      id = R.id.tv_amount_usd;
      TextView tvAmountUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUsd == null) {
        break missingId;
      }

      id = R.id.tv_banner_space_name;
      TextView tvBannerSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_dg_amount_eth;
      TextView tvDgAmountEth = ViewBindings.findChildViewById(rootView, id);
      if (tvDgAmountEth == null) {
        break missingId;
      }

      id = R.id.tv_dg_amount_usd;
      TextView tvDgAmountUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvDgAmountUsd == null) {
        break missingId;
      }

      id = R.id.tv_dg_banner_space_name;
      TextView tvDgBannerSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDgBannerSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_dg_space_name;
      TextView tvDgSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDgSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_dg_title;
      TextView tvDgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDgTitle == null) {
        break missingId;
      }

      id = R.id.tv_dg_user_name;
      TextView tvDgUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDgUserName == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException for any other root class.
      // The twenty-nine children are passed in the constructor's parameter order.
      return new ActivityRedPacketShareBinding((FrameLayout) rootView, clDgInfo, clInfo, clOperation,
          clPoster, flSave, flShare, ivAvatar, ivBack, ivBanner, ivDgAvatar, ivDgBanner, ivDgLogo,
          ivDgQrcode, ivLogo, ivQrcode, statusBar, titleLayout, tvAmountEth, tvAmountUsd,
          tvBannerSpaceName, tvDgAmountEth, tvDgAmountUsd, tvDgBannerSpaceName, tvDgSpaceName,
          tvDgTitle, tvDgUserName, tvSpaceName, tvTitle, tvUserName);
    }
    // With tv_dg_title missing, id holds R.id.tv_dg_title, and the message reads "Missing required
    // view with ID: " followed by a name ending in id/tv_dg_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
