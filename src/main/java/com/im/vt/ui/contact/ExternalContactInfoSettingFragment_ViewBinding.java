/*
 * Binds the seven views of the external-contact settings layout to the fields of
 * ExternalContactInfoSettingFragment and clears them again. The constructor requires every id to
 * exist with the declared type and throws otherwise. unbind sets the same fields back to null. A
 * second unbind throws, because target is cleared on the first.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExternalContactInfoSettingFragment_ViewBinding implements Unbinder {
  private ExternalContactInfoSettingFragment target;

  @UiThread
  public ExternalContactInfoSettingFragment_ViewBinding(ExternalContactInfoSettingFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws an exception naming the field, so the layout
    // must provide all seven.
    target.itemRemarks = Utils.findRequiredViewAsType(source, R.id.item_remarks, "field 'itemRemarks'", CommonOptionLayout.class);
    target.itemSendCard = Utils.findRequiredViewAsType(source, R.id.item_send_card, "field 'itemSendCard'", CommonOptionLayout.class);
    target.itemInviteToMycompany = Utils.findRequiredViewAsType(source, R.id.item_invite_to_mycompany, "field 'itemInviteToMycompany'", CommonOptionLayout.class);
    target.itemEditExternalContact = Utils.findRequiredViewAsType(source, R.id.item_edit_external_contact, "field 'itemEditExternalContact'", CommonOptionLayout.class);
    target.itemSpecialFocus = Utils.findRequiredViewAsType(source, R.id.item_special_focus, "field 'itemSpecialFocus'", CommonOptionLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalContactInfoSettingFragment target = this.target;
    // Guards against clearing twice; target is nulled right after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRemarks = null;
    target.itemSendCard = null;
    target.itemInviteToMycompany = null;
    target.itemEditExternalContact = null;
    target.itemSpecialFocus = null;
    target.activityMain = null;
    target.ptrLayout = null;
  }
}
