/*
 * Connects JoinOrganizationActivity's remark field, button and scan label to the views ed_remark,
 * btn_btn and tv_scan, and clears those fields again on unbind.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class JoinOrganizationActivity_ViewBinding implements Unbinder {
  private JoinOrganizationActivity target;

  @UiThread
  public JoinOrganizationActivity_ViewBinding(JoinOrganizationActivity target) {
    // With only the activity given, views are looked up under its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinOrganizationActivity_ViewBinding(JoinOrganizationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
    // name goes into that error message.
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_btn, "field 'btn'", ShapeButton.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinOrganizationActivity target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRemark = null;
    target.btn = null;
    target.tv_scan = null;
  }
}
