/*
 * Binds the head image, name text and status text of a row's view to the holder's fields, and
 * clears all three on unbind.
 */
package com.im.vt.ui.organization.companyManager.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class JobGroupViewholder_ViewBinding implements Unbinder {
  private JobGroupViewholder target;

  @UiThread
  public JobGroupViewholder_ViewBinding(JobGroupViewholder target, View source) {
    this.target = target;

    // iv_image must be a HeadImageView; if it is absent or of another type the lookup throws and
    // construction fails.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobGroupViewholder target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
