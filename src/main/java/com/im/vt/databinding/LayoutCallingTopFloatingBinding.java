/*
 * Wraps the layout_calling_top_floating layout, whose root is a LinearLayout, in typed references
 * to its six child views and to the root. inflate loads the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and builds the object only when every child is
 * found. The root is exposed both through getRoot() and as rootTop. Besides those views, the
 * object holds two ImageViews, an ImageFilterView, a RecyclerView and two TextViews. It keeps no
 * other state, and any adapter or listener must be set up by whoever uses it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutCallingTopFloatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootTop;

  @NonNull
  public final TextView tvCallingTip;

  @NonNull
  public final TextView tvUserName;

  private LayoutCallingTopFloatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivHangup,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootTop,
      @NonNull TextView tvCallingTip, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivHangup = ivHangup;
    this.recyclerView = recyclerView;
    this.rootTop = rootTop;
    this.tvCallingTip = tvCallingTip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallingTopFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it inflates without a parent, so the result is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallingTopFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. That keeps the return value equal to the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.layout_calling_top_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallingTopFloatingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The children are checked in the order iv_answer, iv_avatar, iv_hangup, recycler_view,
    // tv_calling_tip, tv_user_name. That order decides which id the exception names when several
    // are missing.
    missingId: {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootTop is not looked up; it is the root cast to LinearLayout, and a root of another type
      // fails here with ClassCastException.
      LinearLayout rootTop = (LinearLayout) rootView;

      id = R.id.tv_calling_tip;
      TextView tvCallingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is reached only after all six lookups return non-null, so every public field of the
      // result is non-null.
      return new LayoutCallingTopFloatingBinding((LinearLayout) rootView, ivAnswer, ivAvatar,
          ivHangup, recyclerView, rootTop, tvCallingTip, tvUserName);
    }
    // id still holds the id of the lookup that failed, because each step assigns it just before
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
