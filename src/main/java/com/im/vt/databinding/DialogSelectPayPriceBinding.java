/*
 * Binds the dialog_select_pay_price layout, whose root must be a CardView, to typed fields for a
 * FrameLayout and five text views. The inflate overloads create the layout and pass its root to
 * bind. bind finds each required view in a fixed order and builds the binding only if all six are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogSelectPayPriceBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; typed as CardView because bind casts the layout root to that
   * class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flSeek;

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

  private DialogSelectPayPriceBinding(@NonNull CardView rootView, @NonNull FrameLayout flSeek,
      @NonNull TextView tvConfirm, @NonNull TextView tvMaxAmount, @NonNull TextView tvMaxSymbol,
      @NonNull TextView tvMinAmount, @NonNull TextView tvMinSymbol) {
    this.rootView = rootView;
    this.flSeek = flSeek;
    this.tvConfirm = tvConfirm;
    this.tvMaxAmount = tvMaxAmount;
    this.tvMaxSymbol = tvMaxSymbol;
    this.tvMinAmount = tvMinAmount;
    this.tvMinSymbol = tvMinSymbol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPayPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPayPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only lends layout params; the addView below attaches the root and
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_pay_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPayPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id is written flSeek rather than in the underscore style of the others, so the layout
      // must declare exactly that name for the lookup to succeed.
      id = R.id.flSeek;
      FrameLayout flSeek = ViewBindings.findChildViewById(rootView, id);
      if (flSeek == null) {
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

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new DialogSelectPayPriceBinding((CardView) rootView, flSeek, tvConfirm, tvMaxAmount,
          tvMaxSymbol, tvMinAmount, tvMinSymbol);
    }
    // Example: if flSeek, tv_confirm and tv_max_amount are found but tv_max_symbol is not, id
    // holds R.id.tv_max_symbol and the message names it; the two min views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
