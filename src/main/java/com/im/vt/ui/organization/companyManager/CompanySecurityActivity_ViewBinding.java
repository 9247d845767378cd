/*
 * Butter Knife binding that fills the activity's five CommonOptionLayout fields from the inflated
 * view tree and sets them back to null on unbind. The single-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each view by id.
 */
package com.im.vt.ui.organization.companyManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public class CompanySecurityActivity_ViewBinding implements Unbinder {
  private CompanySecurityActivity target;

  @UiThread
  public CompanySecurityActivity_ViewBinding(CompanySecurityActivity target) {
    // Binding from the decor view only finds the switches after the activity's layout is in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySecurityActivity_ViewBinding(CompanySecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // CommonOptionLayout, so a layout change that drops a switch fails here at bind time.
    target.tlContactAddWatermark = Utils.findRequiredViewAsType(source, R.id.tl_contact_add_watermark, "field 'tlContactAddWatermark'", CommonOptionLayout.class);
    target.tlContactScreenShotNotify = Utils.findRequiredViewAsType(source, R.id.tl_contact_screenShot_notify, "field 'tlContactScreenShotNotify'", CommonOptionLayout.class);
    target.itemChatEncryption = Utils.findRequiredViewAsType(source, R.id.item_chat_encryption, "field 'itemChatEncryption'", CommonOptionLayout.class);
    target.chatWindowAddWatermark = Utils.findRequiredViewAsType(source, R.id.chat_window_add_watermark, "field 'chatWindowAddWatermark'", CommonOptionLayout.class);
    target.chatGroupCanNotAnonymous = Utils.findRequiredViewAsType(source, R.id.chat_group_canNotAnonymous, "field 'chatGroupCanNotAnonymous'", CommonOptionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySecurityActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlContactAddWatermark = null;
    target.tlContactScreenShotNotify = null;
    target.itemChatEncryption = null;
    target.chatWindowAddWatermark = null;
    target.chatGroupCanNotAnonymous = null;
  }
}
