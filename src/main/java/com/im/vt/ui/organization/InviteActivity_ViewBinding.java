/*
 * Connects the four OptionItemView rows of InviteActivity to the views with matching ids. A lookup
 * throws an exception naming the field when a view is missing or has another type. unbind sets all
 * four fields to null and refuses to run a second time.
 */
package com.im.vt.ui.organization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.OptionItemView;
import com.im.vt.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.item_phone_or_bmid = Utils.findRequiredViewAsType(source, R.id.item_phone_or_bmid, "field 'item_phone_or_bmid'", OptionItemView.class);
    target.item_contact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'item_contact'", OptionItemView.class);
    target.item_phone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'item_phone'", OptionItemView.class);
    target.item_code_organization = Utils.findRequiredViewAsType(source, R.id.item_code_organization, "field 'item_code_organization'", OptionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_phone_or_bmid = null;
    target.item_contact = null;
    target.item_phone = null;
    target.item_code_organization = null;
  }
}
