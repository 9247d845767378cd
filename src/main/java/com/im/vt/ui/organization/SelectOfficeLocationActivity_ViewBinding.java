/*
 * Butter Knife binding that looks up the activity's optionLayout view and assigns it to the field,
 * then clears that field on unbind.
 */
package com.im.vt.ui.organization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class SelectOfficeLocationActivity_ViewBinding implements Unbinder {
  private SelectOfficeLocationActivity target;

  @UiThread
  public SelectOfficeLocationActivity_ViewBinding(SelectOfficeLocationActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOfficeLocationActivity_ViewBinding(SelectOfficeLocationActivity target, View source) {
    this.target = target;

    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOfficeLocationActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLayout = null;
  }
}
