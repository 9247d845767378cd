/*
 * Generated ButterKnife binder that fills and clears the three view fields of
 * CommonListViewholder.
 */
package com.im.vt.ui.forward.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class CommonListViewholder_ViewBinding implements Unbinder {
  private CommonListViewholder target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here instead of leaving
   * a null field. The quoted field names are used in that error.
   */
  @UiThread
  public CommonListViewholder_ViewBinding(CommonListViewholder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.checkboxItemFileList = Utils.findRequiredViewAsType(source, R.id.checkbox_item_file_list, "field 'checkboxItemFileList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListViewholder target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.checkboxItemFileList = null;
  }
}
