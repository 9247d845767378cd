/*
 * Holds direct references to the views of the profile info layout: nineteen public view fields
 * plus the private root, each resolved once so callers never search the tree again. Either inflate
 * overload builds the tree from R.layout.layout_profile_vlog_info and passes it to bind. bind
 * finds every child by id. If one is absent it throws a NullPointerException naming that id;
 * otherwise it calls the private constructor. The root is a DisInterceptNestedScrollView and is
 * also exposed as middleLayout, so both references point at one view. Instances keep no state
 * beyond these final references.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.FollowItemView;
import com.im.vt.widget.MedalTextView;
import com.im.vt.widget.profilescroll.DisInterceptNestedScrollView;

public final class LayoutProfileVlogInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached through getRoot, which returns the
   * concrete scroll view type instead of plain View.
   */
  @NonNull
  private final DisInterceptNestedScrollView rootView;

  @NonNull
  public final FollowItemView fivFans;

  @NonNull
  public final FollowItemView fivFollow;

  @NonNull
  public final FollowItemView fivLike;

  @NonNull
  public final FollowItemView fivSubscription;

  @NonNull
  public final ConstraintLayout flUserInfo;

  @NonNull
  public final ImageFilterView ivChat;

  @NonNull
  public final ImageFilterView ivSendMedal;

  @NonNull
  public final LinearLayout llMedal;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, because
   * ViewBindings.findChildViewById searches the root's descendants and never matches the root
   * itself.
   */
  @NonNull
  public final DisInterceptNestedScrollView middleLayout;

  @NonNull
  public final RecyclerView rvConsult;

  @NonNull
  public final RecyclerView rvProfileBadge;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvKolTag;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final MedalTextView tvUserName;

  @NonNull
  public final TextView tvVtId;

  @NonNull
  public final View vPlaceHolder;

  /**
   * Private, so bind is the only way to build an instance; that guarantees every field was found
   * and none is null.
   */
  private LayoutProfileVlogInfoBinding(@NonNull DisInterceptNestedScrollView rootView,
      @NonNull FollowItemView fivFans, @NonNull FollowItemView fivFollow,
      @NonNull FollowItemView fivLike, @NonNull FollowItemView fivSubscription,
      @NonNull ConstraintLayout flUserInfo, @NonNull ImageFilterView ivChat,
      @NonNull ImageFilterView ivSendMedal, @NonNull LinearLayout llMedal,
      @NonNull DisInterceptNestedScrollView middleLayout, @NonNull RecyclerView rvConsult,
      @NonNull RecyclerView rvProfileBadge, @NonNull TextView tvAction, @NonNull TextView tvKolTag,
      @NonNull TextView tvMedal, @NonNull TextView tvMore, @NonNull TextView tvSignature,
      @NonNull MedalTextView tvUserName, @NonNull TextView tvVtId, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.fivFans = fivFans;
    this.fivFollow = fivFollow;
    this.fivLike = fivLike;
    this.fivSubscription = fivSubscription;
    this.flUserInfo = flUserInfo;
    this.ivChat = ivChat;
    this.ivSendMedal = ivSendMedal;
    this.llMedal = llMedal;
    this.middleLayout = middleLayout;
    this.rvConsult = rvConsult;
    this.rvProfileBadge = rvProfileBadge;
    this.tvAction = tvAction;
    this.tvKolTag = tvKolTag;
    this.tvMedal = tvMedal;
    this.tvMore = tvMore;
    this.tvSignature = tvSignature;
    this.tvUserName = tvUserName;
    this.tvVtId = tvVtId;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public DisInterceptNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileVlogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent. The root gets no layout params from a parent and is left detached, for
    // callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileVlogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the parent only supplies layout params
    // for the root and attaching is done by the step below. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_profile_vlog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first absent one. A layout missing several
   * views reports only the earliest in this list, and the later lookups never run.
   */
  @NonNull
  public static LayoutProfileVlogInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. The success path returns from inside the block and never
    // reaches that code.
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

      id = R.id.fiv_subscription;
      FollowItemView fivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (fivSubscription == null) {
        break missingId;
      }

      id = R.id.fl_user_info;
      ConstraintLayout flUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageFilterView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_send_medal;
      ImageFilterView ivSendMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMedal == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // but only once the eight lookups above have succeeded; an earlier missing view raises the
      // NullPointerException first.
      DisInterceptNestedScrollView middleLayout = (DisInterceptNestedScrollView) rootView;

      id = R.id.rv_consult;
      RecyclerView rvConsult = ViewBindings.findChildViewById(rootView, id);
      if (rvConsult == null) {
        break missingId;
      }

      id = R.id.rv_profile_badge;
      RecyclerView rvProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileBadge == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_kol_tag;
      TextView tvKolTag = ViewBindings.findChildViewById(rootView, id);
      if (tvKolTag == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MedalTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's root parameter, so root and middleLayout end
      // up as the same object.
      return new LayoutProfileVlogInfoBinding((DisInterceptNestedScrollView) rootView, fivFans,
          fivFollow, fivLike, fivSubscription, flUserInfo, ivChat, ivSendMedal, llMedal,
          middleLayout, rvConsult, rvProfileBadge, tvAction, tvKolTag, tvMedal, tvMore,
          tvSignature, tvUserName, tvVtId, vPlaceHolder);
    }
    // getResourceName returns the full package:type/entry name. For example, if only tv_vt_id is
    // absent, every earlier lookup passes, id is left at R.id.tv_vt_id, and the message ends with
    // id/tv_vt_id after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
