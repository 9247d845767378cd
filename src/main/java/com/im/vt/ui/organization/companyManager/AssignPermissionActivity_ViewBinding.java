/*
 * Connects the five option rows of AssignPermissionActivity's layout to its fields and clears them
 * again. The single-argument constructor searches the activity window's decor view, and the
 * two-argument form searches the given root view. Each lookup throws if the id is absent or the
 * view is not a CommonOptionLayout. unbind sets every bound field to null and clears its own
 * target, so calling it twice throws IllegalStateException.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class AssignPermissionActivity_ViewBinding implements Unbinder {
  private AssignPermissionActivity target;

  @UiThread
  public AssignPermissionActivity_ViewBinding(AssignPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignPermissionActivity_ViewBinding(AssignPermissionActivity target, View source) {
    this.target = target;

    target.tlSelectAll = Utils.findRequiredViewAsType(source, R.id.tl_selectAll, "field 'tlSelectAll'", CommonOptionLayout.class);
    target.tlContactManager = Utils.findRequiredViewAsType(source, R.id.tl_contact_manager, "field 'tlContactManager'", CommonOptionLayout.class);
    target.tlHumanManager = Utils.findRequiredViewAsType(source, R.id.tl_human_manager, "field 'tlHumanManager'", CommonOptionLayout.class);
    target.tlExternalContactManager = Utils.findRequiredViewAsType(source, R.id.tl_external_contact_manager, "field 'tlExternalContactManager'", CommonOptionLayout.class);
    target.tlCompanyManager = Utils.findRequiredViewAsType(source, R.id.tl_company_manager, "field 'tlCompanyManager'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignPermissionActivity target = this.target;
    // A null target means unbind has already run, so this binding is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSelectAll = null;
    target.tlContactManager = null;
    target.tlHumanManager = null;
    target.tlExternalContactManager = null;
    target.tlCompanyManager = null;
  }
}
