/*
 * Binds ModifyNameActivity's edit field, title and info texts, user logo and sure text through
 * required id lookups, and unbind clears all five fields once.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Binds against the decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    // Field names differ from the ids: edit comes from ed_edit and logo from img_user_logo, so
    // renaming either side must keep each pair in step.
    target.edit = Utils.findRequiredViewAsType(source, R.id.ed_edit, "field 'edit'", ClearEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // logo must be a PendantImageView; a plain ImageView under img_user_logo fails the type check.
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'logo'", PendantImageView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.title = null;
    target.info = null;
    target.logo = null;
    target.sure = null;
  }
}
