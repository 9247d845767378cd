/*
 * Binds the add bank card dialog layout, whose root is a ConstraintLayout rather than a
 * LinearLayout, with three TextViews under the ids tv_add_bank_tip, tv_add_card and tv_cancel.
 * inflate parses the layout and passes its root to bind. bind checks the three children in that
 * order and stops at the first one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogAddBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddBankTip;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvCancel;

  private DialogAddBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddBankTip, @NonNull TextView tvAddCard, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAddBankTip = tvAddBankTip;
    this.tvAddCard = tvAddCard;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type to ConstraintLayout, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static DialogAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent, and addView
    // attaches it only on request. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind. For example, if
    // tv_add_bank_tip and tv_add_card are found but tv_cancel is absent, the exception message
    // ends with the resource name of tv_cancel.
    missingId: {
      id = R.id.tv_add_bank_tip;
      TextView tvAddBankTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBankTip == null) {
        break missingId;
      }

      id = R.id.tv_add_card;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogAddBankCardBinding((ConstraintLayout) rootView, tvAddBankTip, tvAddCard,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
