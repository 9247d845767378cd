/*
 * Binds the organization contact-info screen's widgets to fields of the activity by looking each
 * id up in a view tree, and releases those references again on unbind. The two-argument
 * constructor does all the lookups, and the one-argument constructor passes the window's decor
 * view as that tree. unbind may run only once per binding, because it clears the held target and
 * throws if it finds it already cleared.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrganizationContactInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by unbind, which is how a
   * second unbind is detected.
   */
  private OrganizationContactInfoActivity target;

  @UiThread
  public OrganizationContactInfoActivity_ViewBinding(OrganizationContactInfoActivity target) {
    // The decor view only contains the widgets once the activity's content view is set, so this
    // constructor must run after that point or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationContactInfoActivity_ViewBinding(OrganizationContactInfoActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phoneInfo, "field 'phone'", TextView.class);
    target.edPosition = Utils.findRequiredViewAsType(source, R.id.ed_position, "field 'edPosition'", ClearEditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", ClearEditText.class);
    target.edJobNum = Utils.findRequiredViewAsType(source, R.id.ed_jobnumber, "field 'edJobNum'", ClearEditText.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", ClearEditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.item_office_address, "field 'edAddress'", CommonOptionLayout.class);
    target.edOffice = Utils.findRequiredViewAsType(source, R.id.item_organization_office, "field 'edOffice'", CommonOptionLayout.class);
    target.edTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'edTime'", CommonOptionLayout.class);
    target.edMng = Utils.findRequiredViewAsType(source, R.id.item_organization_mng, "field 'edMng'", SwitchButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'del'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationContactInfoActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a later unbind call hits the check above.
    this.target = null;

    target.edName = null;
    target.phone = null;
    target.edPosition = null;
    target.edEmail = null;
    target.edJobNum = null;
    target.edRemarks = null;
    target.edAddress = null;
    target.edOffice = null;
    target.edTime = null;
    target.edMng = null;
    target.smartRefreshLayout = null;
    target.del = null;
  }
}
