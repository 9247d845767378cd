/*
 * Gives the account security screen typed handles to its eight child views plus the root, created
 * by inflating the layout or by binding an inflated view. The inflate overloads hand the new view
 * to bind, which resolves the children one by one and throws a NullPointerException naming the
 * first absent ID, so callers can use every field without null checks.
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
import com.im.vt.widget.SettingItemView;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so replacing the layout's root with another view
   * type would make bind throw.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final SettingItemView itemChangePhone;

  @NonNull
  public final SettingItemView itemLockScreen;

  @NonNull
  public final TextView itemLogout;

  @NonNull
  public final SettingItemView itemMultiDevice;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvWallet;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull SettingItemView itemChangePhone,
      @NonNull SettingItemView itemLockScreen, @NonNull TextView itemLogout,
      @NonNull SettingItemView itemMultiDevice, @NonNull ImageView ivWallet,
      @NonNull TextView tvBind, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.itemChangePhone = itemChangePhone;
    this.itemLockScreen = itemLockScreen;
    this.itemLogout = itemLogout;
    this.itemMultiDevice = itemMultiDevice;
    this.ivWallet = ivWallet;
    this.tvBind = tvBind;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, the same as calling the full overload with
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here even when attachToParent is true; attaching happens on the
    // next lines, so the returned root is the layout itself.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so after a break id still names the view that
      // failed.
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.item_change_phone;
      SettingItemView itemChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePhone == null) {
        break missingId;
      }

      id = R.id.item_lock_screen;
      SettingItemView itemLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (itemLockScreen == null) {
        break missingId;
      }

      id = R.id.item_logout;
      // itemLogout is a TextView, unlike the neighbouring SettingItemView items, so an ID present
      // but with another view type fails when the found view is assigned, not at the null check.
      TextView itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_multi_device;
      SettingItemView itemMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemMultiDevice == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      // The wallet icon is required like every other field; a layout variant without iv_wallet
      // makes bind throw.
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field passed in is non-null.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, addressTv, itemChangePhone,
          itemLockScreen, itemLogout, itemMultiDevice, ivWallet, tvBind, tvWallet);
    }
    // Builds the message from the last ID tried, for example the resource name of tv_bind if that
    // was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
