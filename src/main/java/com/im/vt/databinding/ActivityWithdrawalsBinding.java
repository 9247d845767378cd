/*
 * Binds the activity_withdrawals layout: inflate builds the tree from that layout and always ends
 * in bind, which looks up each child view by id under the LinearLayout root and passes them to the
 * private constructor. Lookups run in a fixed order and stop at the first absent id, throwing a
 * NullPointerException that names it, so every instance holds non-null references in all its
 * fields.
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

/**
 * Fields are final and set only through bind, so each stays non-null for the life of the instance.
 */
public final class ActivityWithdrawalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectCard;

  /**
   * The one editable view in this binding; this class never reads or checks the text typed into
   * it.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInputErrorTip;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWithdrawalAll;

  @NonNull
  public final TextView tvWithdrawalTo;

  /**
   * Parameter order must match the argument order in bind; the seven TextView parameters can be
   * swapped with one another without a compile error, wiring fields to the wrong views.
   */
  private ActivityWithdrawalsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectCard, @NonNull EditText etAmount,
      @NonNull ImageView ivBankIcon, @NonNull ImageView ivRightArrow, @NonNull TextView tvBalance,
      @NonNull TextView tvBankInfo, @NonNull TextView tvConfirm, @NonNull TextView tvInputErrorTip,
      @NonNull TextView tvSymbol, @NonNull TextView tvWithdrawalAll,
      @NonNull TextView tvWithdrawalTo) {
    this.rootView = rootView;
    this.clSelectCard = clSelectCard;
    this.etAmount = etAmount;
    this.ivBankIcon = ivBankIcon;
    this.ivRightArrow = ivRightArrow;
    this.tvBalance = tvBalance;
    this.tvBankInfo = tvBankInfo;
    this.tvConfirm = tvConfirm;
    this.tvInputErrorTip = tvInputErrorTip;
    this.tvSymbol = tvSymbol;
    this.tvWithdrawalAll = tvWithdrawalAll;
    this.tvWithdrawalTo = tvWithdrawalTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout_ attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it; inflation itself
    // gets false so the view is added exactly once.
    View root = inflater.inflate(R.layout.activity_withdrawals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each break jumps past the return to the throw with id still holding the failed lookup; for
    // example, a missing tv_symbol stops after the first eight lookups succeed and the message
    // names tv_symbol.
    missingId: {
      id = R.id.cl_select_card;
      ConstraintLayout clSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCard == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_bank_icon;
      ImageView ivBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_error_tip;
      TextView tvInputErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_all;
      TextView tvWithdrawalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAll == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_to;
      TextView tvWithdrawalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalTo == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's LinearLayout root; any other
      // root type throws ClassCastException here, after every lookup has succeeded.
      return new ActivityWithdrawalsBinding((LinearLayout) rootView, clSelectCard, etAmount,
          ivBankIcon, ivRightArrow, tvBalance, tvBankInfo, tvConfirm, tvInputErrorTip, tvSymbol,
          tvWithdrawalAll, tvWithdrawalTo);
    }
    // Resolves the numeric id to its resource name for the message; an id absent from these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
