/*
 * Binds the activity's search field, phone item, divider, older-applications list and loading view
 * by resource ID, and clears them again on unbind.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public class ApplyContacListActivity_ViewBinding implements Unbinder {
  private ApplyContacListActivity target;

  @UiThread
  public ApplyContacListActivity_ViewBinding(ApplyContacListActivity target) {
    // With no source given, views are found under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyContacListActivity_ViewBinding(ApplyContacListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing ID or a view of the wrong type fails here instead of
    // leaving a null field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", SettingItemView.class);
    target.viewDividerOther = Utils.findRequiredView(source, R.id.divider_other, "field 'viewDividerOther'");
    target.recyclerViewOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerViewOther'", EasyRecyclerView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.loading_layout, "field 'viewLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyContacListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.itemPhone = null;
    target.viewDividerOther = null;
    target.recyclerViewOther = null;
    target.viewLoading = null;
  }
}
