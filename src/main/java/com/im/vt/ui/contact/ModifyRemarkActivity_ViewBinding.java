/*
 * Binds the remark screen's root layout and remark field into the activity, and clears both on
 * unbind, which may run only once.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class ModifyRemarkActivity_ViewBinding implements Unbinder {
  private ModifyRemarkActivity target;

  @UiThread
  public ModifyRemarkActivity_ViewBinding(ModifyRemarkActivity target) {
    // Searches the window's decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRemarkActivity_ViewBinding(ModifyRemarkActivity target, View source) {
    this.target = target;

    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    // The remark field is typed as EditText; any view under ed_remark that is not an EditText
    // fails here.
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMain = null;
    target.edRemark = null;
  }
}
