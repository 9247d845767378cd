/*
 * Binds the submit button of AddPreOrganizationActivity by its id from a source view, defaulting
 * to the window's decor view, and clears the field on unbind.
 */
package com.im.vt.ui.organization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AddPreOrganizationActivity_ViewBinding implements Unbinder {
  private AddPreOrganizationActivity target;

  @UiThread
  public AddPreOrganizationActivity_ViewBinding(AddPreOrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPreOrganizationActivity_ViewBinding(AddPreOrganizationActivity target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_btn, "field 'btn'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPreOrganizationActivity target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
