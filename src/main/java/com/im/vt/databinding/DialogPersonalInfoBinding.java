/*
 * Binds the dialog_personal_info layout, whose root is a LinearLayoutCompat, to ten typed child
 * views. Inflation follows the same path as the other bindings: both inflate methods call bind,
 * and bind returns an instance only if every child is found. Three children use FollowItemView and
 * one uses PendantImageView, so the layout must declare those exact classes.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.widget.PendantImageView;

public final class DialogPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * fivFans, fivFollow and fivLike share the FollowItemView class and are told apart only by their
   * ids.
   */
  @NonNull
  public final FollowItemView fivFans;

  @NonNull
  public final FollowItemView fivFollow;

  @NonNull
  public final FollowItemView fivLike;

  /**
   * The avatar is a PendantImageView, not a plain ImageView; a plain image under iv_avatar makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final PendantImageView ivAvatar;

  @NonNull
  public final ImageView ivPrettyNumTag;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMainPage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVtId;

  private DialogPersonalInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FollowItemView fivFans, @NonNull FollowItemView fivFollow,
      @NonNull FollowItemView fivLike, @NonNull PendantImageView ivAvatar,
      @NonNull ImageView ivPrettyNumTag, @NonNull TextView tvChat, @NonNull TextView tvDesc,
      @NonNull TextView tvMainPage, @NonNull TextView tvName, @NonNull TextView tvVtId) {
    this.rootView = rootView;
    this.fivFans = fivFans;
    this.fivFollow = fivFollow;
    this.fivLike = fivLike;
    this.ivAvatar = ivAvatar;
    this.ivPrettyNumTag = ivPrettyNumTag;
    this.tvChat = tvChat;
    this.tvDesc = tvDesc;
    this.tvMainPage = tvMainPage;
    this.tvName = tvName;
    this.tvVtId = tvVtId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added to it below only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in alphabetical order of the ids, from fiv_fans to tv_vt_id, so when several
    // views are missing the earliest in that order is reported.
    missingId: {
      id = R.id.fiv_fans;
      FollowItemView fivFans = ViewBindings.findChildViewById(rootView, id);
      if (fivFans == null) {
        break missingId;
      }

      id = R.id.fiv_follow;
      FollowItemView fivFollow = ViewBindings.findChildViewById(rootView, id);
      if (fivFollow == null) {
        break missingId;
      }

      id = R.id.fiv_like;
      FollowItemView fivLike = ViewBindings.findChildViewById(rootView, id);
      if (fivLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pretty_num_tag;
      ImageView ivPrettyNumTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPrettyNumTag == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_main_page;
      TextView tvMainPage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayoutCompat.
      return new DialogPersonalInfoBinding((LinearLayoutCompat) rootView, fivFans, fivFollow,
          fivLike, ivAvatar, ivPrettyNumTag, tvChat, tvDesc, tvMainPage, tvName, tvVtId);
    }
    // Builds the message from the resource name of the last id tried, which is the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
