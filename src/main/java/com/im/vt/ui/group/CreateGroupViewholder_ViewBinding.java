/*
 * Links CreateGroupViewholder's four annotated fields to the views with the matching ids in the
 * row layout, checking each view's type. ButterKnife.bind in the holder's constructor runs this
 * constructor, and each lookup throws if a required view is missing. unbind clears the fields and
 * can run only once.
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

public class CreateGroupViewholder_ViewBinding implements Unbinder {
  private CreateGroupViewholder target;

  @UiThread
  public CreateGroupViewholder_ViewBinding(CreateGroupViewholder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'info'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupViewholder target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.info = null;
    target.checkboxItemFileList = null;
  }
}
