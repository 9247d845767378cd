/*
 * Wraps the views of the dialog_space_info layout in typed final fields. An inflate overload or a
 * direct call to bind supplies the root view. bind then finds thirteen child views by id, checking
 * each for null, and builds the binding only when all are present. Afterwards callers use the
 * fields and getRoot and make no further lookups.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.SettingItemView;

/**
 * Only bind creates instances, since the constructor is private. Every public field therefore
 * refers to a view found under the root passed to bind.
 */
public final class DialogSpaceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final SettingItemView sivNickName;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSpaceSetting;

  @NonNull
  public final View vAvatarMiddle;

  @NonNull
  public final View vDivider;

  /**
   * Performs no validation. The arguments arrive non-null because bind breaks out before reaching
   * the constructor call if any lookup returned null.
   */
  private DialogSpaceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivQrCode, @NonNull SettingItemView sivNickName,
      @NonNull TextView tvCreateRoom, @NonNull TextView tvDesc, @NonNull TextView tvInvite,
      @NonNull TextView tvName, @NonNull TextView tvNotify, @NonNull TextView tvReport,
      @NonNull TextView tvSpaceSetting, @NonNull View vAvatarMiddle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.sivNickName = sivNickName;
    this.tvCreateRoom = tvCreateRoom;
    this.tvDesc = tvDesc;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvNotify = tvNotify;
    this.tvReport = tvReport;
    this.tvSpaceSetting = tvSpaceSetting;
    this.vAvatarMiddle = vAvatarMiddle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment. The root's layout_ attributes are then not converted
   * into LayoutParams until a caller adds the view to a container.
   */
  @NonNull
  public static DialogSpaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root itself. When
    // attachToParent is true the root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_space_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field is filled by one lookup in declaration order. A layout lacking several of these ids
   * reports only the earliest one checked.
   */
  @NonNull
  public static DialogSpaceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Setting id before the lookup means that, on break, it holds the id whose view was absent.
      // This is what the exception message after the block relies on.
      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.siv_nick_name;
      // findChildViewById returns whatever view carries the id, and the assignment casts it to the
      // declared type. A view with this id but a different class raises ClassCastException instead
      // of the missing-view exception.
      SettingItemView sivNickName = ViewBindings.findChildViewById(rootView, id);
      if (sivNickName == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_space_setting;
      TextView tvSpaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceSetting == null) {
        break missingId;
      }

      id = R.id.v_avatar_middle;
      View vAvatarMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarMiddle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. That check happens only
      // after every child lookup has passed.
      return new DialogSpaceInfoBinding((ConstraintLayout) rootView, clMenu, ivAvatar, ivQrCode,
          sivNickName, tvCreateRoom, tvDesc, tvInvite, tvName, tvNotify, tvReport, tvSpaceSetting,
          vAvatarMiddle, vDivider);
    }
    // Runs only when a lookup broke out of the block. The resource name turns the integer id into
    // a readable package:id/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
