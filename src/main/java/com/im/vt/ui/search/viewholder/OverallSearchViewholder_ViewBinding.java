/*
 * Binds the four view fields of OverallSearchViewholder to views found by id in the row layout and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.im.vt.ui.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class OverallSearchViewholder_ViewBinding implements Unbinder {
  private OverallSearchViewholder target;

  @UiThread
  public OverallSearchViewholder_ViewBinding(OverallSearchViewholder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, and the
    // error message names the field.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'itemIv'", HeadImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemTv'", TextView.class);
    target.itemmsg = Utils.findRequiredViewAsType(source, R.id.item_user_message, "field 'itemmsg'", TextView.class);
    target.itemtime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallSearchViewholder target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;
    target.itemmsg = null;
    target.itemtime = null;
  }
}
