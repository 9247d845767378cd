/*
 * Binds the dialog_select_subscribe_or_pay layout to typed fields under a LinearLayoutCompat root:
 * a CardView, two LinearLayouts and two text views. The inflate overloads build the layout and
 * pass its root to bind. bind checks each required view in order and constructs the binding only
 * when all five exist, otherwise throwing with the first missing id's name.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogSelectSubscribeOrPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Must be a CardView in the layout, while btn_pay and btn_subscribe must be LinearLayouts; a
   * different class fails the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSubscribe;

  private DialogSelectSubscribeOrPayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnCancel, @NonNull LinearLayout btnPay,
      @NonNull LinearLayout btnSubscribe, @NonNull TextView tvPay,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.btnSubscribe = btnSubscribe;
    this.tvPay = tvPay;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSubscribeOrPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSubscribeOrPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only lends layout params; the addView below attaches the root and
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_subscribe_or_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSubscribeOrPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The block is left at the first null lookup, so btn_cancel, btn_pay, btn_subscribe, tv_pay
    // and tv_subscribe are checked in that order and only the earliest missing one is named.
    missingId: {
      id = R.id.btn_cancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      LinearLayout btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      return new DialogSelectSubscribeOrPayBinding((LinearLayoutCompat) rootView, btnCancel, btnPay,
          btnSubscribe, tvPay, tvSubscribe);
    }
    // Example: if btn_cancel and btn_pay are found but btn_subscribe is not, id holds
    // R.id.btn_subscribe and the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
