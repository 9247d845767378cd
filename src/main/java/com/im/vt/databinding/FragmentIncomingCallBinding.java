/*
 * Binds the fragment_incoming_call layout: a LinearLayout root, also exposed as call, plus eight
 * children found by id, among them a RecyclerView and a Chronometer. inflate builds the tree and
 * hands its root to bind. bind looks up the children in a fixed order and creates the instance
 * through the private constructor. A missing child aborts binding with a NullPointerException that
 * names the first id not found.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentIncomingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the layout root itself, so it is the same object getRoot() returns and needs no
   * lookup.
   */
  @NonNull
  public final LinearLayout call;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A Chronometer rather than a plain TextView, so its displayed time is driven through its base
   * and its start and stop calls.
   */
  @NonNull
  public final Chronometer tvKeepTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private FragmentIncomingCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout call,
      @NonNull ImageView ivAnswer, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivHangup,
      @NonNull ImageView ivNarrow, @NonNull RecyclerView recycler, @NonNull Chronometer tvKeepTime,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.call = call;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivHangup = ivHangup;
    this.ivNarrow = ivNarrow;
    this.recycler = recycler;
    this.tvKeepTime = tvKeepTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always gets the inflated root, never the parent.
    View root = inflater.inflate(R.layout.fragment_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. Breaking out leaves it on the first missing view for the
    // error message.
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than a missing-id error.
      LinearLayout call = (LinearLayout) rootView;

      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      Chronometer tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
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

      // Reached only after all eight lookups have found their views.
      return new FragmentIncomingCallBinding((LinearLayout) rootView, call, ivAnswer, ivAvatar,
          ivHangup, ivNarrow, recycler, tvKeepTime, tvTitle, tvUserName);
    }
    // Converts the failed id to its resource name, so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
