/*
 * Wraps the fragment_call layout, exposing its buttons, labels, timer, member row, recycler, page
 * indicator and placeholder as typed fields. The inflate methods create the root and hand it to
 * bind, which checks fourteen children by id in a fixed order and only then calls the private
 * constructor. The root view is stored twice, as rootView and as call.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.rd.PageIndicatorView;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout call;

  @NonNull
  public final ConstraintLayout clFunctions;

  @NonNull
  public final PageIndicatorView dotsIndicator;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivCallHangup;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final ImageView ivSwitchCamera;

  /**
   * Typed as plain View, so bind only checks that the id exists, not which kind of view sits
   * there.
   */
  @NonNull
  public final View layoutPlaceholder;

  @NonNull
  public final LinearLayout membersLl;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final Chronometer tvKeepTime;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; bind is the only caller and passes the root in both of the first two positions.
   */
  private FragmentCallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout call,
      @NonNull ConstraintLayout clFunctions, @NonNull PageIndicatorView dotsIndicator,
      @NonNull ImageView ivAddMember, @NonNull ImageView ivCallHangup, @NonNull ImageView ivNarrow,
      @NonNull ImageView ivSwitchCamera, @NonNull View layoutPlaceholder,
      @NonNull LinearLayout membersLl, @NonNull RecyclerView recycler, @NonNull TextView tvCamera,
      @NonNull Chronometer tvKeepTime, @NonNull TextView tvMicrophone, @NonNull TextView tvSpeaker,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.call = call;
    this.clFunctions = clFunctions;
    this.dotsIndicator = dotsIndicator;
    this.ivAddMember = ivAddMember;
    this.ivCallHangup = ivCallHangup;
    this.ivNarrow = ivNarrow;
    this.ivSwitchCamera = ivSwitchCamera;
    this.layoutPlaceholder = layoutPlaceholder;
    this.membersLl = membersLl;
    this.recycler = recycler;
    this.tvCamera = tvCamera;
    this.tvKeepTime = tvKeepTime;
    this.tvMicrophone = tvMicrophone;
    this.tvSpeaker = tvSpeaker;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by inflate, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Taken from the root before any lookup, while id is still unset; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-view
      // message.
      ConstraintLayout call = (ConstraintLayout) rootView;

      // Each step sets id before its lookup so a break leaves the failing id in place; e.g. if
      // every view before iv_narrow is found and iv_narrow is not, id is R.id.iv_narrow and the
      // later lookups are skipped.
      id = R.id.cl_functions;
      ConstraintLayout clFunctions = ViewBindings.findChildViewById(rootView, id);
      if (clFunctions == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      PageIndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_call_hangup;
      ImageView ivCallHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHangup == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.layout_placeholder;
      View layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.members_ll;
      LinearLayout membersLl = ViewBindings.findChildViewById(rootView, id);
      if (membersLl == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      // The view at tv_keep_time must be a Chronometer, or assigning the lookup result throws
      // ClassCastException.
      Chronometer tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FragmentCallBinding((ConstraintLayout) rootView, call, clFunctions, dotsIndicator,
          ivAddMember, ivCallHangup, ivNarrow, ivSwitchCamera, layoutPlaceholder, membersLl,
          recycler, tvCamera, tvKeepTime, tvMicrophone, tvSpeaker, tvTips);
    }
    // getResourceName maps the id back to a package:id/entry name, so the exception text says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
