/*
 * Binds the fragment_mine layout, a LinearLayout root holding a user header and a column of
 * SettingItemView rows. inflate creates the tree and passes it to bind, which looks up twelve
 * views in a fixed order and only then calls the private constructor. The first view not found
 * stops the lookups and is reported by its resource name in a NullPointerException. Fields are
 * final and set once, so a binding stays tied to the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView imgUserLogo;

  @NonNull
  public final SettingItemView itemAccountFavorite;

  @NonNull
  public final SettingItemView itemAccountService;

  @NonNull
  public final SettingItemView itemAccountSetting;

  @NonNull
  public final SettingItemView itemAccountShare;

  @NonNull
  public final SettingItemView itemAccountWallet;

  @NonNull
  public final SettingItemView itemApplication;

  @NonNull
  public final ImageView itemQrCdoe;

  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVtid;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView imgUserLogo,
      @NonNull SettingItemView itemAccountFavorite, @NonNull SettingItemView itemAccountService,
      @NonNull SettingItemView itemAccountSetting, @NonNull SettingItemView itemAccountShare,
      @NonNull SettingItemView itemAccountWallet, @NonNull SettingItemView itemApplication,
      @NonNull ImageView itemQrCdoe, @NonNull ConstraintLayout llUserInfo, @NonNull View statusBar,
      @NonNull TextView tvUserName, @NonNull TextView tvVtid) {
    this.rootView = rootView;
    this.imgUserLogo = imgUserLogo;
    this.itemAccountFavorite = itemAccountFavorite;
    this.itemAccountService = itemAccountService;
    this.itemAccountSetting = itemAccountSetting;
    this.itemAccountShare = itemAccountShare;
    this.itemAccountWallet = itemAccountWallet;
    this.itemApplication = itemApplication;
    this.itemQrCdoe = itemQrCdoe;
    this.llUserInfo = llUserInfo;
    this.statusBar = statusBar;
    this.tvUserName = tvUserName;
    this.tvVtid = tvVtid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for errors: when several views are absent, only the first in this sequence
      // is named.
      id = R.id.img_user_logo;
      HeadImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.item_account_favorite;
      SettingItemView itemAccountFavorite = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountFavorite == null) {
        break missingId;
      }

      id = R.id.item_account_service;
      SettingItemView itemAccountService = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountService == null) {
        break missingId;
      }

      id = R.id.item_account_setting;
      SettingItemView itemAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSetting == null) {
        break missingId;
      }

      id = R.id.item_account_share;
      SettingItemView itemAccountShare = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountShare == null) {
        break missingId;
      }

      id = R.id.item_account_wallet;
      SettingItemView itemAccountWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountWallet == null) {
        break missingId;
      }

      id = R.id.item_application;
      SettingItemView itemApplication = ViewBindings.findChildViewById(rootView, id);
      if (itemApplication == null) {
        break missingId;
      }

      id = R.id.item_qr_cdoe;
      ImageView itemQrCdoe = ViewBindings.findChildViewById(rootView, id);
      if (itemQrCdoe == null) {
        break missingId;
      }

      // Found as a ConstraintLayout, so the layout must give this id to a view of that type.
      id = R.id.ll_user_info;
      ConstraintLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vtid;
      TextView tvVtid = ViewBindings.findChildViewById(rootView, id);
      if (tvVtid == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, imgUserLogo, itemAccountFavorite,
          itemAccountService, itemAccountSetting, itemAccountShare, itemAccountWallet,
          itemApplication, itemQrCdoe, llUserInfo, statusBar, tvUserName, tvVtid);
    }
    // id still holds the id that failed. If tv_vtid were the only one absent, all eleven earlier
    // lookups succeed and the message ends with the name of R.id.tv_vtid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
