/*
 * Butter Knife binding that finds the required comment field by id in the activity's root view and
 * assigns it to edAutograph, and clears that field again on unbind.
 */
package com.im.vt.ui.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class PushCommentActivity_ViewBinding implements Unbinder {
  private PushCommentActivity target;

  @UiThread
  public PushCommentActivity_ViewBinding(PushCommentActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushCommentActivity_ViewBinding(PushCommentActivity target, View source) {
    this.target = target;

    target.edAutograph = Utils.findRequiredViewAsType(source, R.id.ed_autograph, "field 'edAutograph'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushCommentActivity target = this.target;
    // The first unbind clears the target, so a repeated call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAutograph = null;
  }
}
