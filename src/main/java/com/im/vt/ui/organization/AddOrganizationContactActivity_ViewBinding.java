/*
 * Binds three views of AddOrganizationContactActivity by id from a source view into its fields and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the source,
 * and findRequiredViewAsType fails when an id is absent or of the wrong type.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class AddOrganizationContactActivity_ViewBinding implements Unbinder {
  private AddOrganizationContactActivity target;

  @UiThread
  public AddOrganizationContactActivity_ViewBinding(AddOrganizationContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrganizationContactActivity_ViewBinding(AddOrganizationContactActivity target,
      View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add'", ShapeButton.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrganizationContactActivity target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.add = null;
    target.close = null;
  }
}
