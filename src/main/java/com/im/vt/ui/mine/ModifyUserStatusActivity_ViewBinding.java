/*
 * Binds the remark input and root layout of the user-status screen onto ModifyUserStatusActivity's
 * fields and releases them on unbind.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class ModifyUserStatusActivity_ViewBinding implements Unbinder {
  private ModifyUserStatusActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be in place.
   */
  @UiThread
  public ModifyUserStatusActivity_ViewBinding(ModifyUserStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserStatusActivity_ViewBinding(ModifyUserStatusActivity target, View source) {
    this.target = target;

    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRemark = null;
    target.activityMain = null;
  }
}
