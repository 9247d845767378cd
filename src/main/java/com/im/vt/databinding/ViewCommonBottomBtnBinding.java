/*
 * Wraps the view_common_bottom_btn layout, a LinearLayout holding a TextView and a ShapeButton, in
 * typed references. inflate creates the view detached, adds it to the parent when asked, and
 * passes it to bind. bind resolves tv_add, then tv_btn, before constructing the binding.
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

public final class ViewCommonBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ShapeButton tvBtn;

  private ViewCommonBottomBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd,
      @NonNull ShapeButton tvBtn) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with addView after
   * inflating. Passing a parent with false only lends its layout parameters to the new view.
   */
  @NonNull
  public static ViewCommonBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBottomBtnBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // The first absent child ends the block with id pointing at it. The exception therefore names
    // tv_add if that is missing, and otherwise tv_btn. The root must be a LinearLayout for the
    // final cast to succeed.
    missingId: {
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

      return new ViewCommonBottomBtnBinding((LinearLayout) rootView, tvAdd, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
