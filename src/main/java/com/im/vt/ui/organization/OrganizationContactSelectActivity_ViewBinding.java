/*
 * Links the selection activity's fields to four views in its layout, found by resource id, and
 * sets them back to null when unbind is called.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public class OrganizationContactSelectActivity_ViewBinding implements Unbinder {
  private OrganizationContactSelectActivity target;

  @UiThread
  public OrganizationContactSelectActivity_ViewBinding(
      OrganizationContactSelectActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationContactSelectActivity_ViewBinding(OrganizationContactSelectActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has a different type. The string names the
    // field in that error.
    target.titlerecycler = Utils.findRequiredViewAsType(source, R.id.titlerecycler, "field 'titlerecycler'", EasyRecyclerView.class);
    target.titlerecyclerline = Utils.findRequiredView(source, R.id.titlerecyclerline, "field 'titlerecyclerline'");
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationContactSelectActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlerecycler = null;
    target.titlerecyclerline = null;
    target.tvAdd = null;
    target.tvBtn = null;
  }
}
