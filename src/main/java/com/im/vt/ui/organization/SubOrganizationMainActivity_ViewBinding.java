/*
 * Binds the views in SubOrganizationMainActivity's layout to the activity's fields by resource id,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * the root for the lookups. Every lookup is required, so a layout that lacks one of these ids
 * fails while binding rather than later.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.view.ClearEditText;
import com.im.vt.R;

public class SubOrganizationMainActivity_ViewBinding implements Unbinder {
  private SubOrganizationMainActivity target;

  @UiThread
  public SubOrganizationMainActivity_ViewBinding(SubOrganizationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubOrganizationMainActivity_ViewBinding(SubOrganizationMainActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing.
    target.titlerecycler = Utils.findRequiredViewAsType(source, R.id.titlerecycler, "field 'titlerecycler'", EasyRecyclerView.class);
    target.titlerecyclerline = Utils.findRequiredView(source, R.id.titlerecyclerline, "field 'titlerecyclerline'");
    target.mngll = Utils.findRequiredViewAsType(source, R.id.mngll, "field 'mngll'", LinearLayout.class);
    // From here on, field names differ from resource ids, for example mngAddContact comes from
    // tv_add_contact. Renaming either side must keep this mapping in step.
    target.mngAddContact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'mngAddContact'", TextView.class);
    target.mngAddOrganization = Utils.findRequiredViewAsType(source, R.id.tv_add_organization, "field 'mngAddOrganization'", TextView.class);
    target.mngSetOrganization = Utils.findRequiredViewAsType(source, R.id.tv_set_organization, "field 'mngSetOrganization'", TextView.class);
    target.mngLine = Utils.findRequiredView(source, R.id.btn_line2, "field 'mngLine'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOrganizationMainActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running again. Each bound field is then released so the activity no longer holds these
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlerecycler = null;
    target.titlerecyclerline = null;
    target.mngll = null;
    target.mngAddContact = null;
    target.mngAddOrganization = null;
    target.mngSetOrganization = null;
    target.mngLine = null;
    target.etContent = null;
  }
}
