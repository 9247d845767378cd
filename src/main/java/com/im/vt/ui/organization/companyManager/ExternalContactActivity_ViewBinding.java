/*
 * Looks up the two option rows of the external-contact screen by id, assigns them to
 * ExternalContactActivity's fields, and clears them on unbind. The single-argument constructor
 * searches from the window's decor view. A missing id throws during construction, and a second
 * unbind throws because the target is already null.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class ExternalContactActivity_ViewBinding implements Unbinder {
  private ExternalContactActivity target;

  @UiThread
  public ExternalContactActivity_ViewBinding(ExternalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalContactActivity_ViewBinding(ExternalContactActivity target, View source) {
    this.target = target;

    target.tl_company_contact_key = Utils.findRequiredViewAsType(source, R.id.tl_company_contact_key, "field 'tl_company_contact_key'", CommonOptionLayout.class);
    target.tl_company_contact_tag = Utils.findRequiredViewAsType(source, R.id.tl_company_contact_tag, "field 'tl_company_contact_tag'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references keeps the rows from outliving the activity.
    target.tl_company_contact_key = null;
    target.tl_company_contact_tag = null;
  }
}
