/*
 * Binds JobGroupActivity's header option row and add button by id, and nulls both fields on
 * unbind. Without a given root, the search starts at the decor view. Construction throws if either
 * id is missing, and unbind throws if called twice because the first call clears the target.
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

public class JobGroupActivity_ViewBinding implements Unbinder {
  private JobGroupActivity target;

  @UiThread
  public JobGroupActivity_ViewBinding(JobGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobGroupActivity_ViewBinding(JobGroupActivity target, View source) {
    this.target = target;

    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", CommonOptionLayout.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity's views be released after unbind.
    target.optionLayout = null;
    target.btAdd = null;
  }
}
