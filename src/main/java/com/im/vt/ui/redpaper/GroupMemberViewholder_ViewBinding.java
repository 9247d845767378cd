/*
 * Binding for GroupMemberViewholder: the constructor finds the three row views in the source view
 * and stores them on the holder, failing if an id is absent or has the wrong type. unbind nulls
 * them again.
 */
package com.im.vt.ui.redpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class GroupMemberViewholder_ViewBinding implements Unbinder {
  private GroupMemberViewholder target;

  @UiThread
  public GroupMemberViewholder_ViewBinding(GroupMemberViewholder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberViewholder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.checkboxItemFileList = null;
  }
}
