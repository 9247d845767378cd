/*
 * Binds the contact-setting activity's five switch fields to their views by id and clears them
 * again on unbind. Each lookup is required and typed as CommonOptionLayout, and the label string
 * names the field in any lookup error. The one-argument constructor searches the activity's window
 * decor view.
 */
package com.im.vt.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class SettingAddContactActivity_ViewBinding implements Unbinder {
  private SettingAddContactActivity target;

  @UiThread
  public SettingAddContactActivity_ViewBinding(SettingAddContactActivity target) {
    // Without an explicit source view, it binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAddContactActivity_ViewBinding(SettingAddContactActivity target, View source) {
    this.target = target;

    target.addPhone = Utils.findRequiredViewAsType(source, R.id.mine_add_contact_phone, "field 'addPhone'", CommonOptionLayout.class);
    target.addCard = Utils.findRequiredViewAsType(source, R.id.mine_add_contact_card, "field 'addCard'", CommonOptionLayout.class);
    target.addGroup = Utils.findRequiredViewAsType(source, R.id.mine_add_contact_group, "field 'addGroup'", CommonOptionLayout.class);
    target.addBMID = Utils.findRequiredViewAsType(source, R.id.mine_add_contact_bmid, "field 'addBMID'", CommonOptionLayout.class);
    target.addQRCode = Utils.findRequiredViewAsType(source, R.id.mine_add_contact_qrcode, "field 'addQRCode'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAddContactActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.addPhone = null;
    target.addCard = null;
    target.addGroup = null;
    target.addBMID = null;
    target.addQRCode = null;
  }
}
