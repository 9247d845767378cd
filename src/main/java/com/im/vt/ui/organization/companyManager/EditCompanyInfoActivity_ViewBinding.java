/*
 * Wires the views of the company-info edit screen into fields of EditCompanyInfoActivity and
 * clears them again. Construction looks up each view by id under a root view and assigns it to its
 * field. unbind nulls the same fields and drops the target, so it can run only once per binding.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;

public class EditCompanyInfoActivity_ViewBinding implements Unbinder {
  private EditCompanyInfoActivity target;

  @UiThread
  public EditCompanyInfoActivity_ViewBinding(EditCompanyInfoActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyInfoActivity_ViewBinding(EditCompanyInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, if no view with that id exists
    // under source or the view has another type, instead of leaving the field null.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", HeadImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", CommonOptionLayout.class);
    target.companyProfession = Utils.findRequiredViewAsType(source, R.id.company_profession, "field 'companyProfession'", CommonOptionLayout.class);
    target.companyOfficeLocation = Utils.findRequiredViewAsType(source, R.id.company_office_location, "field 'companyOfficeLocation'", CommonOptionLayout.class);
    target.chatGroupOnlyShowRealName = Utils.findRequiredViewAsType(source, R.id.chat_group_only_show_realName, "field 'chatGroupOnlyShowRealName'", CommonOptionLayout.class);
    target.btQuit = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btQuit'", ShapeButton.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", ShapeButton.class);
    target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCompanyInfoActivity target = this.target;
    // A second call throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the activity is gone.
    target.ivLogo = null;
    target.companyName = null;
    target.companyProfession = null;
    target.companyOfficeLocation = null;
    target.chatGroupOnlyShowRealName = null;
    target.btQuit = null;
    target.btCancel = null;
    target.llLogo = null;
  }
}
