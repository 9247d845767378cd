/*
 * Binds the item_msg_withdraw layout: a LinearLayout root holding two required TextViews,
 * tvBtnReEdit and tvMsgWithdraw. inflate creates the tree and forwards it to bind. bind checks
 * tvBtnReEdit first, then tvMsgWithdraw, and throws naming whichever ID is missing first.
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

import com.im.vt.R;

public final class ItemMsgWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtnReEdit;

  @NonNull
  public final TextView tvMsgWithdraw;

  private ItemMsgWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtnReEdit,
      @NonNull TextView tvMsgWithdraw) {
    this.rootView = rootView;
    this.tvBtnReEdit = tvBtnReEdit;
    this.tvMsgWithdraw = tvMsgWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches explicitly afterwards, so the returned root is the layout
    // root whichever flag is passed.
    View root = inflater.inflate(R.layout.item_msg_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, id still holds tv_btn_re_edit when the break happens, so only
    // that name appears in the message.
    missingId: {
      id = R.id.tv_btn_re_edit;
      TextView tvBtnReEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReEdit == null) {
        break missingId;
      }

      id = R.id.tv_msg_withdraw;
      TextView tvMsgWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgWithdraw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails with ClassCastException.
      return new ItemMsgWithdrawBinding((LinearLayout) rootView, tvBtnReEdit, tvMsgWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
