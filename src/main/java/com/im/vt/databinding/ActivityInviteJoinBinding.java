/*
 * Wraps the inflated invite-join screen layout, holding its ConstraintLayout root and eight
 * required child views as typed final fields. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already-inflated view to bind. Both routes end in bind, which
 * resolves every child by ID and only then calls the private constructor. A returned binding
 * therefore never holds a null view, and a layout lacking any expected ID fails at bind time
 * rather than at first use.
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

public final class ActivityInviteJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnConnect;

  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivWcLogo;

  @NonNull
  public final TextView tvBindWc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWcLogin;

  private ActivityInviteJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnConnect, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivWcLogo, @NonNull TextView tvBindWc, @NonNull TextView tvConfirm,
      @NonNull TextView tvMemberCount, @NonNull TextView tvName, @NonNull TextView tvWcLogin) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivAvatar = ivAvatar;
    this.ivWcLogo = ivWcLogo;
    this.tvBindWc = tvBindWc;
    this.tvConfirm = tvConfirm;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
    this.tvWcLogin = tvWcLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params.
    // Attaching is done separately below so that bind receives the layout's own root; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_invite_join, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteJoinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the view that was not found, and the throw after the block reports it. The return
    // runs only when all eight views are found.
    missingId: {
      id = R.id.btn_connect;
      // findChildViewById searches beneath rootView, so the root itself never counts as a match
      // for an ID.
      ConstraintLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wc_logo;
      ImageView ivWcLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWcLogo == null) {
        break missingId;
      }

      id = R.id.tv_bind_wc;
      TextView tvBindWc = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWc == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wc_login;
      TextView tvWcLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWcLogin == null) {
        break missingId;
      }

      return new ActivityInviteJoinBinding((ConstraintLayout) rootView, btnConnect, ivAvatar,
          ivWcLogo, tvBindWc, tvConfirm, tvMemberCount, tvName, tvWcLogin);
    }
    // getResourceName yields a full name of the form package:id/entry, for example one ending in
    // id/tv_name when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a layout and binding mismatch surfaces at the first
    // inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
