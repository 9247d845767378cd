/*
 * Typed handle on the item_msg_redpaper layout, whose FrameLayout root has a ConstraintLayout, a
 * logo image, three text views and a divider view beneath it. Callers either inflate it through
 * one of the inflate overloads or wrap an existing tree with bind. Both paths resolve the six
 * views in a fixed order and yield a binding whose public fields are all non-null, or they throw.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMsgRedpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The child views are exposed as public final fields set once in the constructor, while rootView
   * is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clRedpager;

  @NonNull
  public final ImageView ivRedpagerLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vDivider;

  private ItemMsgRedpaperBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRedpager, @NonNull ImageView ivRedpagerLogo,
      @NonNull TextView tvContent, @NonNull TextView tvStatus, @NonNull TextView tvType,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clRedpager = clRedpager;
    this.ivRedpagerLogo = ivRedpagerLogo;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRedpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgRedpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is done separately below.
    View root = inflater.inflate(R.layout.item_msg_redpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRedpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the error names
      // cl_redpager before any later one.
      id = R.id.cl_redpager;
      ConstraintLayout clRedpager = ViewBindings.findChildViewById(rootView, id);
      if (clRedpager == null) {
        break missingId;
      }

      id = R.id.iv_redpager_logo;
      ImageView ivRedpagerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpagerLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a tree whose root is another view type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ItemMsgRedpaperBinding((FrameLayout) rootView, clRedpager, ivRedpagerLogo,
          tvContent, tvStatus, tvType, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
