/*
 * Binds the ed_autograph view to EditMomentNameActivity.edAutograph for ButterKnife. It looks the
 * view up under the window's decor view when no source view is given, and it clears the field on
 * unbind.
 */
package com.im.vt.ui.discovery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class EditMomentNameActivity_ViewBinding implements Unbinder {
  private EditMomentNameActivity target;

  @UiThread
  public EditMomentNameActivity_ViewBinding(EditMomentNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMomentNameActivity_ViewBinding(EditMomentNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks ed_autograph or if it is not a
    // ClearEditText.
    target.edAutograph = Utils.findRequiredViewAsType(source, R.id.ed_autograph, "field 'edAutograph'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMomentNameActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAutograph = null;
  }
}
