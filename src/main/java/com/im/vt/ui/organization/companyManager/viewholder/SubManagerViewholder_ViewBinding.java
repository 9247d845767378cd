/*
 * Binds the scope, name and permission text views of a row to the holder's fields, and clears them
 * on unbind.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class SubManagerViewholder_ViewBinding implements Unbinder {
  private SubManagerViewholder target;

  @UiThread
  public SubManagerViewholder_ViewBinding(SubManagerViewholder target, View source) {
    this.target = target;

    // Lookups search by id inside source, the row's view; each must find a TextView or the
    // constructor throws.
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubManagerViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind call stops at the check above.
    this.target = null;

    target.tvScope = null;
    target.tvName = null;
    target.tvPermission = null;
  }
}
