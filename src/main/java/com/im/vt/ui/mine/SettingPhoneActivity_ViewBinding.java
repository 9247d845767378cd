/*
 * Uses ButterKnife's Unbinder contract to bind SettingPhoneActivity's four annotated view fields
 * to the views with matching ids, and sets those fields back to null on unbind.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingPhoneActivity_ViewBinding implements Unbinder {
  private SettingPhoneActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content layout must
   * already be set.
   */
  @UiThread
  public SettingPhoneActivity_ViewBinding(SettingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPhoneActivity_ViewBinding(SettingPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.phone_contact, "field 'contactBtn'", RadioButton.class);
    target.noBtn = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'noBtn'", RadioButton.class);
    target.hidePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone_hide, "field 'hidePhone'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPhoneActivity target = this.target;
    // A second unbind is an error, not a no-op, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.contactBtn = null;
    target.noBtn = null;
    target.hidePhone = null;
  }
}
