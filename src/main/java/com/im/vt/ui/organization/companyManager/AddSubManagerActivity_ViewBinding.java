/*
 * Connects the four views of AddSubManagerActivity's layout to its fields and clears them again.
 * The one-argument constructor looks the views up in the activity window's decor view, and the
 * two-argument one looks them up in any given root. Each lookup fails if the id is missing or the
 * view has the wrong type. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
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

public class AddSubManagerActivity_ViewBinding implements Unbinder {
  private AddSubManagerActivity target;

  @UiThread
  public AddSubManagerActivity_ViewBinding(AddSubManagerActivity target) {
    // Searching the decor view requires the activity's content to be attached to the window
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubManagerActivity_ViewBinding(AddSubManagerActivity target, View source) {
    this.target = target;

    target.tlSubmanagerMember = Utils.findRequiredViewAsType(source, R.id.tl_submanager_member, "field 'tlSubmanagerMember'", CommonOptionLayout.class);
    target.tlSubmanagerScope = Utils.findRequiredViewAsType(source, R.id.tl_submanager_scope, "field 'tlSubmanagerScope'", CommonOptionLayout.class);
    target.tlSubmanagerPermission = Utils.findRequiredViewAsType(source, R.id.tl_submanager_permission, "field 'tlSubmanagerPermission'", CommonOptionLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSubmanagerMember = null;
    target.tlSubmanagerScope = null;
    target.tlSubmanagerPermission = null;
    target.btnDel = null;
  }
}
