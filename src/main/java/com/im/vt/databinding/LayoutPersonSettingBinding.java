/*
 * Binds the person setting drawer, a NavigationView containing five TextView entries for collect,
 * logout, QR, setting and wallet. inflate builds the tree from R.layout.layout_person_setting,
 * adds it to parent only when attachToParent is true, and passes the root to bind. bind resolves
 * the five entries by id in a fixed order. It either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.im.vt.R;

public final class LayoutPersonSettingBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final TextView itemCollect;

  @NonNull
  public final TextView itemLogout;

  @NonNull
  public final TextView itemQr;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final TextView itemWallet;

  /**
   * Refers to the same NavigationView as rootView; bind passes the root for both.
   */
  @NonNull
  public final NavigationView navigationView;

  private LayoutPersonSettingBinding(@NonNull NavigationView rootView,
      @NonNull TextView itemCollect, @NonNull TextView itemLogout, @NonNull TextView itemQr,
      @NonNull TextView itemSetting, @NonNull TextView itemWallet,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.itemCollect = itemCollect;
    this.itemLogout = itemLogout;
    this.itemQr = itemQr;
    this.itemSetting = itemSetting;
    this.itemWallet = itemWallet;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attachment is done separately by
    // addView; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_person_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the missing view; entries
    // are checked in the order collect, logout, qr, setting, wallet.
    missingId: {
      id = R.id.item_collect;
      TextView itemCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemCollect == null) {
        break missingId;
      }

      id = R.id.item_logout;
      TextView itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_qr;
      TextView itemQr = ViewBindings.findChildViewById(rootView, id);
      if (itemQr == null) {
        break missingId;
      }

      id = R.id.item_setting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_wallet;
      TextView itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; the cast requires the
      // layout root to be a NavigationView.
      NavigationView navigationView = (NavigationView) rootView;

      return new LayoutPersonSettingBinding((NavigationView) rootView, itemCollect, itemLogout,
          itemQr, itemSetting, itemWallet, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
