/*
 * Binds the payment-setting dialog layout R.layout.dialog_pay_setting: bind resolves twelve
 * required children, among them an IndicatorSeekBar, a SwitchButton, a LinearLayout and nine text
 * or image views, and stores them next to the LinearLayout root. Both inflate overloads build the
 * tree and end in bind. Because the constructor is private and reached only after every lookup
 * succeeds, holders of an instance can use any field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;

public final class DialogPaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView freeLimitTipsTv;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * IndicatorSeekBar from an external widget library; bind only locates it and leaves its range
   * and progress as the layout sets them.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  /**
   * SwitchButton from an external library; found by id switch_item like the other children, with
   * no state set here.
   */
  @NonNull
  public final SwitchButton switchItem;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMaxAmount;

  @NonNull
  public final TextView tvMaxSymbol;

  @NonNull
  public final TextView tvMinAmount;

  @NonNull
  public final TextView tvMinSymbol;

  private DialogPaySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView freeLimitTipsTv, @NonNull LinearLayout llPrice,
      @NonNull IndicatorSeekBar seekBar, @NonNull SwitchButton switchItem,
      @NonNull TextView titleTv, @NonNull TextView tvBuyTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvMaxAmount, @NonNull TextView tvMaxSymbol, @NonNull TextView tvMinAmount,
      @NonNull TextView tvMinSymbol) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.freeLimitTipsTv = freeLimitTipsTv;
    this.llPrice = llPrice;
    this.seekBar = seekBar;
    this.switchItem = switchItem;
    this.titleTv = titleTv;
    this.tvBuyTip = tvBuyTip;
    this.tvConfirm = tvConfirm;
    this.tvMaxAmount = tvMaxAmount;
    this.tvMaxSymbol = tvMaxSymbol;
    this.tvMinAmount = tvMinAmount;
    this.tvMinSymbol = tvMinSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, attachToParent must stay false, since true would call addView on null
    // and throw NullPointerException.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind while parent, if any, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Twelve checks in order from close_iv to tv_min_symbol; a layout missing both seek_bar and
    // tv_confirm fails naming seek_bar, since seek_bar is checked fourth and tv_confirm eighth.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.free_limit_tips_tv;
      TextView freeLimitTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (freeLimitTipsTv == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchButton switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_buy_tip;
      TextView tvBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_max_amount;
      TextView tvMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_max_symbol;
      TextView tvMaxSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSymbol == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      TextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_symbol;
      TextView tvMinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout; no
      // fields are set before that point.
      return new DialogPaySettingBinding((LinearLayout) rootView, closeIv, freeLimitTipsTv, llPrice,
          seekBar, switchItem, titleTv, tvBuyTip, tvConfirm, tvMaxAmount, tvMaxSymbol, tvMinAmount,
          tvMinSymbol);
    }
    // id still holds the failing lookup's id; getResourceName gives its package:type/entry form,
    // ending in id/tv_min_symbol when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
