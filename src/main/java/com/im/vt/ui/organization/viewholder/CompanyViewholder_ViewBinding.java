/*
 * ButterKnife binding for CompanyViewholder: the constructor looks up the header layout by id and
 * stores it in the holder, and unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.im.vt.ui.organization.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CompanyHeaderLayout;

public class CompanyViewholder_ViewBinding implements Unbinder {
  private CompanyViewholder target;

  @UiThread
  public CompanyViewholder_ViewBinding(CompanyViewholder target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", CompanyHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_user_info = null;
  }
}
