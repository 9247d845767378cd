/*
 * Connects a PreAddViewholder to its layout, putting tv_title into itemTv and tv_info into
 * itemInfo, each looked up in source. unbind nulls both fields and drops the target. A second
 * unbind throws IllegalStateException.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class PreAddViewholder_ViewBinding implements Unbinder {
  private PreAddViewholder target;

  @UiThread
  public PreAddViewholder_ViewBinding(PreAddViewholder target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field when the id is missing or the view class
    // does not match.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'itemTv'", TextView.class);
    target.itemInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'itemInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreAddViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
    target.itemInfo = null;
  }
}
