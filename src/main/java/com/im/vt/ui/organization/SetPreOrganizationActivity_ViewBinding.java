/*
 * Finds the round button with id btn_btn in SetPreOrganizationActivity's view tree and stores it
 * in the activity's btn field. unbind sets that field back to null.
 */
package com.im.vt.ui.organization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SetPreOrganizationActivity_ViewBinding implements Unbinder {
  private SetPreOrganizationActivity target;

  @UiThread
  public SetPreOrganizationActivity_ViewBinding(SetPreOrganizationActivity target) {
    // The decor view is the root, so the lookup reaches every view in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPreOrganizationActivity_ViewBinding(SetPreOrganizationActivity target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_btn, "field 'btn'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPreOrganizationActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
