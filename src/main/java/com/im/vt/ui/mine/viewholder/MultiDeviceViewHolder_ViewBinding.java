/*
 * Connects MultiDeviceViewHolder's four TextView fields to views in the inflated row, and clears
 * them on unbind.
 */
package com.im.vt.ui.mine.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class MultiDeviceViewHolder_ViewBinding implements Unbinder {
  private MultiDeviceViewHolder target;

  @UiThread
  public MultiDeviceViewHolder_ViewBinding(MultiDeviceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so the layout must define all four ids.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'tvDeviceLocation'", TextView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiDeviceViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceModel = null;
    target.tvDeviceLocation = null;
    target.tvDeviceStatus = null;
  }
}
