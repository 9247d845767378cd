/*
 * Binds the dialog_subscribe_pay layout to typed fields, so callers reach its views without their
 * own findViewById calls. A caller can inflate through either inflate method, both of which end in
 * bind, or can pass an already inflated root straight to bind. bind resolves all twenty-three
 * child views in a fixed order and builds the instance only after every lookup succeeds. An object
 * that exists therefore has every field set, and a missing child makes bind throw instead of
 * returning a partial binding. The views form three option groups prefixed one, three and six, a
 * pay row, a title area, a close image, a description and a go-pay text.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Every field is final and assigned once in the private constructor, so the view references cannot
 * be reassigned after bind returns.
 */
public final class DialogSubscribePayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscribeInfo;

  @NonNull
  public final ConstraintLayout clWxPay;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWxLogo;

  /**
   * Typed as AppCompatRadioButton rather than an image view, so callers can read or set its
   * checked state directly.
   */
  @NonNull
  public final AppCompatRadioButton ivWxPay;

  @NonNull
  public final LinearLayout llOneAmount;

  /**
   * The one, three and six option containers are CardView instances. Each pairs with a
   * LinearLayout amount row and with amount, symbol and title texts of the same prefix.
   */
  @NonNull
  public final CardView llOneMonth;

  @NonNull
  public final LinearLayout llSixAmount;

  @NonNull
  public final CardView llSixMonth;

  @NonNull
  public final LinearLayout llThreeAmount;

  @NonNull
  public final CardView llThreeMonth;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvOneAmount;

  @NonNull
  public final TextView tvOneSymbol;

  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvSixAmount;

  @NonNull
  public final TextView tvSixSymbol;

  @NonNull
  public final TextView tvSixTitle;

  @NonNull
  public final TextView tvThreeAmount;

  @NonNull
  public final TextView tvThreeSymbol;

  @NonNull
  public final TextView tvThreeTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogSubscribePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscribeInfo, @NonNull ConstraintLayout clWxPay,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivClose, @NonNull ImageView ivWxLogo,
      @NonNull AppCompatRadioButton ivWxPay, @NonNull LinearLayout llOneAmount,
      @NonNull CardView llOneMonth, @NonNull LinearLayout llSixAmount,
      @NonNull CardView llSixMonth, @NonNull LinearLayout llThreeAmount,
      @NonNull CardView llThreeMonth, @NonNull TextView tvDesc, @NonNull TextView tvGoPay,
      @NonNull TextView tvOneAmount, @NonNull TextView tvOneSymbol, @NonNull TextView tvOneTitle,
      @NonNull TextView tvSixAmount, @NonNull TextView tvSixSymbol, @NonNull TextView tvSixTitle,
      @NonNull TextView tvThreeAmount, @NonNull TextView tvThreeSymbol,
      @NonNull TextView tvThreeTitle) {
    this.rootView = rootView;
    this.clSubscribeInfo = clSubscribeInfo;
    this.clWxPay = clWxPay;
    this.flTitle = flTitle;
    this.ivClose = ivClose;
    this.ivWxLogo = ivWxLogo;
    this.ivWxPay = ivWxPay;
    this.llOneAmount = llOneAmount;
    this.llOneMonth = llOneMonth;
    this.llSixAmount = llSixAmount;
    this.llSixMonth = llSixMonth;
    this.llThreeAmount = llThreeAmount;
    this.llThreeMonth = llThreeMonth;
    this.tvDesc = tvDesc;
    this.tvGoPay = tvGoPay;
    this.tvOneAmount = tvOneAmount;
    this.tvOneSymbol = tvOneSymbol;
    this.tvOneTitle = tvOneTitle;
    this.tvSixAmount = tvSixAmount;
    this.tvSixSymbol = tvSixSymbol;
    this.tvSixTitle = tvSixTitle;
    this.tvThreeAmount = tvThreeAmount;
    this.tvThreeSymbol = tvThreeSymbol;
    this.tvThreeTitle = tvThreeTitle;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a window or view itself.
   */
  @NonNull
  public static DialogSubscribePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // false here so that inflate returns the layout root itself rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.dialog_subscribe_pay, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribePayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below, with
    // id still holding the resource that was not found. For example, if fl_title is missing,
    // cl_subscribe_info and cl_wxPay resolve, id is set to R.id.fl_title, and break leaves id at
    // that value for getResourceName.
    missingId: {
      id = R.id.cl_subscribe_info;
      // findChildViewById searches below rootView and returns null when no descendant has the id,
      // which is the only case that triggers break.
      ConstraintLayout clSubscribeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeInfo == null) {
        break missingId;
      }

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

      id = R.id.ll_one_amount;
      LinearLayout llOneAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOneAmount == null) {
        break missingId;
      }

      id = R.id.ll_one_month;
      CardView llOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (llOneMonth == null) {
        break missingId;
      }

      id = R.id.ll_six_amount;
      LinearLayout llSixAmount = ViewBindings.findChildViewById(rootView, id);
      if (llSixAmount == null) {
        break missingId;
      }

      id = R.id.ll_six_month;
      CardView llSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSixMonth == null) {
        break missingId;
      }

      id = R.id.ll_three_amount;
      LinearLayout llThreeAmount = ViewBindings.findChildViewById(rootView, id);
      if (llThreeAmount == null) {
        break missingId;
      }

      id = R.id.ll_three_month;
      CardView llThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMonth == null) {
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

      id = R.id.tv_one_amount;
      TextView tvOneAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOneAmount == null) {
        break missingId;
      }

      id = R.id.tv_one_symbol;
      TextView tvOneSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvOneSymbol == null) {
        break missingId;
      }

      id = R.id.tv_one_title;
      TextView tvOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_six_amount;
      TextView tvSixAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSixAmount == null) {
        break missingId;
      }

      id = R.id.tv_six_symbol;
      TextView tvSixSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSixSymbol == null) {
        break missingId;
      }

      id = R.id.tv_six_title;
      TextView tvSixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSixTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_amount;
      TextView tvThreeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeAmount == null) {
        break missingId;
      }

      id = R.id.tv_three_symbol;
      TextView tvThreeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeSymbol == null) {
        break missingId;
      }

      id = R.id.tv_three_title;
      TextView tvThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast assumes the root given to bind is a
      // ConstraintLayout; a root of another type throws ClassCastException here.
      return new DialogSubscribePayBinding((ConstraintLayout) rootView, clSubscribeInfo, clWxPay,
          flTitle, ivClose, ivWxLogo, ivWxPay, llOneAmount, llOneMonth, llSixAmount, llSixMonth,
          llThreeAmount, llThreeMonth, tvDesc, tvGoPay, tvOneAmount, tvOneSymbol, tvOneTitle,
          tvSixAmount, tvSixSymbol, tvSixTitle, tvThreeAmount, tvThreeSymbol, tvThreeTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so code that binds an arbitrary view should
    // expect it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
