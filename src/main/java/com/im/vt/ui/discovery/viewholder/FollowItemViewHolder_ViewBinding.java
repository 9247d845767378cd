/*
 * Looks up a FollowItemViewHolder's avatar, name, follow button and position text in its item
 * view, and nulls them on unbind. A missing id or wrong class throws IllegalStateException naming
 * the field. A second unbind throws.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class FollowItemViewHolder_ViewBinding implements Unbinder {
  private FollowItemViewHolder target;

  @UiThread
  public FollowItemViewHolder_ViewBinding(FollowItemViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Must be a ShapeButton; a plain Button at this id fails the class check.
    target.bt_follow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'bt_follow'", ShapeButton.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.bt_follow = null;
    target.tv_position = null;
  }
}
