/*
 * Holds typed references to the views of one inflated withdrawal-history list item: a LinearLayout
 * root plus an image view, three text views and a plain view. Both inflate overloads create the
 * view tree and hand it to bind, which looks up each child by id and either builds the holder or
 * throws for the first id it cannot find. The fields are final and set once, so the holder
 * reflects the tree only as it was at bind time.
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

public final class ItemWithdrawalHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWithdrawalTo;

  @NonNull
  public final View vBottomPart;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemWithdrawalHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvUpdateTime, @NonNull TextView tvWithdrawalTo,
      @NonNull View vBottomPart) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWithdrawalTo = tvWithdrawalTo;
    this.vBottomPart = vBottomPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater build suitable layout params for the root, while
    // attachment is done by hand below; when attachToParent is true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_withdrawal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_to;
      TextView tvWithdrawalTo = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalTo == null) {
        break missingId;
      }

      id = R.id.v_bottom_part;
      View vBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPart == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // with ClassCastException rather than the missing-view error.
      return new ItemWithdrawalHistoryBinding((LinearLayout) rootView, ivIcon, tvAmount,
          tvUpdateTime, tvWithdrawalTo, vBottomPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
