/*
 * Binds CompanyManagerActivity's seven @BindView fields to views found by id, and clears them
 * again on unbind. It must be constructed after the activity's layout is in place, because every
 * lookup is required. findRequiredViewAsType throws an IllegalStateException when an id is missing
 * or the view is not of the stated class. The string passed with each lookup names the field in
 * that error message.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.CompanyHeaderLayout;

public class CompanyManagerActivity_ViewBinding implements Unbinder {
  private CompanyManagerActivity target;

  @UiThread
  public CompanyManagerActivity_ViewBinding(CompanyManagerActivity target) {
    // With no explicit root, lookups search the activity window's decor view, which holds the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyManagerActivity_ViewBinding(CompanyManagerActivity target, View source) {
    this.target = target;

    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", CompanyHeaderLayout.class);
    target.tlCompanyContact = Utils.findRequiredViewAsType(source, R.id.tl_company_contact, "field 'tlCompanyContact'", CommonOptionLayout.class);
    target.tlCompanyInvite = Utils.findRequiredViewAsType(source, R.id.tl_company_invite, "field 'tlCompanyInvite'", CommonOptionLayout.class);
    target.tlCompanyPermission = Utils.findRequiredViewAsType(source, R.id.tl_company_permission, "field 'tlCompanyPermission'", CommonOptionLayout.class);
    target.tlCompanyOtherContact = Utils.findRequiredViewAsType(source, R.id.tl_company_other_contact, "field 'tlCompanyOtherContact'", CommonOptionLayout.class);
    target.itemCompanySecurity = Utils.findRequiredViewAsType(source, R.id.item_company_security, "field 'itemCompanySecurity'", CommonOptionLayout.class);
    target.itemCompanyInfo = Utils.findRequiredViewAsType(source, R.id.item_company_info, "field 'itemCompanyInfo'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally and nulls the field first, so a second unbind finds null and throws
    // instead of clearing twice.
    CompanyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later, such as
    // companyDetailObserver, has to tolerate a null llUserInfo.
    target.llUserInfo = null;
    target.tlCompanyContact = null;
    target.tlCompanyInvite = null;
    target.tlCompanyPermission = null;
    target.tlCompanyOtherContact = null;
    target.itemCompanySecurity = null;
    target.itemCompanyInfo = null;
  }
}
