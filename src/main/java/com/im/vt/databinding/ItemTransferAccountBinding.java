/*
 * Binds the views of the item_transfer_account layout to typed fields for callers. inflate creates
 * the layout and passes its root to bind, which looks up seven children by id in a fixed order and
 * stops at the first one that is absent. The root must itself be a RelativeLayout, and it is
 * stored twice: as the private root that getRoot returns and as the public rlTransferAccount
 * field. Once built, every field is final and non-null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemTransferAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransferAccountLogo;

  @NonNull
  public final RelativeLayout rlTime;

  /**
   * Same object as getRoot(): bind takes it from the root itself instead of looking it up as a
   * child.
   */
  @NonNull
  public final RelativeLayout rlTransferAccount;

  @NonNull
  public final RelativeLayout rlTransferAccountTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vMark;

  private ItemTransferAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTransferAccountLogo, @NonNull RelativeLayout rlTime,
      @NonNull RelativeLayout rlTransferAccount, @NonNull RelativeLayout rlTransferAccountTop,
      @NonNull TextView tvDesc, @NonNull TextView tvMoney, @NonNull TextView tvType,
      @NonNull View vMark) {
    this.rootView = rootView;
    this.ivTransferAccountLogo = ivTransferAccountLogo;
    this.rlTime = rlTime;
    this.rlTransferAccount = rlTransferAccount;
    this.rlTransferAccountTop = rlTransferAccountTop;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvType = tvType;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach, so the caller adds the root to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only provides layout params; the manual addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so a break leaves it pointing at the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.iv_transferAccount_logo;
      ImageView ivTransferAccountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferAccountLogo == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      // There is no lookup or null check for this field, only a cast of the root. A root that is
      // not a RelativeLayout throws ClassCastException here, which happens after the logo and
      // rl_time checks but before the four ids that follow are checked.
      RelativeLayout rlTransferAccount = (RelativeLayout) rootView;

      id = R.id.rl_transferAccount_top;
      RelativeLayout rlTransferAccountTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTransferAccountTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_mark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // Casts the same root again for the private root field, so both references point to one
      // view.
      return new ItemTransferAccountBinding((RelativeLayout) rootView, ivTransferAccountLogo,
          rlTime, rlTransferAccount, rlTransferAccountTop, tvDesc, tvMoney, tvType, vMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first missing id in lookup order; for example, when only tv_money and v_mark are
    // absent, the message names tv_money.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
