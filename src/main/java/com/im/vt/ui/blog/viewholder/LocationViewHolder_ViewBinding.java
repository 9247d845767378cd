/*
 * Binds a location row's two text views from the item view into LocationViewHolder and clears them
 * on unbind.
 */
package com.im.vt.ui.blog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  @UiThread
  public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_ititle, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationViewHolder target = this.target;
    // The target is nulled before the fields, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
  }
}
