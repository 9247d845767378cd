/*
 * Binds a group row's avatar and title from the item view into the holder, and clears both on
 * unbind; a repeated unbind throws.
 */
package com.im.vt.ui.contact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  @UiThread
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    // The avatar must be a HeadImageView; a missing id or another view type fails with the quoted
    // field name.
    target.itemIV = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIV'", HeadImageView.class);
    target.itemTV = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIV = null;
    target.itemTV = null;
  }
}
