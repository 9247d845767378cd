/*
 * Fills the holder's three view fields with views looked up by id in the source view;
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind later sets those
 * fields back to null.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupMemberForManagerViewholder_ViewBinding implements Unbinder {
  private GroupMemberForManagerViewholder target;

  @UiThread
  public GroupMemberForManagerViewholder_ViewBinding(GroupMemberForManagerViewholder target,
      View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.checkItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberForManagerViewholder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.checkItem = null;
  }
}
