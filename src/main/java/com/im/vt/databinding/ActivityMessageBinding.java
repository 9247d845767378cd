/*
 * Binds the activity_message layout, a FrameLayout root holding a fragment container and a
 * background image. inflate passes the root to bind, which looks up the two children and throws,
 * naming the id, if either is missing. The root is kept twice, once privately for getRoot and once
 * as the public rootView field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView ivBg;

  /**
   * Refers to the root itself, not to a child, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityMessageBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout fragmentLayout, @NonNull ImageView ivBg,
      @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.fragmentLayout = fragmentLayout;
    this.ivBg = ivBg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, so id is not updated. A
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ActivityMessageBinding((FrameLayout) rootView, fragmentLayout, ivBg, rootView1);
    }
    // id is fragment_layout or iv_bg, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
