/*
 * Binds the activity's optionLayout and btAdd fields to views looked up by id under a root view,
 * with Utils failing if a view is missing or has the wrong type. unbind nulls both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class SubManangerListActivity_ViewBinding implements Unbinder {
  private SubManangerListActivity target;

  @UiThread
  public SubManangerListActivity_ViewBinding(SubManangerListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubManangerListActivity_ViewBinding(SubManangerListActivity target, View source) {
    this.target = target;

    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", CommonOptionLayout.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubManangerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.optionLayout = null;
    target.btAdd = null;
  }
}
