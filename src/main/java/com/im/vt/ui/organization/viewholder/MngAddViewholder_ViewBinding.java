/*
 * ButterKnife binding that fills the holder's title and info text views from the item layout and
 * clears them in unbind; a missing view or wrong type fails when binding, and unbinding twice
 * throws IllegalStateException.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class MngAddViewholder_ViewBinding implements Unbinder {
  private MngAddViewholder target;

  @UiThread
  public MngAddViewholder_ViewBinding(MngAddViewholder target, View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'itemTv'", TextView.class);
    target.itemInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'itemInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MngAddViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes any later unbind call throw.
    this.target = null;

    target.itemTv = null;
    target.itemInfo = null;
  }
}
