/*
 * ButterKnife binding that looks up the row's name text view and arrow container by id and assigns
 * them to the holder; unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class NextOrganizationViewholder_ViewBinding implements Unbinder {
  private NextOrganizationViewholder target;

  @UiThread
  public NextOrganizationViewholder_ViewBinding(NextOrganizationViewholder target, View source) {
    this.target = target;

    // Required lookups: the layout must hold item_tv as a TextView and item_next as a
    // LinearLayout, or binding throws.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemNext = Utils.findRequiredViewAsType(source, R.id.item_next, "field 'itemNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextOrganizationViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
    target.itemNext = null;
  }
}
