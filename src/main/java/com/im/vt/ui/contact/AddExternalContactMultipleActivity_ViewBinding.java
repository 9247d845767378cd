/*
 * Connects the add button from the layout to the activity's btnAdd field and clears it again on
 * unbind.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class AddExternalContactMultipleActivity_ViewBinding implements Unbinder {
  private AddExternalContactMultipleActivity target;

  @UiThread
  public AddExternalContactMultipleActivity_ViewBinding(
      AddExternalContactMultipleActivity target) {
    // When no root view is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExternalContactMultipleActivity_ViewBinding(AddExternalContactMultipleActivity target,
      View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExternalContactMultipleActivity target = this.target;
    // Calling unbind a second time throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
  }
}
