/*
 * Binds the views of the space QR-code screen layout to typed, final fields, so callers reach them
 * without their own lookups. A caller can call inflate, which inflates the layout and hands its
 * root to bind, or call bind directly on a root that is already inflated. bind resolves twenty
 * child ids in a fixed order and passes them, with the FrameLayout root, to the private
 * constructor. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException. Once built, the object holds no other state and its fields do not change.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ActivitySpaceQrCodeBinding implements ViewBinding {
  /**
   * The layout's root as it was passed to bind. It is kept private and exposed through getRoot,
   * whose return type narrows ViewBinding's View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final LinearLayout clVtSymbol;

  @NonNull
  public final CardView cvImgContainer;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final TextView inviteTips;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final HeadImageView ivSpace;

  @NonNull
  public final ProgressBar pbQr;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpaceDesc;

  @NonNull
  public final TextView tvSpaceName;

  @NonNull
  public final TextView validDateTips;

  @NonNull
  public final FrameLayout vgQr;

  /**
   * Private, so bind is the one path that creates a binding, and every field comes from a
   * successful lookup on the same root.
   */
  private ActivitySpaceQrCodeBinding(@NonNull FrameLayout rootView, @NonNull View bgToolbar,
      @NonNull ConstraintLayout clOperation, @NonNull LinearLayout clVtSymbol,
      @NonNull CardView cvImgContainer, @NonNull FrameLayout flSave, @NonNull FrameLayout flShare,
      @NonNull TextView inviteTips, @NonNull HeadImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivQr, @NonNull HeadImageView ivSpace,
      @NonNull ProgressBar pbQr, @NonNull View statusBar, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvName, @NonNull TextView tvSpaceDesc, @NonNull TextView tvSpaceName,
      @NonNull TextView validDateTips, @NonNull FrameLayout vgQr) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.clOperation = clOperation;
    this.clVtSymbol = clVtSymbol;
    this.cvImgContainer = cvImgContainer;
    this.flSave = flSave;
    this.flShare = flShare;
    this.inviteTips = inviteTips;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivQr = ivQr;
    this.ivSpace = ivSpace;
    this.pbQr = pbQr;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
    this.tvSpaceDesc = tvSpaceDesc;
    this.tvSpaceName = tvSpaceName;
    this.validDateTips = validDateTips;
    this.vgQr = vgQr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivitySpaceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while keeping attach false lets the root get LayoutParams built
   * for parent's type without being added yet. Adding happens afterwards only when attachToParent
   * is true, and that case needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivitySpaceQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_space_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the root has already been attached
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants with ViewBindings.findChildViewById,
   * and rootView must itself be a FrameLayout or the final cast throws ClassCastException. Lookups
   * follow declaration order, so if both bg_toolbar and vg_qr are absent, the exception names
   * bg_toolbar.
   */
  @NonNull
  public static ActivitySpaceQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Labelled block: any break jumps past the return to the exception code below, and id still
    // holds the value that failed.
    missingId: {
      id = R.id.bg_toolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      ConstraintLayout clOperation = ViewBindings.findChildViewById(rootView, id);
      if (clOperation == null) {
        break missingId;
      }

      id = R.id.cl_vt_symbol;
      LinearLayout clVtSymbol = ViewBindings.findChildViewById(rootView, id);
      if (clVtSymbol == null) {
        break missingId;
      }

      id = R.id.cv_img_container;
      CardView cvImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvImgContainer == null) {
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

      id = R.id.invite_tips;
      TextView inviteTips = ViewBindings.findChildViewById(rootView, id);
      if (inviteTips == null) {
        break missingId;
      }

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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_space;
      HeadImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.pb_qr;
      ProgressBar pbQr = ViewBindings.findChildViewById(rootView, id);
      if (pbQr == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_space_desc;
      TextView tvSpaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceDesc == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      TextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      id = R.id.valid_date_tips;
      TextView validDateTips = ViewBindings.findChildViewById(rootView, id);
      if (validDateTips == null) {
        break missingId;
      }

      id = R.id.vg_qr;
      FrameLayout vgQr = ViewBindings.findChildViewById(rootView, id);
      if (vgQr == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast here, after the child
      // lookups.
      return new ActivitySpaceQrCodeBinding((FrameLayout) rootView, bgToolbar, clOperation,
          clVtSymbol, cvImgContainer, flSave, flShare, inviteTips, ivAvatar, ivBack, ivBg, ivQr,
          ivSpace, pbQr, statusBar, titleLayout, tvName, tvSpaceDesc, tvSpaceName, validDateTips,
          vgQr);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It can
    // itself throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
