/*
 * Finds PermissionScopeActivity's three scope rows by id and stores them in the activity's fields.
 * The search starts from the decor view unless a root is supplied. A missing id throws during
 * construction, and unbind nulls the fields and the target, so a second call throws.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class PermissionScopeActivity_ViewBinding implements Unbinder {
  private PermissionScopeActivity target;

  @UiThread
  public PermissionScopeActivity_ViewBinding(PermissionScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionScopeActivity_ViewBinding(PermissionScopeActivity target, View source) {
    this.target = target;

    target.tlAll = Utils.findRequiredViewAsType(source, R.id.tl_all, "field 'tlAll'", CommonOptionLayout.class);
    target.tlCurrent = Utils.findRequiredViewAsType(source, R.id.tl_current, "field 'tlCurrent'", CommonOptionLayout.class);
    target.tlSpecial = Utils.findRequiredViewAsType(source, R.id.tl_special, "field 'tlSpecial'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the row fields are null, so nothing should reach them once the activity has been
    // unbound.
    target.tlAll = null;
    target.tlCurrent = null;
    target.tlSpecial = null;
  }
}
