/*
 * Connects each view field of MineFragment to its view in the inflated layout, and clears those
 * fields again on unbind. The constructor looks up every id under source and assigns the matching
 * field. unbind nulls the same twelve fields and drops the target, so a binding can be cleared
 * only once.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.widget.SettingItemView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent and names the quoted
    // field in the message, so a layout missing any of these ids fails here instead of later.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The AsType variant also casts the view and throws if it belongs to a different class than
    // the one given.
    target.imgUserLogo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'imgUserLogo'", HeadImageView.class);
    target.tvVTID = Utils.findRequiredViewAsType(source, R.id.tv_vtid, "field 'tvVTID'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.item_qr_cdoe, "field 'qrCode'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", ConstraintLayout.class);
    target.itemAccountService = Utils.findRequiredViewAsType(source, R.id.item_account_service, "field 'itemAccountService'", SettingItemView.class);
    target.itemAccountFavorite = Utils.findRequiredViewAsType(source, R.id.item_account_favorite, "field 'itemAccountFavorite'", SettingItemView.class);
    target.itemAccountSetting = Utils.findRequiredViewAsType(source, R.id.item_account_setting, "field 'itemAccountSetting'", SettingItemView.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_account_share, "field 'itemShare'", SettingItemView.class);
    target.itemAccountWallet = Utils.findRequiredViewAsType(source, R.id.item_account_wallet, "field 'itemAccountWallet'", SettingItemView.class);
    target.item_application = Utils.findRequiredViewAsType(source, R.id.item_application, "field 'item_application'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the destroyed view hierarchy; any later use of these fields in
    // MineFragment would meet null.
    target.statusBar = null;
    target.imgUserLogo = null;
    target.tvVTID = null;
    target.qrCode = null;
    target.tvUserName = null;
    target.llUserInfo = null;
    target.itemAccountService = null;
    target.itemAccountFavorite = null;
    target.itemAccountSetting = null;
    target.itemShare = null;
    target.itemAccountWallet = null;
    target.item_application = null;
  }
}
