/*
 * Binds AddContactActivity's three @BindView fields to views looked up by ID under a source view,
 * and clears them again. The one-argument constructor searches the window's decor view. Each
 * lookup requires the view to exist with the stated type.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    target.tvVtId = Utils.findRequiredViewAsType(source, R.id.tv_vt_id, "field 'tvVtId'", TextView.class);
    target.itemQr = Utils.findRequiredViewAsType(source, R.id.item_qr, "field 'itemQr'", SettingItemView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", SettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    // Unbinding may happen only once: the target is nulled here, so a second call throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVtId = null;
    target.itemQr = null;
    target.itemPhone = null;
  }
}
