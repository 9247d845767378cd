/*
 * Connects InvitePhoneBmIDActivity's two text fields and its button to the views with ids ed_id,
 * ed_name and btn_btn, and clears those fields again on unbind.
 */
package com.im.vt.ui.organization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class InvitePhoneBmIDActivity_ViewBinding implements Unbinder {
  private InvitePhoneBmIDActivity target;

  @UiThread
  public InvitePhoneBmIDActivity_ViewBinding(InvitePhoneBmIDActivity target) {
    // With only the activity given, views are looked up under its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePhoneBmIDActivity_ViewBinding(InvitePhoneBmIDActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name goes into that error message.
    target.ed_id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'ed_id'", ClearEditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", ClearEditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_btn, "field 'btn'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePhoneBmIDActivity target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_id = null;
    target.ed_name = null;
    target.btn = null;
  }
}
