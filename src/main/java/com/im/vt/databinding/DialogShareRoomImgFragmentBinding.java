/*
 * Wraps the views of the dialog_share_room_img_fragment layout in typed final fields. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up all eighteen child
 * views by id, and only when every one is found does it construct the binding, so no field is ever
 * null. Callers then read fields such as ivQr, pbQr or tvSave directly, and getRoot gives back the
 * outer ConstraintLayout. The instance keeps no other state.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

/**
 * The constructor is private, so every instance comes from bind, directly or through inflate. Each
 * field is final and set once, so the references never change after construction.
 */
public final class DialogShareRoomImgFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to
   * ConstraintLayout before storing it, so getRoot can return that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final CardView cvImgContainer;

  @NonNull
  public final HeadImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ProgressBar pbQr;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View vStrut;

  @NonNull
  public final FrameLayout vgQr;

  /**
   * Stores the arguments without checking them. The non-null guarantee on the fields rests
   * entirely on bind having rejected any missing view before calling this.
   */
  private DialogShareRoomImgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull CardView cvImgContainer,
      @NonNull HeadImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivQr,
      @NonNull ProgressBar pbQr, @NonNull TextView tvCancel, @NonNull TextView tvCircle,
      @NonNull TextView tvFriends, @NonNull TextView tvName, @NonNull TextView tvRoom,
      @NonNull TextView tvSave, @NonNull TextView tvTheme, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvWechat, @NonNull View vStrut,
      @NonNull FrameLayout vgQr) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.cvImgContainer = cvImgContainer;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivQr = ivQr;
    this.pbQr = pbQr;
    this.tvCancel = tvCancel;
    this.tvCircle = tvCircle;
    this.tvFriends = tvFriends;
    this.tvName = tvName;
    this.tvRoom = tvRoom;
    this.tvSave = tvSave;
    this.tvTheme = tvTheme;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.vStrut = vStrut;
    this.vgQr = vgQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes stay unapplied until the view is added to some parent.
   */
  @NonNull
  public static DialogShareRoomImgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRoomImgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so bind
    // receives the layout's own root rather than the parent. The parent is still passed so its
    // LayoutParams type is applied to the root. parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_share_room_img_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the id reported on failure is the first missing one in that
   * order, not every missing one.
   */
  @NonNull
  public static DialogShareRoomImgFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed. For example, if cl_share and cv_img_container are found but iv_avatar is not, the
      // block exits with id equal to R.id.iv_avatar.
      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cv_img_container;
      CardView cvImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvImgContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      HeadImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.pb_qr;
      ProgressBar pbQr = ViewBindings.findChildViewById(rootView, id);
      if (pbQr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.v_strut;
      View vStrut = ViewBindings.findChildViewById(rootView, id);
      if (vStrut == null) {
        break missingId;
      }

      id = R.id.vg_qr;
      FrameLayout vgQr = ViewBindings.findChildViewById(rootView, id);
      if (vgQr == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. If it is not, a
      // ClassCastException is thrown here, but only after all eighteen lookups have succeeded.
      return new DialogShareRoomImgFragmentBinding((ConstraintLayout) rootView, clShare,
          cvImgContainer, ivAvatar, ivCover, ivQr, pbQr, tvCancel, tvCircle, tvFriends, tvName,
          tvRoom, tvSave, tvTheme, tvTip, tvTitle, tvWechat, vStrut, vgQr);
    }
    // Reached only through a break. The name has the form package:id/entry, so a missing tv_tip
    // yields a message ending in ":id/tv_tip" rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
