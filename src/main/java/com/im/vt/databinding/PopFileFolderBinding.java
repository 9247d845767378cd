/*
 * Holds typed references to the views of the pop_file_folder layout. inflate() builds the layout
 * from resources and hands the root to bind(), which finds each required child by id and passes
 * them to the private constructor, so every field is set once and never changes. bind() either
 * returns a binding with all nine child views present or throws before any instance exists.
 * Callers read the public fields to reach the two ConstraintLayout rows with their icons, check
 * images and labels, and use getRoot() to get the LinearLayout to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class PopFileFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFileApp;

  @NonNull
  public final ConstraintLayout clFilePhone;

  @NonNull
  public final ImageView ivAppCheck;

  @NonNull
  public final ImageView ivFileApp;

  @NonNull
  public final ImageView ivFilePhone;

  @NonNull
  public final ImageView ivPhoneCheck;

  @NonNull
  public final View rootViewBg;

  @NonNull
  public final TextView tvFileApp;

  @NonNull
  public final TextView tvFilePhone;

  /**
   * The parameter order puts ivFileApp and ivFilePhone before ivAppCheck, which differs from the
   * field order. All four are ImageView, so a swapped argument still compiles but binds the wrong
   * view; bind() must pass them in exactly this order.
   */
  private PopFileFolderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFileApp,
      @NonNull ConstraintLayout clFilePhone, @NonNull ImageView ivFileApp,
      @NonNull ImageView ivFilePhone, @NonNull ImageView ivAppCheck, @NonNull ImageView ivPhoneCheck,
      @NonNull View rootViewBg, @NonNull TextView tvFileApp, @NonNull TextView tvFilePhone) {
    this.rootView = rootView;
    this.clFileApp = clFileApp;
    this.clFilePhone = clFilePhone;
    this.ivFileApp = ivFileApp;
    this.ivFilePhone = ivFilePhone;
    this.ivAppCheck = ivAppCheck;
    this.ivPhoneCheck = ivPhoneCheck;
    this.rootViewBg = rootViewBg;
    this.tvFileApp = tvFileApp;
    this.tvFilePhone = tvFilePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params from it, but attaching is left
    // false and done by hand below. This keeps attachment optional, and bind() runs on the same
    // root in both cases.
    View root = inflater.inflate(R.layout.pop_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFileFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labelled block lets any failed lookup jump to the error code below while id still holds
    // the failing resource; reaching the return means all nine views were found.
    missingId: {
      id = R.id.cl_file_app;
      // Lookups run in alphabetical id order and stop at the first missing view. For example, if
      // iv_app_check and tv_file_app are both absent, the error names iv_app_check.
      ConstraintLayout clFileApp = ViewBindings.findChildViewById(rootView, id);
      if (clFileApp == null) {
        break missingId;
      }

      id = R.id.cl_file_phone;
      ConstraintLayout clFilePhone = ViewBindings.findChildViewById(rootView, id);
      if (clFilePhone == null) {
        break missingId;
      }

      id = R.id.iv_app_check;
      ImageView ivAppCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCheck == null) {
        break missingId;
      }

      id = R.id.iv_file_app;
      ImageView ivFileApp = ViewBindings.findChildViewById(rootView, id);
      if (ivFileApp == null) {
        break missingId;
      }

      id = R.id.iv_file_phone;
      ImageView ivFilePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_check;
      ImageView ivPhoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCheck == null) {
        break missingId;
      }

      id = R.id.rootViewBg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      id = R.id.tv_file_app;
      TextView tvFileApp = ViewBindings.findChildViewById(rootView, id);
      if (tvFileApp == null) {
        break missingId;
      }

      id = R.id.tv_file_phone;
      TextView tvFilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePhone == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new PopFileFolderBinding((LinearLayout) rootView, clFileApp, clFilePhone, ivFileApp,
          ivFilePhone, ivAppCheck, ivPhoneCheck, rootViewBg, tvFileApp, tvFilePhone);
    }
    // getResourceName turns the failed id into its package:id/name text, so a missing iv_app_check
    // produces a message ending in id/iv_app_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
