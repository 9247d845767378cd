/*
 * Binds the image view and name text of a row to the holder's fields, and clears both on unbind.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class SelectOfficeLocationViewholder_ViewBinding implements Unbinder {
  private SelectOfficeLocationViewholder target;

  @UiThread
  public SelectOfficeLocationViewholder_ViewBinding(SelectOfficeLocationViewholder target, View source) {
    this.target = target;

    // The image is looked up under item_iv and must be an AppCompatImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'imageView'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOfficeLocationViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.imageView = null;
    target.tvName = null;
  }
}
