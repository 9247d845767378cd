/*
 * Binds the payment dialog layout R.layout.dialog_pay, whose root is a ConstraintLayout, to ten
 * typed child views including a nested ConstraintLayout, an AppCompatRadioButton and four text
 * views. inflate creates the tree and calls bind, which resolves every child by id in a fixed
 * order and throws at the first id it cannot find. A returned instance therefore holds all ten
 * views; the fields are final and set once in the private constructor.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWxPay;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWxLogo;

  /**
   * Declared as AppCompatRadioButton, so it carries checked state through the CompoundButton
   * methods.
   */
  @NonNull
  public final AppCompatRadioButton ivWxPay;

  /**
   * The id ll_price is also bound by DialogPaySettingBinding, where it is a LinearLayout as well;
   * lookups are scoped to each binding's root.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  private DialogPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWxPay, @NonNull FrameLayout flTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivWxLogo, @NonNull AppCompatRadioButton ivWxPay,
      @NonNull LinearLayout llPrice, @NonNull TextView tvDesc, @NonNull TextView tvGoPay,
      @NonNull TextView tvPrice, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.clWxPay = clWxPay;
    this.flTitle = flTitle;
    this.ivClose = ivClose;
    this.ivWxLogo = ivWxLogo;
    this.ivWxPay = ivWxPay;
    this.llPrice = llPrice;
    this.tvDesc = tvDesc;
    this.tvGoPay = tvGoPay;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root; attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ten lookups from cl_wxPay to tv_symbol; if only tv_price is absent, the first eight succeed
    // and the exception names tv_price.
    missingId: {
      id = R.id.cl_wxPay;
      ConstraintLayout clWxPay = ViewBindings.findChildViewById(rootView, id);
      if (clWxPay == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_wxLogo;
      ImageView ivWxLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLogo == null) {
        break missingId;
      }

      id = R.id.iv_wxPay;
      AppCompatRadioButton ivWxPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_goPay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // All ten locals are non-null here; the root cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new DialogPayBinding((ConstraintLayout) rootView, clWxPay, flTitle, ivClose, ivWxLogo,
          ivWxPay, llPrice, tvDesc, tvGoPay, tvPrice, tvSymbol);
    }
    // Only the break paths reach this; the resource name replaces the bare integer id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
