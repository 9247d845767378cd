/*
 * Binds the dialog_reward_setting layout, exposing twelve child views under a LinearLayout root,
 * among them two EditTexts, a SwitchButton, a ConstraintLayout and a plain View named vMidLine.
 * The two inflate overloads create the tree and call bind, which checks each id in turn and stops
 * at the first absent one. A binding is built only once every lookup has succeeded, so each public
 * field is non-null for the object's life. Because the constructor is private and called only from
 * bind, that guarantee lives in one place.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogRewardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout flSwitch;

  @NonNull
  public final EditText highestMoneyEdt;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final EditText lowestMoneyEdt;

  @NonNull
  public final TextView rewardTipsTv;

  @NonNull
  public final SwitchButton switchItem;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSwitchReward;

  /**
   * Declared as plain View, so bind accepts whatever widget type carries v_mid_line in the layout.
   */
  @NonNull
  public final View vMidLine;

  private DialogRewardSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout flSwitch, @NonNull EditText highestMoneyEdt,
      @NonNull LinearLayout llPrice, @NonNull EditText lowestMoneyEdt,
      @NonNull TextView rewardTipsTv, @NonNull SwitchButton switchItem, @NonNull TextView titleTv,
      @NonNull TextView tvBuyTip, @NonNull TextView tvConfirm, @NonNull TextView tvSwitchReward,
      @NonNull View vMidLine) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.flSwitch = flSwitch;
    this.highestMoneyEdt = highestMoneyEdt;
    this.llPrice = llPrice;
    this.lowestMoneyEdt = lowestMoneyEdt;
    this.rewardTipsTv = rewardTipsTv;
    this.switchItem = switchItem;
    this.titleTv = titleTv;
    this.tvBuyTip = tvBuyTip;
    this.tvConfirm = tvConfirm;
    this.tvSwitchReward = tvSwitchReward;
    this.vMidLine = vMidLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment is left to the explicit
    // addView: with attach set to true, inflate would return the parent rather than the new root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_reward_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The twelve lookups run in field order; adding a view to the layout means adding a step here
    // and a constructor argument in the matching position.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      ConstraintLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.highest_money_edt;
      EditText highestMoneyEdt = ViewBindings.findChildViewById(rootView, id);
      if (highestMoneyEdt == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.lowest_money_edt;
      EditText lowestMoneyEdt = ViewBindings.findChildViewById(rootView, id);
      if (lowestMoneyEdt == null) {
        break missingId;
      }

      id = R.id.reward_tips_tv;
      TextView rewardTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTipsTv == null) {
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

      id = R.id.tv_switch_reward;
      TextView tvSwitchReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchReward == null) {
        break missingId;
      }

      // This is the last lookup; if it passes, every argument to the constructor below is known to
      // be non-null.
      id = R.id.v_mid_line;
      View vMidLine = ViewBindings.findChildViewById(rootView, id);
      if (vMidLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new DialogRewardSettingBinding((LinearLayout) rootView, closeIv, flSwitch,
          highestMoneyEdt, llPrice, lowestMoneyEdt, rewardTipsTv, switchItem, titleTv, tvBuyTip,
          tvConfirm, tvSwitchReward, vMidLine);
    }
    // If lowest_money_edt were absent, for example, the scan would stop at the fifth step with id
    // holding R.id.lowest_money_edt, and the exception would name that resource; the remaining
    // seven ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
