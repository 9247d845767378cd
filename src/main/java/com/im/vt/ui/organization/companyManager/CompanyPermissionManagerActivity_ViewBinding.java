/*
 * Binds CompanyPermissionManagerActivity's four option-row fields to views found by id, and nulls
 * them on unbind. Each lookup is required, so a missing id or a view of another class throws an
 * IllegalStateException that names the field. The one-argument constructor searches the window's
 * decor view. unbind clears target first, so a second call throws.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanyPermissionManagerActivity_ViewBinding implements Unbinder {
  private CompanyPermissionManagerActivity target;

  @UiThread
  public CompanyPermissionManagerActivity_ViewBinding(CompanyPermissionManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyPermissionManagerActivity_ViewBinding(CompanyPermissionManagerActivity target,
      View source) {
    this.target = target;

    // Each id and field pair here matches a @BindView annotation on the activity. The quoted field
    // name appears only in the error raised when a lookup fails.
    target.tlCompanyChangeManager = Utils.findRequiredViewAsType(source, R.id.tl_company_changeManager, "field 'tlCompanyChangeManager'", CommonOptionLayout.class);
    target.tlCompanySubManager = Utils.findRequiredViewAsType(source, R.id.tl_company_subManager, "field 'tlCompanySubManager'", CommonOptionLayout.class);
    target.tlCompanySettingLeader = Utils.findRequiredViewAsType(source, R.id.tl_company_setting_leader, "field 'tlCompanySettingLeader'", CommonOptionLayout.class);
    target.tlCompanyLeaderEnable = Utils.findRequiredViewAsType(source, R.id.tl_company_leader_enable, "field 'tlCompanyLeaderEnable'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyPermissionManagerActivity target = this.target;
    // A null target means unbind already ran, so the fields are not cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCompanyChangeManager = null;
    target.tlCompanySubManager = null;
    target.tlCompanySettingLeader = null;
    target.tlCompanyLeaderEnable = null;
  }
}
