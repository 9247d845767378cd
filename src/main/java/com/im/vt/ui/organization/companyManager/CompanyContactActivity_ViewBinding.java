/*
 * Connects the three option rows of CompanyContactActivity's layout to its fields and clears them
 * again. Lookups use the window's decor view unless a root view is given. Each fails if the id is
 * missing or the view is not a CommonOptionLayout. unbind nulls the rows and the target, so a
 * second call throws IllegalStateException.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanyContactActivity_ViewBinding implements Unbinder {
  private CompanyContactActivity target;

  @UiThread
  public CompanyContactActivity_ViewBinding(CompanyContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyContactActivity_ViewBinding(CompanyContactActivity target, View source) {
    this.target = target;

    target.tlCompanyContactlist = Utils.findRequiredViewAsType(source, R.id.tl_company_contactlist, "field 'tlCompanyContactlist'", CommonOptionLayout.class);
    target.tlCompanyOrganizationmanager = Utils.findRequiredViewAsType(source, R.id.tl_company_organizationmanager, "field 'tlCompanyOrganizationmanager'", CommonOptionLayout.class);
    target.tlCompanySetting = Utils.findRequiredViewAsType(source, R.id.tl_company_setting, "field 'tlCompanySetting'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyContactActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCompanyContactlist = null;
    target.tlCompanyOrganizationmanager = null;
    target.tlCompanySetting = null;
  }
}
