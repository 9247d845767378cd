/*
 * Looks up the four views that SelectOrganizationActivity uses from its layout, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor only
 * picks the root view. The two-argument constructor does the lookups.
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

public class SelectOrganizationActivity_ViewBinding implements Unbinder {
  private SelectOrganizationActivity target;

  @UiThread
  public SelectOrganizationActivity_ViewBinding(SelectOrganizationActivity target) {
    // The decor view is the window's root, so any view in the activity's content layout can be
    // found from it. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrganizationActivity_ViewBinding(SelectOrganizationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name is used in that error message.
    target.titlerecycler = Utils.findRequiredViewAsType(source, R.id.titlerecycler, "field 'titlerecycler'", EasyRecyclerView.class);
    target.titlerecyclerline = Utils.findRequiredView(source, R.id.titlerecyclerline, "field 'titlerecyclerline'");
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrganizationActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlerecycler = null;
    target.titlerecyclerline = null;
    target.tvAdd = null;
    target.tvBtn = null;
  }
}
