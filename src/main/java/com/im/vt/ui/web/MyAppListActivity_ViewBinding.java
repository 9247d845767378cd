/*
 * Binds the remove button and the search layout of a MyAppListActivity to its fields, and sets
 * them back to null on unbind.
 */
package com.im.vt.ui.web;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class MyAppListActivity_ViewBinding implements Unbinder {
  private MyAppListActivity target;

  @UiThread
  public MyAppListActivity_ViewBinding(MyAppListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppListActivity_ViewBinding(MyAppListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.btRemove = Utils.findRequiredViewAsType(source, R.id.bt_remove, "field 'btRemove'", ShapeButton.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRemove = null;
    target.search_layout = null;
  }
}
