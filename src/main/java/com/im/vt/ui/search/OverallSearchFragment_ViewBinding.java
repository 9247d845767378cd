/*
 * Connects OverallSearchFragment's fields to views of its layout by id and clears those fields
 * again on unbind.
 */
package com.im.vt.ui.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OverallSearchFragment_ViewBinding implements Unbinder {
  private OverallSearchFragment target;

  @UiThread
  public OverallSearchFragment_ViewBinding(OverallSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has another type.
    target.baselinear = Utils.findRequiredViewAsType(source, R.id.baselinear, "field 'baselinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptylay = Utils.findRequiredViewAsType(source, R.id.emptylay, "field 'emptylay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallSearchFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baselinear = null;
    target.smartRefreshLayout = null;
    target.emptylay = null;
  }
}
