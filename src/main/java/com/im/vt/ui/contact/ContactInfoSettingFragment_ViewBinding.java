/*
 * Connects the fragment's @BindView fields to the views in its inflated layout, and later releases
 * them. The constructor looks up each id in the source view and assigns the view to the matching
 * field on the target. unbind clears those same fields and the stored target, and it may succeed
 * only once.
 */
package com.im.vt.ui.contact;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactInfoSettingFragment_ViewBinding implements Unbinder {
  private ContactInfoSettingFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing or the view has a different type. The
   * quoted field name only appears in that error message, so a layout mismatch shows up at bind
   * time rather than as a later null field.
   */
  @UiThread
  public ContactInfoSettingFragment_ViewBinding(ContactInfoSettingFragment target, View source) {
    this.target = target;

    target.itemRemarks = Utils.findRequiredViewAsType(source, R.id.item_remarks, "field 'itemRemarks'", CommonOptionLayout.class);
    target.itemSendCard = Utils.findRequiredViewAsType(source, R.id.item_send_card, "field 'itemSendCard'", CommonOptionLayout.class);
    target.itemInviteToMycompany = Utils.findRequiredViewAsType(source, R.id.item_invite_to_mycompany, "field 'itemInviteToMycompany'", CommonOptionLayout.class);
    target.itemJoinExternalContact = Utils.findRequiredViewAsType(source, R.id.item_join_external_contact, "field 'itemJoinExternalContact'", CommonOptionLayout.class);
    target.itemSpecialFocus = Utils.findRequiredViewAsType(source, R.id.item_special_focus, "field 'itemSpecialFocus'", CommonOptionLayout.class);
    target.itemAddToBlack = Utils.findRequiredViewAsType(source, R.id.item_add_to_black, "field 'itemAddToBlack'", CommonOptionLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    target.btDeleteFriend = Utils.findRequiredViewAsType(source, R.id.bt_delete_friend, "field 'btDeleteFriend'", ShapeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoSettingFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails with this exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be freed while the fragment object
    // lives on.
    target.itemRemarks = null;
    target.itemSendCard = null;
    target.itemInviteToMycompany = null;
    target.itemJoinExternalContact = null;
    target.itemSpecialFocus = null;
    target.itemAddToBlack = null;
    target.activityMain = null;
    target.ptrLayout = null;
    target.btDeleteFriend = null;
  }
}
