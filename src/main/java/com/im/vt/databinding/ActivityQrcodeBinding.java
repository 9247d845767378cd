/*
 * Binds the QR code screen's layout, whose root is a SmartRefreshLayout, to fifteen typed fields.
 * Fourteen of them are child views found by id, such as buttons, text views, head images, the QR
 * image and several containers. inflate builds the tree from R.layout.activity_qrcode and passes
 * the root to bind, which looks up the children in a fixed order and throws a NullPointerException
 * with the resource name of the first one missing. The root doubles as ptrLayout, so rootView and
 * ptrLayout hold one object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final ShapeButton btnt;

  @NonNull
  public final TextView frQr;

  @NonNull
  public final TextView frQrInfo;

  @NonNull
  public final TextView infoQr;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final HeadImageView ivProfileAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ConstraintLayout lyView;

  /**
   * Not a child but the root itself, stored again under this name. It is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  /**
   * qrLy and qrly differ only in letter case. They come from the ids qr_ly and qrly and hold a
   * LinearLayout and a RelativeLayout respectively, so mixing them up fails at compile time only
   * where the types differ.
   */
  @NonNull
  public final LinearLayout qrLy;

  @NonNull
  public final RelativeLayout qrly;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVtId;

  /**
   * Takes the views in bind's lookup order, with the root passed twice: first as rootView and
   * again as ptrLayout.
   */
  private ActivityQrcodeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ShapeButton btnSave, @NonNull ShapeButton btnt,
      @NonNull TextView frQr, @NonNull TextView frQrInfo, @NonNull TextView infoQr,
      @NonNull HeadImageView ivHeader, @NonNull HeadImageView ivProfileAvatar,
      @NonNull ImageView ivQr, @NonNull ConstraintLayout lyView,
      @NonNull SmartRefreshLayout ptrLayout, @NonNull LinearLayout qrLy,
      @NonNull RelativeLayout qrly, @NonNull TextView tvName, @NonNull TextView tvVtId) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnSave = btnSave;
    this.btnt = btnt;
    this.frQr = frQr;
    this.frQrInfo = frQrInfo;
    this.infoQr = infoQr;
    this.ivHeader = ivHeader;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivQr = ivQr;
    this.lyView = lyView;
    this.ptrLayout = ptrLayout;
    this.qrLy = qrLy;
    this.qrly = qrly;
    this.tvName = tvName;
    this.tvVtId = tvVtId;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. When attachToParent is true, the
    // explicit addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found. Lookups follow the constructor's argument order, and the first missing view is
      // reported even if later ones are also absent.
      id = R.id.activity_main;
      LinearLayout activityMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ShapeButton btnSave = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnt;
      ShapeButton btnt = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnt == null) {
        break missingId;
      }

      id = R.id.fr_qr;
      TextView frQr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frQr == null) {
        break missingId;
      }

      id = R.id.fr_qr_info;
      TextView frQrInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frQrInfo == null) {
        break missingId;
      }

      id = R.id.info_qr;
      TextView infoQr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoQr == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = (HeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      HeadImageView ivProfileAvatar = (HeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ly_view;
      ConstraintLayout lyView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyView == null) {
        break missingId;
      }

      // ptrLayout takes the root directly, with no lookup and no change to id, so it can never be
      // the reported missing view. A root of another type throws ClassCastException here instead.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      id = R.id.qr_ly;
      LinearLayout qrLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrLy == null) {
        break missingId;
      }

      id = R.id.qrly;
      RelativeLayout qrly = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrly == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the ptrLayout cast above already
      // succeeded on this object.
      return new ActivityQrcodeBinding((SmartRefreshLayout) rootView, activityMain, btnSave, btnt,
          frQr, frQrInfo, infoQr, ivHeader, ivProfileAvatar, ivQr, lyView, ptrLayout, qrLy, qrly,
          tvName, tvVtId);
    }
    // For example, if qr_ly were absent, id would still equal R.id.qr_ly, and the message would
    // end with its resource name in the package:id/qr_ly form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
