/*
 * Binds the description button, name text and status text of a row's view to the holder's fields,
 * and clears them again on unbind.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class AddOptionViewholder_ViewBinding implements Unbinder {
  private AddOptionViewholder target;

  @UiThread
  public AddOptionViewholder_ViewBinding(AddOptionViewholder target, View source) {
    // Kept so unbind can find the holder; null afterwards marks the binding as cleared.
    this.target = target;

    // The view under tv_desc must be a ShapeButton; a missing view or one of another type makes
    // the lookup throw.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ShapeButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOptionViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
