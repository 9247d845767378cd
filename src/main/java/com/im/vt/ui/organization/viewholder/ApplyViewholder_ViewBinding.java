/*
 * Binds the avatar, name text, add button and time text of a row to the holder's fields, and
 * releases all four on unbind.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public class ApplyViewholder_ViewBinding implements Unbinder {
  private ApplyViewholder target;

  @UiThread
  public ApplyViewholder_ViewBinding(ApplyViewholder target, View source) {
    this.target = target;

    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", HeadImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // btnAdd is typed as ShapeButton, so the btn_add view in the row layout must be one.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ShapeButton.class);
    // The field time takes the TextView with id tv_vtid; renaming either the field or that id
    // breaks this lookup.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_vtid, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.tvName = null;
    target.btnAdd = null;
    target.time = null;
  }
}
