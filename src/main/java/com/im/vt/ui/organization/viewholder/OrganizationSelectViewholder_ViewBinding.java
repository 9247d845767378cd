/*
 * Connects an OrganizationSelectViewholder to its layout. It finds item_tv, item_next and
 * checkbox_item_file_list in source and assigns them to the holder. unbind nulls them again and
 * may run only once.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class OrganizationSelectViewholder_ViewBinding implements Unbinder {
  private OrganizationSelectViewholder target;

  @UiThread
  public OrganizationSelectViewholder_ViewBinding(OrganizationSelectViewholder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, and the error message
    // names the field.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemNext = Utils.findRequiredViewAsType(source, R.id.item_next, "field 'itemNext'", LinearLayout.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSelectViewholder target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
    target.itemNext = null;
    target.checkboxItemFileList = null;
  }
}
