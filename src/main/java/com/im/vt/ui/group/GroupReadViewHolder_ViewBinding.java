/*
 * Assigns GroupReadViewHolder's avatar and name fields from the row view and nulls them on unbind.
 * Each lookup throws if its id is missing or has the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupReadViewHolder_ViewBinding implements Unbinder {
  private GroupReadViewHolder target;

  @UiThread
  public GroupReadViewHolder_ViewBinding(GroupReadViewHolder target, View source) {
    this.target = target;

    target.itemIV = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIV'", HeadImageView.class);
    target.itemTV = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupReadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIV = null;
    target.itemTV = null;
  }
}
