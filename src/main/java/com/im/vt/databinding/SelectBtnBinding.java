/*
 * Binds the select_btn layout, a LinearLayout root with a TextView and a ShapeButton found by id.
 * inflate() builds the tree and bind() assembles the instance. btnll is not looked up but taken
 * from the root itself, so only tv_add and tv_btn can be reported missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class SelectBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root returned by getRoot(), exposed here as a public field.
   */
  @NonNull
  public final LinearLayout btnll;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ShapeButton tvBtn;

  private SelectBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnll,
      @NonNull TextView tvAdd, @NonNull ShapeButton tvBtn) {
    this.rootView = rootView;
    this.btnll = btnll;
    this.tvAdd = tvAdd;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // The root is cast rather than searched for, so this step cannot trigger the missing-view
      // error. A non-LinearLayout root throws ClassCastException here, before any lookup runs.
      LinearLayout btnll = (LinearLayout) rootView;

      // tv_add is checked before tv_btn, so if both are absent the message names tv_add.
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      ShapeButton tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      // rootView and btnll receive the same view, so both fields refer to one LinearLayout.
      return new SelectBtnBinding((LinearLayout) rootView, btnll, tvAdd, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
