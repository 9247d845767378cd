/*
 * Binds AddExternalContactActivity's submit button to R.id.btn_add under a source view (the
 * window's decor view by default) and clears it on unbind. The lookup requires that view to exist
 * as a ShapeButton.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class AddExternalContactActivity_ViewBinding implements Unbinder {
  private AddExternalContactActivity target;

  @UiThread
  public AddExternalContactActivity_ViewBinding(AddExternalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExternalContactActivity_ViewBinding(AddExternalContactActivity target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExternalContactActivity target = this.target;
    // The target is nulled after its first use, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
  }
}
